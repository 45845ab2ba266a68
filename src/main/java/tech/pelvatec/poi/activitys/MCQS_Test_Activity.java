/*
 * Entry screen for the MCQ test, which lets the user start the test only if their stored earned
 * points are high enough. init loads the "MYPRIF1" preferences and sets up the toolbar with a back
 * arrow that closes the screen. start wires the submit button to check the points and then either
 * open MCQS_Test_Start_Activity or show a toast. Points are stored as a string and parsed on every
 * press.
 */
package tech.pelvatec.poi.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Method;

public class MCQS_Test_Activity extends AppCompatActivity {

    Button btn_submit;
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.mcqs_test_activity_layout);
        init();
        start();
    }

    private void init() {
        // The same preference file the result screen uses; the points key is read here, not
        // written.
        sharedPreferences =  getSharedPreferences("MYPRIF1", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        btn_submit = findViewById(R.id.btn_submit);
        toolbar = findViewById(R.id.tbar);
        toolbar.setTitle("MCQ'S Test");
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

    private void start() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing key defaults to "0", so the toast is shown. A stored "4" also gives
                // the toast, while "5" opens the test. A non-numeric value makes Integer.valueOf
                // throw NumberFormatException, which the empty catch swallows, so the press does
                // nothing.
                try {
                    // The test is only available with more than 4 earned points.
                    if (Integer.valueOf(sharedPreferences.getString("MYPRIF_LOGIN_EARN_MONEY", "0")) > 4
                            ) {
                        Intent intent = new Intent(MCQS_Test_Activity.this.getApplicationContext(), MCQS_Test_Start_Activity.class);
                        startActivity(intent);
                    } else {
                        new Global_Method().ToastShow(MCQS_Test_Activity.this.getApplicationContext(), "Your Earn Point is not sufficient for this Test. ");
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
