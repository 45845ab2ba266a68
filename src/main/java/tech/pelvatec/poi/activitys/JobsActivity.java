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

/**
 * Job category menu. Each tile leaves its category in Global_Class.CLICK_TITLE and opens
 * Job_List_Activity, which asks the server for that category's jobs.
 */
public class JobsActivity extends AppCompatActivity {

    Toolbar toolbar;
    LinearLayout llout_all, llout_pharama, llout_railway, llout_esic, llout_di, llout_others;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.mcqs_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.tbar);
        llout_all = findViewById(R.id.llout_all);
        llout_pharama = findViewById(R.id.llout_pharama);
        llout_railway = findViewById(R.id.llout_railway);
        llout_esic = findViewById(R.id.llout_esic);
        llout_di = findViewById(R.id.llout_di);
        llout_others = findViewById(R.id.llout_others);
        // exam tiles of the shared layout that are no job category
        findViewById(R.id.llout_gpat).setVisibility(View.GONE);
        findViewById(R.id.llout_pharmacy_Exit).setVisibility(View.GONE);
        toolbar.setTitle("Jobs");
    }

    private void start() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        open_jobs(llout_all, "All");
        open_jobs(llout_pharama, "Pharmacist");
        open_jobs(llout_railway, "Railway Pharmacist");
        open_jobs(llout_esic, "ESIC Pharmacist");
        open_jobs(llout_di, "Drug Inspector");
        open_jobs(llout_others, "Others");
    }

    private void open_jobs(LinearLayout tile, final String category) {
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global_Class.CLICK_TITLE = category;
                startActivity(new Intent(JobsActivity.this, Job_List_Activity.class));
            }
        });
    }
}
