package tech.pelvatec.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.pelvatec.poi.App_Host.click;
import static tech.pelvatec.poi.App_Host.launch_past_splash;
import static tech.pelvatec.poi.App_Host.next;
import static tech.pelvatec.poi.App_Host.register;
import static tech.pelvatec.poi.App_Host.screen;
import static tech.pelvatec.poi.App_Host.toast;
import static tech.pelvatec.poi.App_Host.type;
import static tech.pelvatec.poi.App_Host.wait_next;
import static tech.pelvatec.poi.App_Host.wait_until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tech.pelvatec.poi.activitys.About_Us_Activity;
import tech.pelvatec.poi.activitys.All_Transaction_Activity;
import tech.pelvatec.poi.activitys.Contact_Us_Activity;
import tech.pelvatec.poi.activitys.Home_Activity;
import tech.pelvatec.poi.activitys.Login_Activity;
import tech.pelvatec.poi.activitys.Profile_Activity;
import tech.pelvatec.poi.activitys.Registration_Activity;
import tech.pelvatec.poi.activitys.Splace_Screen_Activity;
import tech.pelvatec.poi.activitys.Talk_To_Activity;
import tech.pelvatec.poi.activitys.VerifyMobile;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.globalclass.Global_Class;

/** Jobs 1-9: launch, register, log in, forgot password, verify mobile, home, drawer, log out, transactions. */
@RunWith(RobolectricTestRunner.class)
public class Account_Jobs_Test {

    @Before
    public void set_up() throws Exception {
        App_Host.start();
    }

    private static void log_out(Activity home) {
        click(home.getWindow().getDecorView(), R.id.iview);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the splash it opens is not followed here
        }
    }

    /** From the launcher to the login screen, then logs in with the password register gave; returns the login screen. */
    private static Activity log_in(String mobile) throws Exception {
        Activity login = launch_past_splash();
        View form = login.getWindow().getDecorView();
        type(form, R.id.edit_mobile, mobile);
        type(form, R.id.edit_password, "pass" + mobile.substring(6));
        click(form, R.id.btn_login);
        return login;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fresh_launch_opens_login_and_a_registered_user_stays_on_home_at_the_next_start() throws Exception {
        assertTrue(launch_past_splash() instanceof Login_Activity);
        register("9100000001", "Asha", "");
        Activity home = launch_past_splash();
        assertTrue(home instanceof Home_Activity);
        wait_until("Home's re-login reply", () -> !Global_Class.IS_START || !"Registration successful".equals(toast()));
        assertEquals("TRUE", home.getSharedPreferences(Global_Class.MYPRIF, 0).getString(Global_Class.MYPRIF_LOGIN, ""));
        wait_until(() -> text(home, R.id.tview_balance).equals("10"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void register_opens_home_with_the_profile_and_the_joining_bonus() throws Exception {
        Activity home = register("9100000002", "Ravi", "");
        assertTrue(home instanceof Home_Activity);
        wait_until(() -> text(home, R.id.tview_balance).equals("10"));
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("Ravi ", ((TextView) nav.getHeaderView(0).findViewById(R.id.tview_name)).getText().toString());
        assertEquals("9100000002", ((TextView) nav.getHeaderView(0).findViewById(R.id.tview_mobile)).getText().toString());
        assertTrue(text(home, R.id.MarqueeText).startsWith("News : "));
    }

    @Test
    public void registration_checks_each_field_and_a_taken_mobile_shows_the_server_message() throws Exception {
        log_out(register("9100000003", "Meera", ""));
        Activity login = launch_past_splash();
        click(login.getWindow().getDecorView(), R.id.btn_signup);
        Activity registration = next();
        View form = registration.getWindow().getDecorView();
        EditText mobile = registration.findViewById(R.id.edit_mobile);
        EditText password = registration.findViewById(R.id.edit_password);
        EditText name = registration.findViewById(R.id.edit_fname);
        click(form, R.id.btn_register);
        assertEquals("Enter Mobile No", mobile.getError().toString());
        type(form, R.id.edit_mobile, "910000000");
        click(form, R.id.btn_register);
        assertEquals("Mobile No Must be 10 digit", mobile.getError().toString());
        type(form, R.id.edit_mobile, "9100000003");
        click(form, R.id.btn_register);
        assertEquals("Enter Password", password.getError().toString());
        type(form, R.id.edit_password, "123");
        click(form, R.id.btn_register);
        assertEquals("Password must be Minimum 4 digit", password.getError().toString());
        type(form, R.id.edit_password, "1234");
        click(form, R.id.btn_register);
        assertEquals("Enter Name", name.getError().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(form, R.id.edit_fname, "Other");
        click(form, R.id.btn_register);
        wait_until(() -> "Mobile number already registered".equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void login_stores_the_profile_and_a_wrong_password_shows_the_server_message() throws Exception {
        log_out(register("9100000004", "Kiran", ""));
        Activity login = launch_past_splash();
        View form = login.getWindow().getDecorView();
        type(form, R.id.edit_mobile, "9100000004");
        type(form, R.id.edit_password, "wrong");
        click(form, R.id.btn_login);
        wait_until(() -> "Invalid mobile number or password".equals(toast()));
        type(form, R.id.edit_password, "pass0004");
        click(form, R.id.btn_login);
        Activity home = wait_next();
        assertTrue(home instanceof Home_Activity);
        assertEquals("Kiran@mail.test".toLowerCase(), home.getSharedPreferences(Global_Class.MYPRIF, 0).getString(Global_Class.MYPRIF_EMAIL, ""));

        okhttp3.Request request = Retrofit_Call.getApi().Login("poi", "login", "9100000004", "pass0004", "").request();
        assertFalse(request.url().toString().contains("pass0004"));
        okio.Buffer body = new okio.Buffer();
        request.body().writeTo(body);
        assertEquals("pass=pass0004", body.readUtf8());
    }

    @Test
    public void a_server_error_reply_shows_the_connection_message_on_each_account_screen() throws Exception {
        register("9100000011", "Lata", "");
        App_Host.server_fails(true);
        Activity again = launch_past_splash();
        assertTrue(again instanceof Home_Activity);
        App_Host.shows_connection_message();
        assertEquals("TRUE", again.getSharedPreferences(Global_Class.MYPRIF, 0).getString(Global_Class.MYPRIF_LOGIN, ""));
        log_out(again);

        View form = log_in("9100000011").getWindow().getDecorView();
        App_Host.shows_connection_message();
        click(form, R.id.tview_forgot);
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.edit_mobile_123)).setText("9100000011");
        forgot.findViewById(R.id.btn_forgot).performClick();
        App_Host.shows_connection_message();
        forgot.dismiss();
        click(form, R.id.btn_signup);
        View registration = next().getWindow().getDecorView();
        type(registration, R.id.edit_mobile, "9100000012");
        type(registration, R.id.edit_password, "pass0012");
        type(registration, R.id.edit_fname, "Mala");
        click(registration, R.id.btn_register);
        App_Host.shows_connection_message();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void forgot_password_shows_green_for_a_registered_mobile_and_red_for_an_unknown_one() throws Exception {
        log_out(register("9100000005", "Nila", ""));
        Activity login = launch_past_splash();
        click(login.getWindow().getDecorView(), R.id.tview_forgot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText mobile = dialog.findViewById(R.id.edit_mobile_123);
        TextView message = dialog.findViewById(R.id.tview_msg);
        mobile.setText("91000");
        dialog.findViewById(R.id.btn_forgot).performClick();
        assertEquals("Mobile no must be 10 digit", mobile.getError().toString());
        mobile.setText("9100000005");
        dialog.findViewById(R.id.btn_forgot).performClick();
        wait_until(() -> message.getText().length() > 0);
        assertEquals(login.getResources().getColor(R.color.text_green), message.getCurrentTextColor());
        mobile.setText("9199999999");
        dialog.findViewById(R.id.btn_forgot).performClick();
        wait_until(() -> message.getText().toString().equals("Mobile number not registered"));
        assertEquals(Color.RED, message.getCurrentTextColor());
    }

    @Test
    public void verify_mobile_opens_registration_with_the_sent_code_only() throws Exception {
        Global_Class.MOBILE_NO = "9100000006";
        ActivityController<VerifyMobile> controller = Robolectric.buildActivity(VerifyMobile.class).create();
        Activity verify = controller.get();
        View form = verify.getWindow().getDecorView();
        type(form, R.id.otp, "123456");
        click(form, R.id.login);
        assertEquals("Please wait for the code to be sent...", toast());
        controller.start().resume().visible();
        App_Host.idle(100);
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            Matcher matcher = Pattern.compile("\\+919100000006: .* (\\d{6})$").matcher(item.msg);
            if (matcher.find()) {
                code = matcher.group(1);
            }
        }
        type(form, R.id.otp, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(form, R.id.login);
        wait_until(() -> "Invalid code entered...".equals(toast()));
        type(form, R.id.otp, code);
        click(form, R.id.login);
        assertTrue(wait_next() instanceof Registration_Activity);

        TextView counter = verify.findViewById(R.id.tview_counter);
        wait_until(() -> counter.getText().length() > 0);
        controller.pause().stop().destroy();
        String shown = counter.getText().toString();
        App_Host.idle_in_real_time(3500); // past the counter's next tick
        assertEquals(shown, counter.getText().toString());
    }

    @Test
    public void drawer_items_header_and_fab_open_their_screens() throws Exception {
        Activity home = register("9100000007", "Devi", "");
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        Activity profile = next();
        assertTrue(profile instanceof Profile_Activity);
        assertTrue(screen(profile).contains("9100000007"));
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertTrue(next() instanceof About_Us_Activity);
        nav.getMenu().performIdentifierAction(R.id.nav_contact_us, 0);
        assertTrue(next() instanceof Contact_Us_Activity);
        nav.getMenu().performIdentifierAction(R.id.nav_cridit_by, 0);
        assertEquals("coming soon", toast());
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String id = home.getSharedPreferences(Global_Class.MYPRIF, 0).getString(Global_Class.MYPRIF_LOGIN_ID, "");
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code : POI" + id));
        nav.getHeaderView(0).findViewById(R.id.imageView).performClick();
        assertTrue(next() instanceof Profile_Activity);
        click(home.getWindow().getDecorView(), R.id.fab);
        assertTrue(next() instanceof Talk_To_Activity);
    }

    @Test
    public void referral_credits_the_referrer_and_transactions_list_the_bonuses() throws Exception {
        Activity first = register("9100000008", "Uma", "");
        String id = first.getSharedPreferences(Global_Class.MYPRIF, 0).getString(Global_Class.MYPRIF_LOGIN_ID, "");
        log_out(first);
        Activity referred = register("9100000009", "Jaya", "POI" + id);
        assertEquals("Jaya ", referred.getSharedPreferences(Global_Class.MYPRIF, 0).getString(Global_Class.MYPRIF_NAME, ""));
        log_out(referred);
        log_in("9100000008");
        Activity home = wait_next();
        wait_until(() -> text(home, R.id.tview_balance).equals("15"));
        click(home.getWindow().getDecorView(), R.id.dashboard);
        Activity transactions = next();
        assertTrue(transactions instanceof All_Transaction_Activity);
        wait_until(() -> screen(transactions).contains("Referral bonus"));
        assertTrue(screen(transactions).contains("+5"));
        assertTrue(screen(transactions).contains("Joining bonus"));
    }

    @Test
    public void logout_clears_the_profile_and_returns_through_the_splash_launch_past_splash() throws Exception {
        Activity home = register("9100000010", "Tara", "");
        click(home.getWindow().getDecorView(), R.id.iview);
        assertEquals("", home.getSharedPreferences(Global_Class.MYPRIF, 0).getString(Global_Class.MYPRIF_LOGIN, ""));
        assertTrue(next() instanceof Splace_Screen_Activity);
        App_Host.idle(3000);
        assertTrue(next() instanceof Login_Activity);
    }
}
