/*
 * Drives the screens where a user posts jobs, questions and conferences and requests author
 * services, under Robolectric against App_Host's backend server. A test picks a file by writing it
 * into the app's files directory and answering the chooser the screen started with a Uri for that
 * file. The app hands the upload to WorkManager, and the tests poll the server until it serves the
 * same bytes back. Each post list is reached by registering, opening the research tile and then
 * one add tile.
 */
package tech.pelvatec.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.pelvatec.poi.App_Host.click;
import static tech.pelvatec.poi.App_Host.fetch;
import static tech.pelvatec.poi.App_Host.next;
import static tech.pelvatec.poi.App_Host.register;
import static tech.pelvatec.poi.App_Host.row;
import static tech.pelvatec.poi.App_Host.toast;
import static tech.pelvatec.poi.App_Host.wait_until;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import tech.pelvatec.poi.activitys.Plagiarism_Activity;
import tech.pelvatec.poi.activitys.Splace_Screen_Activity;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;
import tech.pelvatec.poi.workmanager.FileUploadWorkManager;

/** Jobs 17-22: post jobs, questions and conferences with background upload, author services, crash handling. */
@RunWith(RobolectricTestRunner.class)
public class Post_Jobs_Test {

    /**
     * App_Host.start also clears WorkManager's singletons, so uploads() sees only work queued in
     * the current test.
     */
    @Before
    public void set_up() throws Exception {
        App_Host.start();
        // Granted up front so the browse buttons go straight to the chooser instead of asking for
        // permission; one test revokes it to check the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Registers a new user, clicks the research tile on Home and then the given add tile, and
     * returns the post list screen that opens.
     */
    private static Activity add_post(String mobile, int tile) throws Exception {
        click(register(mobile, "Poster", "").getWindow().getDecorView(), R.id.tview_research);
        click(next().getWindow().getDecorView(), tile);
        return next();
    }

    /** A file on the phone, picked in the chooser the screen opened; returns its bytes. */
    private static byte[] pick(Activity activity, Dialog dialog, int button, String name, String content) throws Exception {
        // Written first, so the Uri handed back below points at an existing file with known
        // content.
        File file = new File(activity.getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        dialog.findViewById(button).performClick();
        // The browse click must have started an activity for result; that request is the one
        // answered below.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Passing the same intent back lets receiveResult match the request code the screen used.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Read back from disk so callers compare the server's copy with exactly what was written.
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Upload work is tagged with the worker class name; get blocks until WorkManager answers the
     * query.
     */
    private static List<WorkInfo> uploads() throws Exception {
        return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(FileUploadWorkManager.class.getName()).get();
    }

    /** Deletes the only posted row: a server error reply keeps it, the next try removes it. */
    private static void delete_after_a_server_error(View posted, RecyclerView list) throws InterruptedException {
        // Precondition: the list holds exactly this one row. While the server returns 500 the
        // delete shows the connection message and the row stays, so the count is still 1. Once the
        // server answers again, the same row's delete empties the list.
        App_Host.server_fails(true);
        posted.findViewById(R.id.img_del).performClick();
        confirm();
        App_Host.shows_connection_message();
        assertEquals(1, list.getAdapter().getItemCount());
        App_Host.server_fails(false);
        posted.findViewById(R.id.img_del).performClick();
        confirm();
        wait_until(() -> list.getAdapter().getItemCount() == 0);
    }

    /**
     * Presses the positive button of the newest dialog; anything other than an appcompat
     * AlertDialog fails the cast.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Waits until the stand-in serves the uploaded file back with the same bytes. */
    private static void served(String url, byte[] content) throws Exception {
        // A fetch that throws, as it does on an HTTP error or a file not yet stored, counts as not
        // uploaded yet, so polling goes on for up to the 20 s of wait_until.
        wait_until(() -> {
            try {
                return java.util.Arrays.equals(fetch(url), content);
            } catch (Exception not_yet) {
                return false;
            }
        });
    }

    /**
     * A job needs a category: submitting with only a title and a company shows a toast. After
     * selecting index 1 and picking a PDF, which the dialog names in tview_image, the post goes
     * through. The row shows Pending at once while the file uploads in the background, and the
     * finished upload posts exactly one notification.
     */
    @Test
    public void post_a_job_with_a_pdf_uploaded_in_the_background_then_delete_it() throws Exception {
        Activity jobs = add_post("9300000001", R.id.llout_add_job);
        // A new user has no posts, so the no-data panel shows once the list reply arrives.
        wait_until(() -> jobs.findViewById(R.id.llout_no_data).getVisibility() == View.VISIBLE);
        click(jobs.getWindow().getDecorView(), R.id.fab_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_question)).setText("Night shift pharmacist");
        ((EditText) dialog.findViewById(R.id.edit_company)).setText("Care Pharmacy");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Select Category", toast());
        ((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(1);
        byte[] pdf = pick(jobs, dialog, R.id.btn_brows, "night_shift.pdf", "%PDF-1.4 job offer");
        assertEquals("night_shift.pdf", ((TextView) dialog.findViewById(R.id.tview_image)).getText().toString());
        dialog.findViewById(R.id.btn_submit).performClick();
        confirm();
        View posted = row(jobs, R.id.rview, "Night shift pharmacist");
        assertEquals("Pending", ((TextView) posted.findViewById(R.id.text_status)).getText().toString());

        served(Global_Class.JOB_FILE_URL + "night_shift.pdf", pdf);
        NotificationManager notifications = (NotificationManager) jobs.getSystemService(Context.NOTIFICATION_SERVICE);
        wait_until(() -> shadowOf(notifications).size() == 1);
        assertEquals("file upload successfully ", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

        delete_after_a_server_error(posted, jobs.findViewById(R.id.rview));
    }

    /**
     * The form checks fields in order: an empty question sets an error on that field, an empty
     * option D sets an error on it, and a missing answer gives a toast. Spinner index 3 maps to
     * (C) and index 4 to (D). A second question posted without a file leaves the upload count at
     * 1.
     */
    @Test
    public void post_a_question_checks_the_form_and_shows_its_answer_behind_the_switch() throws Exception {
        Activity questions = add_post("9300000002", R.id.llout_add_question);
        click(questions.getWindow().getDecorView(), R.id.fab_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText question = dialog.findViewById(R.id.edit_question);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Feed", question.getError().toString());
        question.setText("Which drug is an anticoagulant?");
        ((EditText) dialog.findViewById(R.id.edit_ans_a)).setText("Paracetamol");
        ((EditText) dialog.findViewById(R.id.edit_ans_b)).setText("Ibuprofen");
        ((EditText) dialog.findViewById(R.id.edit_ans_c)).setText("Warfarin");
        EditText option_d = dialog.findViewById(R.id.edit_ans_d);
        dialog.findViewById(R.id.btn_submit).performClick();
        // With options A to C filled, option D is the only empty field and gets the error.
        assertEquals("Please Enter Feed", option_d.getError().toString());
        option_d.setText("Aspirin");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Select Answer", toast());
        ((Spinner) dialog.findViewById(R.id.spinner_select_ans)).setSelection(3);
        byte[] image = pick(questions, dialog, R.id.btn_brows, "warfarin.png", "image bytes");
        dialog.findViewById(R.id.btn_submit).performClick();
        confirm();
        View posted = row(questions, R.id.rview, "Q.: Which drug is an anticoagulant?");
        assertEquals("Pending", ((TextView) posted.findViewById(R.id.text_status)).getText().toString());
        posted.findViewById(R.id.sw_show).performClick();
        assertEquals("(C) Warfarin", ((TextView) posted.findViewById(R.id.tview_ans)).getText().toString());
        served(Global_Class.QUESTION_IMG_URL + "warfarin.png", image);

        click(questions.getWindow().getDecorView(), R.id.fab_add);
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.edit_question)).setText("Which vitamin is fat soluble?");
        ((EditText) second.findViewById(R.id.edit_ans_a)).setText("Vitamin C");
        ((EditText) second.findViewById(R.id.edit_ans_b)).setText("Vitamin B12");
        ((EditText) second.findViewById(R.id.edit_ans_c)).setText("Folic acid");
        ((EditText) second.findViewById(R.id.edit_ans_d)).setText("Vitamin D");
        ((Spinner) second.findViewById(R.id.spinner_select_ans)).setSelection(4);
        second.findViewById(R.id.btn_submit).performClick();
        confirm();
        row(questions, R.id.rview, "Q.: Which vitamin is fat soluble?");
        // Only the first question had a picked image, so the second post queued no further upload
        // work.
        assertEquals(1, uploads().size());
    }

    /**
     * The from date is set through a DatePickerDialog and written to its field as year-month-day.
     * The image and the PDF are picked through separate browse buttons, and both must be served
     * back before the post is deleted.
     */
    @Test
    public void post_a_conference_with_dates_image_and_pdf_then_delete_it() throws Exception {
        Activity conferences = add_post("9300000003", R.id.llout_add_conference);
        click(conferences.getWindow().getDecorView(), R.id.fab_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.edit_title);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Feed", title.getError().toString());
        title.setText("Clinical pharmacy meet");
        dialog.findViewById(R.id.edit_from_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the month argument 0 appears as 01 in the field.
        picker.updateDate(2025, 0, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Lets the main thread deliver the date callback before the field is read.
        App_Host.idle(100);
        assertEquals("2025-01-05", ((TextView) dialog.findViewById(R.id.edit_from_date)).getText().toString());
        byte[] image = pick(conferences, dialog, R.id.btn_brows, "meet.png", "poster bytes");
        byte[] pdf = pick(conferences, dialog, R.id.btn_brows_pdf, "meet.pdf", "%PDF-1.4 programme");
        dialog.findViewById(R.id.btn_submit).performClick();
        confirm();
        View posted = row(conferences, R.id.rview, "Clinical pharmacy meet");
        assertEquals("Pending", ((TextView) posted.findViewById(R.id.text_status)).getText().toString());
        served(Global_Class.IMAGE_CONF_URL + "meet.png", image);
        served(Global_Class.IMAGE_CONF_URL + "meet.pdf", pdf);
        delete_after_a_server_error(posted, conferences.findViewById(R.id.rview));
    }

    /**
     * The form checks the name first, then effigation, then the others field only after its
     * checkbox is ticked, and finally shows a toast when no file has been picked. A content Uri
     * with no data behind it fails the send with a toast and closes the dialog. A Uri registered
     * with the content resolver is sent, listed as Pending, and opens at FILE_URL followed by its
     * file name.
     */
    @Test
    public void author_services_check_the_form_and_send_the_picked_file() throws Exception {
        register("9300000004", "Author", "");
        // Opened straight from an intent rather than through the Home tiles; register runs first
        // so a user exists for the request.
        Activity form = App_Host.open(new Intent(RuntimeEnvironment.getApplication(), Plagiarism_Activity.class));
        View screen = form.getWindow().getDecorView();
        click(screen, R.id.btn_submit);
        assertEquals("Please Enter Name", ((EditText) form.findViewById(R.id.edit_name)).getError().toString());
        App_Host.type(screen, R.id.edit_name, "Author");
        App_Host.type(screen, R.id.edit_email, "author@mail.test");
        click(screen, R.id.btn_submit);
        assertEquals("Please Enter Effigation", ((EditText) form.findViewById(R.id.edit_effigation)).getError().toString());
        App_Host.type(screen, R.id.edit_effigation, "College of Pharmacy");
        click(screen, R.id.cb_others);
        click(screen, R.id.btn_submit);
        assertEquals("Please Enter Others", ((EditText) form.findViewById(R.id.edit_others)).getError().toString());
        App_Host.type(screen, R.id.edit_others, "Formatting");
        click(screen, R.id.btn_submit);
        assertEquals("File Empty", toast());

        click(screen, R.id.btn_browser);
        ShadowActivity.IntentForResult lost = shadowOf(form).getNextStartedActivityForResult();
        // Nothing is registered for this Uri in the content resolver, so reading it fails.
        shadowOf(form).receiveResult(lost.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://documents.test/lost.docx")));
        click(screen, R.id.btn_submit);
        confirm();
        App_Host.idle(100);
        assertEquals("Something Went Wrongs Please Try Again.", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        byte[] thesis = "thesis text".getBytes(StandardCharsets.UTF_8);
        Uri picked = Uri.parse("content://documents.test/thesis.docx");
        // Registering the stream gives this Uri content that the app can read when it sends the
        // file.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(thesis));
        click(screen, R.id.btn_browser);
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        click(screen, R.id.btn_submit);
        confirm();
        View request = row(form, R.id.rview, "Pending");
        request.findViewById(R.id.llout_show).performClick();
        // Clicking the request starts an intent whose data is the address of the served file.
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        assertEquals(Global_Class.FILE_URL + "thesis.docx", url);
        served(url, thesis);
    }

    /**
     * The server fails before any list loads, so each own-post list and the author services screen
     * must show the connection toast with no dialog left open.
     */
    @Test
    public void own_post_and_author_service_lists_show_the_connection_message_on_a_server_error_reply() throws Exception {
        click(register("9300000006", "Poster", "").getWindow().getDecorView(), R.id.tview_research);
        Activity add_post = next();
        App_Host.server_fails(true);
        for (int tile : new int[] {R.id.llout_add_job, R.id.llout_add_question, R.id.llout_add_conference}) {
            click(add_post.getWindow().getDecorView(), tile);
            next();
            App_Host.shows_connection_message();
        }
        App_Host.open(new Intent(RuntimeEnvironment.getApplication(), Plagiarism_Activity.class));
        App_Host.shows_connection_message();
    }

    /**
     * With storage access denied, the PDF browse button asks for permission instead of opening a
     * chooser. Delivering a granted result then opens the chooser, whose wrapped intent asks for
     * application/pdf.
     */
    @Test
    public void the_pdf_chooser_opens_once_storage_access_is_granted() throws Exception {
        Activity conferences = add_post("9300000007", R.id.llout_add_conference);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(conferences.getWindow().getDecorView(), R.id.fab_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_brows_pdf).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(conferences).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Delivered by hand with the request's own code and permissions, as the system would do
        // after the user allows access.
        conferences.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(conferences).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    /**
     * The upload is queued for a path that was never written, and the work must finish in the
     * FAILED state.
     */
    @Test
    public void the_upload_of_a_file_that_is_gone_ends_as_failed_work() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new Global_Method().SendDataFile("gone.pdf", new File(app.getFilesDir(), "gone.pdf").getPath(), "jobs", app);
        wait_until("the upload to end", () -> {
            try {
                // get(0) throws until the work is queued, and that counts as not finished yet.
                return uploads().get(0).getState().isFinished();
            } catch (Exception not_yet) {
                return false;
            }
        });
        assertEquals(WorkInfo.State.FAILED, uploads().get(0).getState());
    }

    /**
     * An exception thrown on another thread reaches the app's handler. The handler logs it under
     * the ExceptionHandler tag, starts the splash screen and kills the process, and Robolectric's
     * shadows record each of these steps.
     */
    @Test
    public void an_uncaught_exception_on_a_background_thread_reopens_the_splash() throws Exception {
        Activity home = register("9300000005", "Crash", "");
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("background failure");
        });
        worker.start();
        // Joining makes sure the handler has run before the checks below.
        worker.join();
        assertTrue(next() instanceof Splace_Screen_Activity);
        assertTrue(ShadowLog.getLogsForTag("ExceptionHandler").get(0).msg.contains("background failure"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
