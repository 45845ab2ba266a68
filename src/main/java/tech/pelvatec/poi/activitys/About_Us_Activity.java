package tech.pelvatec.poi.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;

/**
 * A text screen: its title and the string resource it shows.
 */
public class About_Us_Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView tview_text;
    String title = "About Us";
    int text_id = R.string.about_us_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_text_page);
        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.tbar);
        tview_text = findViewById(R.id.tview_text);
        toolbar.setTitle(title);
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
        tview_text.setText(text_id);
    }
}
