package tech.pelvatec.poi.activitys.add_post;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.adapters.MCQS_Result_Show_Activity_Adapter;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;

/**
 * The questions of the test just taken (Global_Class.arrayList_test), each with the chosen and
 * the right answer.
 */
public class Result_Show_List extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.notes_list_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.tbar);
        recyclerView = findViewById(R.id.rview);
        toolbar.setTitle("Your Answers");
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
        recyclerView.setAdapter(new MCQS_Result_Show_Activity_Adapter(getApplicationContext(), Global_Class.arrayList_test));
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
    }
}
