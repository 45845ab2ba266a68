package tech.pelvatec.poi.activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;

/**
 * Shows the profile stored at login or registration.
 */
public class Profile_Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView tview_name, tview_mobile, tview_email, tview_address;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_profile);
        init();
        start();
    }

    private void init() {
        sharedPreferences = getSharedPreferences(Global_Class.MYPRIF, MODE_PRIVATE);
        toolbar = findViewById(R.id.tbar);
        tview_name = findViewById(R.id.tview_name);
        tview_mobile = findViewById(R.id.tview_mobile);
        tview_email = findViewById(R.id.tview_email);
        tview_address = findViewById(R.id.tview_address);
        toolbar.setTitle("Profile");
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
        tview_name.setText(sharedPreferences.getString(Global_Class.MYPRIF_NAME, ""));
        tview_mobile.setText(sharedPreferences.getString(Global_Class.MYPRIF_MOBILE, ""));
        tview_email.setText(sharedPreferences.getString(Global_Class.MYPRIF_EMAIL, ""));
        tview_address.setText(sharedPreferences.getString(Global_Class.MYPRIF_ADDRESS, ""));
    }
}
