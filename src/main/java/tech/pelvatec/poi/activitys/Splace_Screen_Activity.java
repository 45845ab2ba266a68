/*
 * Shows a splash layout for three seconds and then routes on the saved login flag. If
 * "MYPRIF_LOGIN" in the "MYPRIF1" preferences is "TRUE", as registration writes it, it sets
 * Global_Class.IS_START and opens Home_Activity. Otherwise it wipes that preference file and opens
 * Login_Activity. Either way the target starts as a fresh task that clears the splash from the
 * back stack.
 */
package tech.pelvatec.poi.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;

public class Splace_Screen_Activity extends Activity {
    /**
     * The delay before routing, in milliseconds: 3000 ms is 3 seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_splash);
        init();
    }

    private void init() {
        sharedPreferences = this.getSharedPreferences("MYPRIF1", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // A Handler made with no Looper binds to the calling thread's looper, here the main
        // thread, so run executes on the UI thread.
        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */
            @Override
            public void run() {
                if(sharedPreferences.getString("MYPRIF_LOGIN","").equals("TRUE")) {
                    Global_Class.IS_START=true;
                    Intent intent_next = new Intent(Splace_Screen_Activity.this, Home_Activity.class);
                    intent_next .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent_next);
                }else {
                    // Any value other than "TRUE", including a missing key that reads as the
                    // default "", clears every stored entry, so leftover partial login data does
                    // not survive.
                    sharedPreferences.edit().clear().commit();
                    // This method will be executed once the timer is over
                    Intent intent_next = new Intent(Splace_Screen_Activity.this, Login_Activity.class);
                    intent_next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent_next);
                }
            }
        }, SPLASH_TIME_OUT);    }
}
