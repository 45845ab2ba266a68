/*
 * Drives the app's content screens end to end under Robolectric, against the backend server that
 * App_Host keeps for the whole run. Each test registers a new user with its own mobile number. It
 * reaches a screen by clicking a tile and opening whatever activity the click started, then waits
 * for list rows or texts that come from network replies. Earlier activities stay alive after the
 * next one opens, so tests go back to an earlier activity object and click again instead of
 * pressing back.
 */
package tech.pelvatec.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tech.pelvatec.poi.App_Host.click;
import static tech.pelvatec.poi.App_Host.fetch;
import static tech.pelvatec.poi.App_Host.next;
import static tech.pelvatec.poi.App_Host.opened_url;
import static tech.pelvatec.poi.App_Host.register;
import static tech.pelvatec.poi.App_Host.row;
import static org.robolectric.Shadows.shadowOf;
import static tech.pelvatec.poi.App_Host.screen;
import static tech.pelvatec.poi.App_Host.toast;
import static tech.pelvatec.poi.App_Host.wait_next;
import static tech.pelvatec.poi.App_Host.wait_until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synnapps.carouselview.CarouselView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import tech.pelvatec.poi.activitys.Home_Activity;
import tech.pelvatec.poi.activitys.MCQS_Result_Show_Activity;
import tech.pelvatec.poi.activitys.MCQS_Test_Start_Activity;
import tech.pelvatec.poi.activitys.Video_List_Activity;
import tech.pelvatec.poi.activitys.WebViewActivity;
import tech.pelvatec.poi.activitys.add_post.Result_Show_List;
import tech.pelvatec.poi.globalclass.Global_Class;

/** Jobs 10-16: MCQs, mock test with result, notes, videos, news, jobs, conferences. */
@RunWith(RobolectricTestRunner.class)
public class Content_Jobs_Test {

    /**
     * Must run before any screen opens: it sets up the manifest's providers and a connected
     * network, and clears any failure mode a previous test left on the server.
     */
    @Before
    public void set_up() throws Exception {
        App_Host.start();
    }

    /**
     * Clicks the view with this id and opens the activity the click started; next throws an
     * AssertionError if the click started nothing.
     */
    private static Activity open(Activity from, int tile) throws Exception {
        click(from.getWindow().getDecorView(), tile);
        return next();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the
     * screen has no view with this id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The "all" list hides each answer until its switch is turned on. Rebinding the same card for
     * position 1 must turn the switch off and hide the answer again, or a recycled card would show
     * another question's answer. The category path goes through a filter screen, and each submit
     * there opens a new list.
     */
    @Test
    public void mcqs_all_show_the_answer_behind_the_switch_and_a_category_goes_through_the_filter() throws Exception {
        Activity mcqs = open(register("9200000001", "Anu", ""), R.id.tview_mcqs);
        Activity all = open(mcqs, R.id.llout_all);
        View question = row(all, R.id.rview, "Which of the following is a disintegrant");
        TextView answer = question.findViewById(R.id.tview_ans);
        assertEquals(View.GONE, answer.getVisibility());
        question.findViewById(R.id.sw_show).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("(B) Starch", answer.getText().toString());
        assertEquals(View.VISIBLE, question.findViewById(R.id.tview_desc).getVisibility());
        RecyclerView list = all.findViewById(R.id.rview);
        list.getAdapter().bindViewHolder(list.getChildViewHolder(question), 1); // the card recycled for another question
        // Both checks must hold after the rebind; a switch left on from the previous question
        // would keep its answer visible.
        assertFalse(((Switch) question.findViewById(R.id.sw_show)).isChecked());
        assertEquals(View.GONE, answer.getVisibility());

        Activity filter = open(mcqs, R.id.llout_gpat);
        Activity gpat = open(filter, R.id.btn_submit);
        row(gpat, R.id.rview, "Which of the following is a disintegrant");
        // With no year chosen this category lists three questions. Selecting index 1 of spinner3
        // below narrows the same category to one question.
        assertEquals(3, ((RecyclerView) gpat.findViewById(R.id.rview)).getAdapter().getItemCount());
        assertEquals(View.GONE, gpat.findViewById(R.id.llout_no_data).getVisibility());
        Spinner year = filter.findViewById(R.id.spinner3);
        assertTrue(year.isEnabled());
        // The filter screen is still alive after its list opened, so changing its spinner and
        // submitting again opens a second list with the new filter.
        year.setSelection(1);
        Activity gpat_2024 = open(filter, R.id.btn_submit);
        row(gpat_2024, R.id.rview, "Aspirin is chemically");
        assertEquals(1, ((RecyclerView) gpat_2024.findViewById(R.id.rview)).getAdapter().getItemCount());
    }

    /**
     * A category with no questions on the server ends on the no-data panel. The test waits because
     * the panel appears only after the reply arrives.
     */
    @Test
    public void a_category_without_questions_shows_the_no_data_panel() throws Exception {
        Activity mcqs = open(register("9200000002", "Bala", ""), R.id.tview_mcqs);
        Activity exit = open(open(mcqs, R.id.llout_pharmacy_Exit), R.id.btn_submit);
        wait_until(() -> exit.findViewById(R.id.llout_no_data).getVisibility() == View.VISIBLE);
    }

    /**
     * Scoring trace: question 1 is answered B. On question 2 the pick A is cleared with deselect
     * and C is chosen. Question 3 is answered D. The result counts 3 attempted and 2 correct, and
     * 2 × 4 gives 8 points. Starting the test takes 5 from the starting balance of 10, so Home
     * then shows 5, and the dashboard lists both the test and the -5 charge.
     */
    @Test
    public void mock_test_scores_four_points_a_right_answer_and_the_result_reaches_home() throws Exception {
        Activity home = register("9200000003", "Chitra", "");
        wait_until(() -> text(home, R.id.tview_balance).equals("10"));
        Activity test = open(open(home, R.id.tview_mocktest), R.id.btn_submit);
        assertTrue(test instanceof MCQS_Test_Start_Activity);
        wait_until(() -> test.findViewById(R.id.card_view_top).getVisibility() == View.VISIBLE);
        View screen = test.getWindow().getDecorView();
        // The counter reads position over total, so this test has ten questions.
        assertEquals("1/10  ", text(test, R.id.text_question_no));
        click(screen, R.id.rb_b);
        click(screen, R.id.btn_next);
        // Moving on clears the radio group, so the next question starts unanswered.
        assertTrue(((RadioButton) test.findViewById(R.id.rb_b)).isChecked() == false);
        click(screen, R.id.rb_a);
        // Counting the shown dialogs before and after the click proves deselect opens no dialog
        // and only clears the pick and the answer text.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(screen, R.id.btn_deselect);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("", text(test, R.id.tview_ans));
        click(screen, R.id.rb_c);
        // Going back restores the pick stored for question 1 and fills the answer line with its
        // letter and option text.
        click(screen, R.id.btn_pri);
        assertTrue(((RadioButton) test.findViewById(R.id.rb_b)).isChecked());
        assertEquals("(B) " + text(test, R.id.rb_b), text(test, R.id.tview_ans));
        click(screen, R.id.btn_next);
        assertTrue(((RadioButton) test.findViewById(R.id.rb_c)).isChecked());
        click(screen, R.id.btn_next);
        click(screen, R.id.rb_d);
        // The counter still reads 2 while D is only selected on question 3; the result screen
        // counts 3 attempted after submit.
        assertEquals("Total Questions Attempt : 2", text(test, R.id.text_total_attempt_question));
        click(screen, R.id.btn_submit);
        // Submit opens a confirmation dialog, and that dialog's own submit button ends the test
        // and starts the result screen.
        Dialog submit = ShadowDialog.getLatestDialog();
        submit.findViewById(R.id.btn_submit).performClick();
        Activity result = next();
        assertTrue(result instanceof MCQS_Result_Show_Activity);
        assertEquals("All Question \n 10", text(result, R.id.textView2));
        assertEquals("Total Attemplt Question \n 3", text(result, R.id.textView3));
        assertEquals("Total Correct  Question \n 2", text(result, R.id.textView4));
        assertEquals("Your Earn Point Is  8", text(result, R.id.textView5));

        Activity answers = open(result, R.id.btn_show);
        assertTrue(answers instanceof Result_Show_List);
        // The review list numbers its rows from 1. The third row shows the wrong pick D next to
        // the correct A.
        View third = row(answers, R.id.rview, "(3) Aspirin is chemically");
        assertTrue(((TextView) third.findViewById(R.id.tview_ans)).getText().toString().startsWith("Your ans : (D) "));
        assertTrue(((TextView) third.findViewById(R.id.tview_currct_ans)).getText().toString().startsWith("Correct ans : (A) "));

        Activity back_home = open(result, R.id.btnfinish);
        assertTrue(back_home instanceof Home_Activity);
        // Home reloads its figures from the server, so the test waits until both points and test
        // count match the result before it reads the balance.
        wait_until(() -> text(back_home, R.id.tview_point).equals("8") && text(back_home, R.id.tview_test).equals("1"));
        assertEquals("5", text(back_home, R.id.tview_balance));
        Activity transactions = open(back_home, R.id.dashboard);
        row(transactions, R.id.rview, "Right Ans : 2");
        row(transactions, R.id.rview, "-5");
    }

    /**
     * The test screen is built through its own controller so that it can be destroyed without
     * finishing. After that, the title showing the time must stop changing while real time passes,
     * because the app's timer runs outside the main looper.
     */
    @Test
    public void a_test_screen_destroyed_without_finishing_stops_its_timer() throws Exception {
        Activity home = register("9200000011", "Kala", "");
        wait_until(() -> text(home, R.id.tview_balance).equals("10"));
        click(open(home, R.id.tview_mocktest).getWindow().getDecorView(), R.id.btn_submit);
        // The intent is taken straight from the application instead of going through next, so the
        // test holds the controller it needs for destroy.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MCQS_Test_Start_Activity> controller = Robolectric.buildActivity(MCQS_Test_Start_Activity.class, start).setup();
        TextView time = controller.get().findViewById(R.id.toolbar_title);
        // Waits for the timer's first write to the title, so the later comparison is made against
        // a value the timer set.
        wait_until(() -> time.getText().toString().endsWith("/ 15 min"));
        controller.pause().stop().destroy(); // as a rotation does
        String shown = time.getText().toString();
        App_Host.idle_in_real_time(1500); // past the timer's next tick
        assertEquals(shown, time.getText().toString());
    }

    /**
     * Every screen is opened once while the server still answers normally, and the test keeps the
     * loaded activities and rows. With the server returning 500, reopening each one or clicking a
     * kept row must show the connection toast with no dialog left open.
     */
    @Test
    public void a_server_error_reply_shows_the_connection_message_on_each_content_screen() throws Exception {
        Activity home = register("9200000010", "Jyoti", "");
        wait_until(() -> text(home, R.id.tview_balance).equals("10"));
        Activity test = open(open(home, R.id.tview_mocktest), R.id.btn_submit);
        wait_until(() -> test.findViewById(R.id.card_view_top).getVisibility() == View.VISIBLE);
        Activity mcqs = open(home, R.id.tview_mcqs);
        Activity subjects = open(open(home, R.id.tview_notes), R.id.llout_gpat);
        View pharmaceutics = row(subjects, R.id.rview, "Pharmaceutics");
        pharmaceutics.findViewById(R.id.card_view_top).performClick();
        View tablets = row(next(), R.id.rview, "Tablets");
        App_Host.server_fails(true);

        // Submitting the running test still opens the result screen; the failed request only shows
        // the toast.
        click(test.getWindow().getDecorView(), R.id.btn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertTrue(next() instanceof MCQS_Result_Show_Activity);
        App_Host.shows_connection_message();
        open(open(home, R.id.tview_mocktest), R.id.btn_submit);
        App_Host.shows_connection_message();
        open(mcqs, R.id.llout_all);
        App_Host.shows_connection_message();
        open(home, R.id.tview_news);
        App_Host.shows_connection_message();
        open(home, R.id.tview_confirm);
        App_Host.shows_connection_message();
        open(open(home, R.id.tview_job), R.id.llout_pharama);
        App_Host.shows_connection_message();
        open(open(home, R.id.tview_notes), R.id.llout_gpat);
        App_Host.shows_connection_message();
        // Clicking the kept subject row again opens its topic list, which now loads from the
        // failing server.
        pharmaceutics.findViewById(R.id.card_view_top).performClick();
        next();
        App_Host.shows_connection_message();
        tablets.findViewById(R.id.card_view_top).performClick();
        next();
        App_Host.shows_connection_message();
    }

    /**
     * Each started mock test takes 5 from the balance, so two runs bring 10 down to 0. Launching
     * again past the splash reloads Home with the new balance, and a further start is refused with
     * a toast.
     */
    @Test
    public void mock_test_is_refused_with_a_balance_of_four_or_less() throws Exception {
        Activity home = register("9200000004", "Dilip", "");
        wait_until(() -> text(home, R.id.tview_balance).equals("10"));
        for (int i = 0; i < 2; i++) {
            Activity test = open(open(home, R.id.tview_mocktest), R.id.btn_submit);
            wait_until(() -> test.findViewById(R.id.card_view_top).getVisibility() == View.VISIBLE);
            // Finishing closes the test without submitting it; the charge was already taken when
            // it started.
            test.finish();
        }
        Activity again = App_Host.launch_past_splash();
        wait_until(() -> text(again, R.id.tview_balance).equals("0"));
        Activity mock = open(again, R.id.tview_mocktest);
        click(mock.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals("Your Earn Point is not sufficient for this Test. ", toast());
    }

    /**
     * Notes go through three lists, category, subject and topic, each opened by clicking a row's
     * card. A PDF note opens WebViewActivity with its address in the url_pdf extra, while a video
     * note starts an intent with the address as its data.
     */
    @Test
    public void notes_go_category_subject_topic_and_open_the_pdf_or_the_video() throws Exception {
        Activity subjects = open(open(register("9200000005", "Esha", ""), R.id.tview_notes), R.id.llout_gpat);
        row(subjects, R.id.rview, "Pharmacology");
        row(subjects, R.id.rview, "Pharmaceutics").findViewById(R.id.card_view_top).performClick();
        Activity topics = next();
        row(topics, R.id.rview, "Capsules");
        row(topics, R.id.rview, "Tablets").findViewById(R.id.card_view_top).performClick();
        Activity notes = next();
        row(notes, R.id.rview, "Tablet manufacturing and granulation").findViewById(R.id.card_view_top).performClick();
        Activity pdf = App_Host.wait_next();
        assertTrue(pdf instanceof WebViewActivity);
        String url = pdf.getIntent().getStringExtra("url_pdf");
        assertEquals(Global_Class.FILE_URL + "gpat_pharmaceutics_1.pdf", url);
        // The file is fetched as a viewer would, and its first bytes must be the PDF signature.
        assertTrue(new String(fetch(url), StandardCharsets.US_ASCII).startsWith("%PDF"));
        row(notes, R.id.rview, "Tablet coating explained").findViewById(R.id.card_view_top).performClick();
        // opened_url reads the data of the last started intent, or the url_pdf extra when the
        // intent has no data.
        assertTrue(opened_url().startsWith("https://video.example/"));
    }

    @Test
    public void videos_list_a_category_and_open_the_video() throws Exception {
        Activity videos = open(open(register("9200000006", "Farah", ""), R.id.tview_video), R.id.llout_pharama);
        row(videos, R.id.rview, "Introduction to pharmacy practice");
        row(videos, R.id.rview, "Reading a prescription").findViewById(R.id.card_view_top).performClick();
        assertTrue(opened_url().startsWith("https://video.example/"));
    }

    /**
     * The screen is only created and never resumed, so its loading dialog is still up when it is
     * destroyed. Destroying it must dismiss the dialog, and a reply that arrives afterwards must
     * not show the connection toast.
     */
    @Test
    public void a_video_list_left_while_loading_closes_its_dialog_without_a_message() throws Exception {
        click(open(register("9200000012", "Lila", ""), R.id.tview_video).getWindow().getDecorView(), R.id.llout_pharama);
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<Video_List_Activity> controller = Robolectric.buildActivity(Video_List_Activity.class, list).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        controller.destroy();
        assertFalse(loading.isShowing());
        // Half a second of main-thread time lets any pending reply or error callback run before
        // the toast is checked.
        App_Host.idle(500);
        assertFalse("Please Connect the Internet and  Try Again.".equals(toast()));
    }

    /**
     * Picasso loads the image asynchronously, so the test polls until the image view holds a
     * bitmap of the expected width of 64.
     */
    @Test
    public void news_detail_shows_the_item_with_its_image_pdf_and_link() throws Exception {
        Activity news = open(register("9200000007", "Gita", ""), R.id.tview_news);
        row(news, R.id.rview, "GPAT 2024 registration opens").findViewById(R.id.llout_show).performClick();
        Activity detail = next();
        assertEquals("GPAT 2024 registration opens", text(detail, R.id.tview_title));
        assertTrue(text(detail, R.id.tview_desc).length() > 0);
        wait_until(() -> ((android.widget.ImageView) detail.findViewById(R.id.img_view)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) detail.findViewById(R.id.img_view)).getDrawable()).getBitmap().getWidth() == 64);
        click(detail.getWindow().getDecorView(), R.id.tview_pdf);
        assertEquals(Global_Class.JOB_FILE_URL + "news1.pdf", opened_url());
        // The floating button starts an intent for the news item's web link.
        click(detail.getWindow().getDecorView(), R.id.fab);
        assertTrue(opened_url().startsWith("http"));
    }

    /**
     * The job details are a single text block that starts with the company name and includes a
     * contact number. The PDF link is JOB_FILE_URL followed by the file name.
     */
    @Test
    public void jobs_list_a_category_and_show_the_details_lines() throws Exception {
        Activity jobs = open(open(register("9200000008", "Hari", ""), R.id.tview_job), R.id.llout_pharama);
        row(jobs, R.id.rview, "Retail pharmacist");
        row(jobs, R.id.rview, "Pharmacist at City Hospital").findViewById(R.id.llout_show).performClick();
        Activity job = next();
        assertTrue(text(job, R.id.tview_details).startsWith("Company Name : "));
        assertTrue(text(job, R.id.tview_details).contains("Contact No : "));
        click(job.getWindow().getDecorView(), R.id.tview_pdf);
        assertEquals(Global_Class.JOB_FILE_URL + "job1.pdf", opened_url());
    }

    /**
     * The conference screen joins its two dates with " To ", and the view two levels inside the
     * carousel is expected to hold two children, one per image. Its PDF comes from IMAGE_CONF_URL
     * and must be served with a PDF signature.
     */
    @Test
    public void conference_shows_dates_venue_organizer_and_its_image_carousel() throws Exception {
        Activity conferences = open(register("9200000009", "Indu", ""), R.id.tview_confirm);
        row(conferences, R.id.rview, "National Pharmacy Conference 2024").findViewById(R.id.llout_show).performClick();
        Activity conference = next();
        assertTrue(text(conference, R.id.tview_from_to_date).contains(" To "));
        assertTrue(text(conference, R.id.tview_venue).length() > 0);
        assertTrue(text(conference, R.id.tview_organizer).length() > 0);
        CarouselView carousel = conference.findViewById(R.id.carouselView);
        assertTrue(screen(conference).length() > 0);
        assertEquals(2, ((android.view.ViewGroup) ((android.view.ViewGroup) carousel.getChildAt(0)).getChildAt(0)).getChildCount());
        click(conference.getWindow().getDecorView(), R.id.tview_pdf);
        String pdf = opened_url();
        assertEquals(Global_Class.IMAGE_CONF_URL + "conf1.pdf", pdf);
        assertTrue(new String(fetch(pdf), StandardCharsets.US_ASCII).startsWith("%PDF"));
    }
}
