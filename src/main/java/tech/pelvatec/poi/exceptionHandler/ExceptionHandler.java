package tech.pelvatec.poi.exceptionHandler;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import tech.pelvatec.poi.activitys.Splace_Screen_Activity;

/**
 * Process-wide handler for uncaught exceptions: logs the crash with its stack trace, reopens the
 * app at the splash screen in a new task and ends the crashed process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;

    public ExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Log.e("ExceptionHandler", "Uncaught exception in " + activity.getClass().getSimpleName()
                + " on thread " + thread.getName() + "\n" + Log.getStackTraceString(exception));
        Intent intent = new Intent(activity, Splace_Screen_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
