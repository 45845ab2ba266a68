package tech.pelvatec.poi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.activitys.add_post.Add_Conference_Activity;
import tech.pelvatec.poi.activitys.add_post.Add_Job_Activity;
import tech.pelvatec.poi.activitys.add_post.Add_Question_Activity;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;

/**
 * Menu of the user's own posts: jobs, questions and conferences.
 */
public class AddPost_Activity extends AppCompatActivity {

    Toolbar toolbar;
    LinearLayout llout_add_job, llout_add_question, llout_add_conference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.add_post_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.tbar);
        llout_add_job = findViewById(R.id.llout_add_job);
        llout_add_question = findViewById(R.id.llout_add_question);
        llout_add_conference = findViewById(R.id.llout_add_conference);
        toolbar.setTitle("Add Post");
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
        llout_add_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddPost_Activity.this, Add_Job_Activity.class));
            }
        });
        llout_add_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddPost_Activity.this, Add_Question_Activity.class));
            }
        });
        llout_add_conference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddPost_Activity.this, Add_Conference_Activity.class));
            }
        });
    }
}
