/*
 * Shows the MCQ category menu. Each of the eight tiles writes its category into the static
 * Global_Class.CLICK_TITLE and then starts the next screen, which reads that value. The "All" tile
 * goes straight to MCQS_Question_Activity. The other seven go to MCQS_Question_filter_Activity.
 * Toolbar setup happens in init here, and start only attaches the tile listeners.
 */
package tech.pelvatec.poi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;

public class MCQS_Aactivity extends AppCompatActivity {

    Toolbar toolbar;

    /**
     * One tile per category; all must exist in mcqs_activity_layout, or the listeners in start
     * fail.
     */
    LinearLayout llout_all,llout_gpat,llout_pharama,llout_railway,llout_esic,llout_di,llout_others,llout_pharmacy_Exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.mcqs_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar=findViewById(R.id.tbar);
        llout_all=findViewById(R.id.llout_all);
        llout_gpat=findViewById(R.id.llout_gpat);
        llout_pharama=findViewById(R.id.llout_pharama);
        llout_railway=findViewById(R.id.llout_railway);
        llout_esic=findViewById(R.id.llout_esic);
        llout_di=findViewById(R.id.llout_di);
        llout_others=findViewById(R.id.llout_others);
        llout_pharmacy_Exit=findViewById(R.id.llout_pharmacy_Exit);

        toolbar.setTitle("MCQs");

        // The toolbar must become the action bar before home-as-up is set, because
        // getSupportActionBar only returns it after setSupportActionBar.
        setSupportActionBar(toolbar);getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    private void start() {

        // For "All", MCQS_Question_Activity uses the unfiltered question query, so no filter step
        // is needed.
        llout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MCQS_Aactivity.this,MCQS_Question_Activity.class);
                // CLICK_TITLE is one shared static slot. It is set before startActivity so the
                // next screen sees it, and the latest tap overwrites it.
                Global_Class.CLICK_TITLE="All";
                startActivity(intent);
            }
        });

        // Every tile from here on follows the same pattern, changing only the category text.
        llout_gpat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These categories pass through the filter screen before any questions are listed.
                Intent intent=new Intent(MCQS_Aactivity.this,MCQS_Question_filter_Activity.class);
                Global_Class.CLICK_TITLE="GPAT";
                startActivity(intent);
            }
        });
        llout_pharama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MCQS_Aactivity.this,MCQS_Question_filter_Activity.class);
                Global_Class.CLICK_TITLE="Pharmacist";
                startActivity(intent);
            }
        });
        llout_railway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MCQS_Aactivity.this,MCQS_Question_filter_Activity.class);
                Global_Class.CLICK_TITLE="Railway Pharmacist";
                startActivity(intent);
            }
        });

        llout_esic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MCQS_Aactivity.this,MCQS_Question_filter_Activity.class);
                Global_Class.CLICK_TITLE="ESIC Pharmacist";
                startActivity(intent);
            }
        });
        llout_di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MCQS_Aactivity.this,MCQS_Question_filter_Activity.class);
                Global_Class.CLICK_TITLE="Drug Inspector";
                startActivity(intent);
            }
        });

        llout_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MCQS_Aactivity.this,MCQS_Question_filter_Activity.class);
                Global_Class.CLICK_TITLE="Others";
                startActivity(intent);

            }
        });

        // The category text "Pharmacy Exit" is passed as is and reaches the server as a query
        // value further on.
        llout_pharmacy_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MCQS_Aactivity.this,MCQS_Question_filter_Activity.class);
                Global_Class.CLICK_TITLE="Pharmacy Exit";
                startActivity(intent);
            }
        });


    }

}
