/*
 * Lets the user pick a year, subject and state to narrow an MCQ question list, then opens
 * MCQS_Question_Activity. The choices travel through static fields on Global_Class rather than
 * Intent extras. init clears those fields and installs a submit handler that writes each spinner's
 * choice back into them. start then makes the toolbar the action bar with a back arrow. init must
 * run first, because start uses the toolbar field that init assigns.
 */
package tech.pelvatec.poi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;

public class MCQS_Question_filter_Activity extends AppCompatActivity {

    Toolbar toolbar;
    Spinner spinner3, spinner2, spinner1;
    Button btn_submit;
    LinearLayout llout_sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler each time onCreate runs, so a crash on any
        // thread goes to an ExceptionHandler tied to this activity.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.mcqs_activity_filter_layout);
        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.tbar);
        // Title comes from CLICK_TITLE, which is set elsewhere; a title of "GPAT" gives "GPAT
        // Filter". If CLICK_TITLE is null, the equals check below throws.
        toolbar.setTitle(Global_Class.CLICK_TITLE + " Filter");
        spinner3 = findViewById(R.id.spinner3);
        spinner2 = findViewById(R.id.spinner2);
        spinner1 = findViewById(R.id.spinner1);
        btn_submit = findViewById(R.id.btn_submit);
        llout_sub = findViewById(R.id.llout_sub);

        // Reset so that filters left from an earlier visit are not still in place if the user
        // leaves without submitting.
        Global_Class.CLICK_FILTER_SUBJECT="";
        Global_Class.CLICK_FILTER_STATE="";
        Global_Class.CLICK_FILTER_YEAR="";

        // Hiding the container only changes what is visible; the submit handler still reads all
        // three spinners.
        if (Global_Class.CLICK_TITLE.equals("GPAT") || Global_Class.CLICK_TITLE.equals("Railway Pharmacist")) {
            llout_sub.setVisibility(View.GONE);
        }
        spinner1.setEnabled(true);
        spinner2.setEnabled(true);
        spinner3.setEnabled(true);


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The placeholder entry maps to an empty string, so "Select Year" stores "" while
                // any other item stores its text unchanged. getSelectedItem returns null on a
                // spinner with no items, which would make toString throw.
                if (!spinner3.getSelectedItem().toString().equals("Select Year")) {
                    Global_Class.CLICK_FILTER_YEAR = spinner3.getSelectedItem().toString();
                } else {
                    Global_Class.CLICK_FILTER_YEAR = "";
                }

                if (!spinner2.getSelectedItem().toString().equals("Select Subject")) {
                    Global_Class.CLICK_FILTER_SUBJECT = spinner2.getSelectedItem().toString();
                } else {
                    Global_Class.CLICK_FILTER_SUBJECT = "";
                }

                if (!spinner1.getSelectedItem().toString().equals("Select State")) {
                    Global_Class.CLICK_FILTER_STATE = spinner1.getSelectedItem().toString();
                } else {
                    Global_Class.CLICK_FILTER_STATE = "";
                }


                // No extras are attached; the filters reach the next screen only through the
                // Global_Class fields set above.
                Intent intent = new Intent(MCQS_Question_filter_Activity.this, MCQS_Question_Activity.class);
                startActivity(intent);
            }
        });

    }

    private void start() {
        // Must come before getSupportActionBar, which returns null until an action bar has been
        // set.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
