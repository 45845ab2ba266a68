/*
 * Shows a menu of six category rows and opens the video list screen for whichever row is tapped.
 * onCreate inflates the layout, init looks up the toolbar and rows, and start wires their
 * handlers; start must follow init because it dereferences those views. Each row handler writes
 * its category label into the static Global_Class.CLICK_TITLE before starting Video_List_Activity,
 * which reads that field for its title and its request.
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

public class Video_Activity extends AppCompatActivity   {

    Toolbar toolbar;
    /**
     * One row per category; each is bound in init and given a click handler in start.
     */
    LinearLayout llout_all,llout_gpat,llout_pharama,llout_railway,llout_esic,llout_di;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs ExceptionHandler as the default for uncaught exceptions on every thread of the
        // process, replacing any earlier default, so it reaches beyond this screen.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Video_Activity.this));
        setContentView(R.layout.mcqs_activity_layout);

        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.tbar);
        llout_all = findViewById(R.id.llout_all);
        llout_gpat = findViewById(R.id.llout_gpat);
        llout_pharama = findViewById(R.id.llout_pharama);
        llout_railway = findViewById(R.id.llout_railway);
        llout_esic = findViewById(R.id.llout_esic);
        llout_di = findViewById(R.id.llout_di);
        toolbar.setTitle("MCQs");
    }

    private void start() {
        // The toolbar becomes the action bar here, so the getSupportActionBar calls below act on
        // it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes this screen and returns to the previous one on the back
                // stack.
                finish();
            }
        });
        llout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Video_Activity.this,Video_List_Activity.class);
                // The label must be stored before startActivity because the list screen reads
                // CLICK_TITLE in its onCreate; as a shared static, the last row tapped wins, e.g.
                // tapping GPAT gives the title "Video > GPAT".
                Global_Class.CLICK_TITLE = "All";
                startActivity(intent);
            }
        });
        llout_gpat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Video_Activity.this,Video_List_Activity.class);
                Global_Class.CLICK_TITLE = "GPAT";
                startActivity(intent);
            }
        });
        llout_pharama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Video_Activity.this,Video_List_Activity.class);
                Global_Class.CLICK_TITLE = "Pharmacy";
                startActivity(intent);
            }
        });
        llout_railway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Video_Activity.this,Video_List_Activity.class);
                Global_Class.CLICK_TITLE = "Railway";
                startActivity(intent);
            }
        });
        llout_esic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Video_Activity.this,Video_List_Activity.class);
                Global_Class.CLICK_TITLE = "ESIC";
                startActivity(intent);
            }
        });
        llout_di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Video_Activity.this,Video_List_Activity.class);
                // The full "Drug Inspector", space included, is passed unchanged as the request's
                // category argument.
                Global_Class.CLICK_TITLE = "Drug Inspector";
                startActivity(intent);
            }
        });
    }

}
