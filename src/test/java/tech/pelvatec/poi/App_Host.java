package tech.pelvatec.poi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import tech.pelvatec.poi.stub.Backend_Server;

/**
 * Does the device's part for the app under Robolectric, and no more: the backend stand-in (one per
 * run, its address handed to the app through "poi.server_url"), the manifest's content providers,
 * a connected network; then opens screens as the app starts them.
 */
public class App_Host {

    static Backend_Server server;

    /** What a device does at app start. Call before each run of the app. */
    public static void start() throws Exception {
        // the device's VM: Retrofit then hands its replies to the main thread, as on a phone
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            server = Backend_Server.start(0);
            System.setProperty("poi.server_url", server.url());
        }
        server.failWith(0);
        reset("androidx.startup.AppInitializer", "sInstance");
        reset("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
        reset("androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
        reset("com.squareup.picasso.Picasso", "singleton");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private static void reset(String class_name, String field_name) throws Exception {
        Field field = Class.forName(class_name).getDeclaredField(field_name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Opens the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        return open(main.setClassName(app, launcher.activityInfo.name));
    }

    /** Starts the app from the launcher, lets the splash delay pass and opens the screen it leads to. */
    public static Activity launch_past_splash() throws Exception {
        launch();
        idle(3000);
        return next();
    }

    /** Opens the screen the app asked for last, as the system would. */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screen started last is the one on top; earlier requests are passed over
        }
        return open(intent);
    }

    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main thread run (network replies, delays) until the condition holds, at most 20 s. */
    public static void wait_until(BooleanSupplier condition) throws InterruptedException {
        wait_until("", condition);
    }

    static void wait_until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main thread run while this much real time passes, for the app's timer threads. */
    public static void idle_in_real_time(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 100) {
            idle(100);
            Thread.sleep(100);
        }
    }

    /** The texts the screen shows, one per line, after its class name. */
    public static String screen(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    static void texts(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text_view = (TextView) view;
            if (text_view.getText().length() > 0) {
                text.append("\n  ").append(text_view.getText());
            } else if (text_view.getHint() != null) {
                text.append("\n  [").append(text_view.getHint()).append("]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Waits until the app asks for a screen, then opens it. */
    public static Activity wait_next() throws Exception {
        wait_until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** From the launcher on a fresh install to the login screen, then sign up; returns Home. */
    public static Activity register(String mobile, String name, String referral) throws Exception {
        Activity login = launch_past_splash();
        click(login.getWindow().getDecorView(), R.id.btn_signup);
        View registration = next().getWindow().getDecorView();
        type(registration, R.id.edit_mobile, mobile);
        type(registration, R.id.edit_password, "pass" + mobile.substring(6));
        type(registration, R.id.edit_fname, name);
        type(registration, R.id.edit_ref, referral);
        type(registration, R.id.edit_email, name.toLowerCase() + "@mail.test");
        type(registration, R.id.edit_address, "Pune");
        click(registration, R.id.btn_register);
        return wait_next();
    }

    /** Waits until the list shows a row with this text, and returns that row. */
    public static View row(Activity activity, int list_id, String text) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(list_id);
        View[] found = new View[1];
        wait_until("a row \"" + text + "\" in " + screen(activity), () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder texts = new StringBuilder();
                texts(list.getChildAt(i), texts);
                if (texts.toString().contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The address the app asked the system to view, or to show in its WebViewActivity. */
    public static String opened_url() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getData() != null ? intent.getDataString() : intent.getStringExtra("url_pdf");
    }

    /** Fetches a file from the backend stand-in, as a browser or viewer would. */
    public static byte[] fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Makes the backend answer every index.php call with HTTP 500 and no body, as a failing server does, or serve again. */
    public static void server_fails(boolean fails) {
        server.failWith(fails ? 500 : 0);
        ShadowToast.reset();
    }

    /** Waits until the app shows its message for a failed request, with no dialog left open. */
    public static void shows_connection_message() throws InterruptedException {
        wait_until("the connection message", () -> "Please Connect the Internet and  Try Again.".equals(toast()));
        ShadowToast.reset();
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing()) {
            throw new AssertionError("a dialog is still open");
        }
    }
}
