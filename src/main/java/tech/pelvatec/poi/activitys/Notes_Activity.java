/*
 * Shows a menu of exam and course categories, and tapping one opens Subject_List_Activity. The
 * chosen title is stored in the static Global_Class.CLICK_TITLE field, and the intent carries no
 * extras, so that static field is the only thing that carries the choice to the next screen.
 * onCreate installs the crash handler and inflates the layout. init then binds the toolbar and the
 * eight category rows, and start attaches a click listener to each row. init must run before
 * start, or the listeners would be set on null views.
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

public class Notes_Activity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Each LinearLayout field is a tappable category row. init binds it from the layout, and start
     * gives it a listener that stores one fixed title string.
     */
    LinearLayout llout_gpat;

    LinearLayout llout_pharama;
    LinearLayout llout_railway;
    LinearLayout llout_esic;
    LinearLayout llout_di;
    LinearLayout llout_d_pharama;
    LinearLayout llout_b_pharama;
    LinearLayout llout_m_pharama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the default handler for uncaught exceptions on every thread, not only this
        // screen's. Each activity shown here installs its own instance in onCreate, so the most
        // recently created one replaces the previous handler.
        Thread.setDefaultUncaughtExceptionHandler(
                new ExceptionHandler(Notes_Activity.this));

        // The layout must be set before init runs, because findViewById returns null until a
        // content view exists.
        setContentView(R.layout.notes_activity_layout);
        init();
        start();

    }

    private void init() {
        toolbar = findViewById(R.id.tbar);
        llout_gpat = findViewById(R.id.llout_gpat);
        llout_pharama = findViewById(R.id.llout_pharama);
        llout_railway = findViewById(R.id.llout_railway);
        llout_esic = findViewById(R.id.llout_esic);
        llout_di = findViewById(R.id.llout_di);
        llout_d_pharama = findViewById(R.id.llout_d_pharama);
        llout_b_pharama = findViewById(R.id.llout_b_pharama);
        llout_m_pharama = findViewById(R.id.llout_m_pharama);

        // The title is set before setSupportActionBar so that the action bar takes it up.
        toolbar.setTitle("Notes & Videos");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called just above.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        // The back arrow finishes this activity directly, which returns to whichever screen
        // launched it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Notes_Activity.this.finish();
            }
        });
    }

    private void start() {


        llout_gpat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Notes_Activity.this,Subject_List_Activity.class);
                // The title is written before startActivity so the next screen can read it.
                // Because it is a static global, the value stays until another tap overwrites it.
                Global_Class.CLICK_TITLE="GPAT";
                startActivity(intent);
            }
        });
        llout_pharama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Notes_Activity.this,Subject_List_Activity.class);
                Global_Class.CLICK_TITLE="Pharmacist";
                startActivity(intent);
            }
        });
        llout_railway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Notes_Activity.this,Subject_List_Activity.class);
                Global_Class.CLICK_TITLE="RAILWAY Pharmacist";
                startActivity(intent);

            }
        });
        llout_esic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Notes_Activity.this,Subject_List_Activity.class);
                Global_Class.CLICK_TITLE="ESIC Pharmacist";
                startActivity(intent);

            }
        });
        llout_di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Notes_Activity.this,Subject_List_Activity.class);
                Global_Class.CLICK_TITLE="Drug Inspector(DI)";
                startActivity(intent);

            }
        });
        llout_d_pharama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Notes_Activity.this,Subject_List_Activity.class);
                // Tapping this row, for example, leaves CLICK_TITLE as "D.Pharma" for every later
                // screen that reads it.
                Global_Class.CLICK_TITLE="D.Pharma";
                startActivity(intent);
            }
        });
        llout_b_pharama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Notes_Activity.this,Subject_List_Activity.class);
                Global_Class.CLICK_TITLE="B.Pharma";
                startActivity(intent);
            }
        });
        llout_m_pharama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Notes_Activity.this,Subject_List_Activity.class);
                Global_Class.CLICK_TITLE="M.Pharma";
                startActivity(intent);

            }
        });




    }
}
