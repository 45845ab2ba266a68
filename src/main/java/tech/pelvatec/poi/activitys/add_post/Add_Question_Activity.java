/*
 * Shows the questions stored for the user whose mobile number is saved in preferences, and lets
 * that user add a multiple-choice question through a form dialog. onCreate calls init and then
 * start. start wires the toolbar and the add button and loads the list through loaddata. The add
 * button opens a dialog that checks the fields and asks for confirmation, then hands every value
 * to Add_Question, which posts them and reloads the list on success. A picture is picked through
 * askForPermission, then showChooser (directly or from onRequestPermissionsResult), then
 * onActivityResult, which fills file_pathsend and the dialog's label reached through the static
 * Global_Class.textView_select_image.
 */
package tech.pelvatec.poi.activitys.add_post;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.adapters.Add_new_MCQS_Question_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;
import tech.pelvatec.poi.globalclass.RealFilePathUtil;

public class Add_Question_Activity extends AppCompatActivity {

    private static final String TAG = "CONFENECR";
    /**
     * Request code for the image picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult opens the picker
     * only for this code.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 124;
    boolean image_valve_123 = false;
    String select_answer = "";
    /**
     * These optional selections hold "" when the spinner still shows its placeholder entry, and
     * are rebuilt on each submit.
     */
    String select_category = "";
    String select_sub = "";
    String select_state = "";
    /**
     * Absolute path of the picked picture, or "" when none is chosen for the current dialog.
     */
    String file_pathsend = "";
    String select_year = "";
    RecyclerView rview;
    Add_new_MCQS_Question_Activity_Adapter add_new_mcqs_question_activity_adapter;
    ProgressDialog progressDialog;
    Toolbar toolbar;
    FloatingActionButton fab_add;
    /**
     * Preferences "MYPRIF1", whose "MYPRIF_MOBILE" value identifies the user in both the list
     * request and the add request.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on, any thread without its own handler passes uncaught exceptions to
        // ExceptionHandler, which is built with this activity.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.add_question_layout);
        // init must run before start, because start uses the toolbar, fab_add and rview found
        // there.
        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.tbar);
        toolbar.setTitle("Add Question");
        rview = findViewById(R.id.rview);
        fab_add = findViewById(R.id.fab_add);
    }

    private void start() {
        sharedPreferences = getSharedPreferences("MYPRIF1", MODE_PRIVATE);

        // A single progress dialog is shared by loaddata and Add_Question, so each path shows it
        // before its request and dismisses it in its callbacks.
        progressDialog = new Global_Method().ShowDialog(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the bar only after setSupportActionBar has been called
        // above.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only closes this screen.
                finish();
            }
        });

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog with new listeners is built on every tap, so field values never
                // carry over from an earlier form.
                final Dialog dialog = new Dialog(Add_Question_Activity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_add_question_layout);


                Spinner spinner_select_category = dialog.findViewById(R.id.spinner_select_category);
                Spinner spinner_select_sub = dialog.findViewById(R.id.spinner_select_sub);
                Spinner spinner_select_state = dialog.findViewById(R.id.spinner_select_state);
                Spinner spinner_select_year = dialog.findViewById(R.id.spinner_select_year);
                final Spinner spinner_select_ans = dialog.findViewById(R.id.spinner_select_ans);

                Button btn_brows = dialog.findViewById(R.id.btn_brows);
                EditText edit_ans_a = dialog.findViewById(R.id.edit_ans_a);
                EditText edit_ans_b = dialog.findViewById(R.id.edit_ans_b);
                EditText edit_ans_c = dialog.findViewById(R.id.edit_ans_c);
                EditText edit_ans_d = dialog.findViewById(R.id.edit_ans_d);
                EditText edit_question = dialog.findViewById(R.id.edit_question);
                EditText edit_desc = dialog.findViewById(R.id.edit_desc);
                TextView tview_image = dialog.findViewById(R.id.tview_image);
                // Stored statically so that onActivityResult, which has no reference to this
                // dialog, can write the picked file name into it.
                Global_Class.textView_select_image = tview_image;
                // Cleared so that a picture picked for an earlier dialog is not uploaded with this
                // one.
                file_pathsend = "";

                btn_brows.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the permission is missing, askForPermission returns false; the
                        // picker then opens from onRequestPermissionsResult once access is
                        // granted.
                        if (askForPermission()) {
                            showChooser();
                        }
                    }
                });
                Button btn_submit = dialog.findViewById(R.id.btn_submit);
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run top to bottom and stop at the first field that is empty after
                        // trimming, so only one error shows at a time. The description and the
                        // four filter spinners are not required.
                        if (edit_question.getText().toString().trim().equals("")) {
                            edit_question.requestFocus();
                            edit_question.setError("Please Enter Feed");
                        } else if (edit_ans_a.getText().toString().trim().equals("")) {
                            edit_ans_a.requestFocus();
                            edit_ans_a.setError("Please Enter Feed");
                        } else if (edit_ans_b.getText().toString().trim().equals("")) {
                            edit_ans_b.requestFocus();
                            edit_ans_b.setError("Please Enter Feed");
                        } else if (edit_ans_c.getText().toString().trim().equals("")) {
                            edit_ans_c.requestFocus();
                            edit_ans_c.setError("Please Enter Feed");
                        } else if (edit_ans_d.getText().toString().trim().equals("")) {
                            edit_ans_d.requestFocus();
                            edit_ans_d.setError("Please Enter Feed");
                        } else if (spinner_select_ans.getSelectedItem().equals("Select Answer")) {
                            new Global_Method().ToastShow(getApplicationContext(), "Please Select Answer");
                        } else {

                            // Copies the text of the answer field that the chosen letter names;
                            // for example, "B" gives edit_ans_b's text. Any other letter leaves
                            // the previous value in place.
                            if (spinner_select_ans.getSelectedItem().equals("A")) {
                                select_answer = edit_ans_a.getText().toString();
                            } else if (spinner_select_ans.getSelectedItem().equals("B")) {
                                select_answer = edit_ans_b.getText().toString();
                            } else if (spinner_select_ans.getSelectedItem().equals("C")) {
                                select_answer = edit_ans_c.getText().toString();

                            } else if (spinner_select_ans.getSelectedItem().equals("D")) {
                                select_answer = edit_ans_d.getText().toString();

                            }
                            // Reset before reading, so a placeholder entry becomes "" instead of
                            // keeping a value from an earlier submit.
                            select_category = "";
                            select_sub = "";
                            select_state = "";
                            select_year = "";

                            if (!spinner_select_category.getSelectedItem().equals("Select Category")) {
                                select_category = spinner_select_category.getSelectedItem().toString();
                            }
                            if (!spinner_select_sub.getSelectedItem().equals("Select Subject")) {
                                select_sub = spinner_select_sub.getSelectedItem().toString();
                            }
                            if (!spinner_select_state.getSelectedItem().equals("Select State")) {
                                select_state = spinner_select_state.getSelectedItem().toString();
                            }
                            if (!spinner_select_year.getSelectedItem().equals("Select Year")) {
                                select_year = spinner_select_year.getSelectedItem().toString();
                            }

                            // Nothing is sent until the user confirms. "No" closes only this
                            // confirmation and leaves the form open with its values.
                            new AlertDialog.Builder(Add_Question_Activity.this)
                                    .setTitle("Confirm Add")
                                    .setMessage("Are You Sure You Want to Add ? ")
                                    .setIcon(R.drawable.ic_cloud_done_black_24dp)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            try {

                                                // Sends the stored mobile number as the user id, the
                                                // spinner letter rather than the answer text, and
                                                // the label text as the image name (the picked file
                                                // name, or "" when none was picked).
                                                Add_Question(dialog,
                                                        sharedPreferences.getString("MYPRIF_MOBILE", "").trim(),
                                                        "" + select_category, "" + select_sub,
                                                        "" + select_state, "" + select_year, "" + edit_question.getText().toString(),
                                                        "" + edit_ans_a.getText().toString(), "" + edit_ans_b.getText().toString(), "" + edit_ans_c.getText().toString(),
                                                        "" + edit_ans_d.getText().toString().trim(), "" + edit_desc.getText().toString().trim(), "" + spinner_select_ans.getSelectedItem().toString(),
                                                        "" + tview_image.getText().toString());


                                            } catch (Exception e) {
                                                // Catches only exceptions raised while building or
                                                // starting the request; network results arrive later
                                                // in Add_Question's callbacks.
                                                new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                                            }
                                        }

                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .show();

                        }
                    }
                });

                // The form opens without a title bar, because FEATURE_NO_TITLE was requested
                // before setContentView.
                dialog.show();


            }
        });

        try {
            // Initial list load. Only exceptions thrown while starting the request reach this
            // toast; network errors are handled in the callback.
            loaddata();
        } catch (Exception e) {
            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");

        }
    }

    /**
     * Each call builds a new adapter from the server's list, so after a successful add the whole
     * list is replaced. The progress dialog stays up until one of the callbacks dismisses it.
     */
    public void loaddata() {
        progressDialog.show();
        Call<Data_Model_Array> call = Retrofit_Call.getApi().Getdata("poi", "get_question", sharedPreferences.getString("MYPRIF_MOBILE", ""));
        call.enqueue(new Callback<Data_Model_Array>() {

            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                Data_Model_Array data = response.body();
                // Only the exact string "true" counts as success; any other value shows the
                // empty-state layout instead.
                if (data.getSuccess().equals("true")) {

                    ArrayList<Data_Model> users = (ArrayList<Data_Model>) data.getData();
                    add_new_mcqs_question_activity_adapter = new Add_new_MCQS_Question_Activity_Adapter(getApplicationContext(), users, Add_Question_Activity.this);
                    add_new_mcqs_question_activity_adapter.notifyDataSetChanged();
                    rview.setAdapter(add_new_mcqs_question_activity_adapter);
                    // A grid with one column, which lays the items out as a single vertical list.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    rview.setLayoutManager(gridLayoutManager);
                    findViewById(R.id.llout_no_data).setVisibility(View.GONE);

                } else {
                    findViewById(R.id.llout_no_data).setVisibility(View.VISIBLE);

                }

                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {

                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                // On a network failure the empty-state layout is shown, even if a list from an
                // earlier load is still attached to rview.
                findViewById(R.id.llout_no_data).setVisibility(View.VISIBLE);
                progressDialog.dismiss();

            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only this activity's permission request code is handled here; every other code goes to
        // the superclass.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty grantResults array, which arrives when the request is interrupted, is
                // treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showChooser();
                } else {
                    new Global_Method().ToastShow(getApplicationContext(), "Permission Denied!");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Posts the new question. On success it closes the form dialog passed in and reloads the list.
     * On any other outcome the form stays open, so the user can submit again.
     */
    private void Add_Question(final Dialog dialog, String user_id, String category, String subject,
                              String state, String year, String question,
                              String ans_a, String ans_b, String ans_c, String ans_d, String desc, String select_ans, String image) {

        progressDialog.show();
        // A file is sent only when a picture was chosen. file_pathsend is set in onActivityResult
        // and cleared in showChooser and when a new dialog opens, so it keeps its value only for
        // another submit of the same dialog.
        if (!file_pathsend.equals("")) {
            // Passes the picture's path and its name, with "ques", to Global_Method.SendDataFile.
            // The question request below is sent without waiting for that call.
            new Global_Method().SendDataFile(image, file_pathsend, "ques",getApplicationContext());
        }

        // Every field except desc and image is trimmed here; desc and ans_d were already trimmed
        // by the caller.
        Call<Data_Model_Array> call = Retrofit_Call.getApi().Add_Question_img("poi", "add_question123", user_id.trim(),
                category.trim(), subject.trim(), state.trim(), year.trim(), question.trim(),
                ans_a.trim(), ans_b.trim(), ans_c.trim(), ans_d.trim(), desc, select_ans.trim(),
                image);
        image_valve_123 = false;
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : 111111111" + new Gson().toJson(response.body()));
                // Dismissed first: the reload on success shows it again while it loads.
                progressDialog.dismiss();
                try {

                    Data_Model_Array data = response.body();
                    // When success is not "true", no message is shown and the form stays open for
                    // another attempt.
                    if (data.getSuccess().equals("true")) {
                        dialog.dismiss();
                        loaddata();


                        // Shows the server's own message after the list reload has started.
                        new Global_Method().ToastShow(getApplicationContext(), data.getMsg());
                    }
                } catch (Exception e) {
                    // A response body that cannot be read, for example when it is null, ends here
                    // in a generic toast.
                    new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");

                }

            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Clears the label and the stored path before the picker opens, so cancelling the picker
     * leaves no picture chosen.
     */
    private void showChooser() {
        try {
            if (Global_Class.textView_select_image != null) {
                Global_Class.textView_select_image.setText("");
            }
            file_pathsend = "";
            Intent intent = new Intent();
            // Asks for any image type through ACTION_GET_CONTENT, wrapped in a chooser so the user
            // can pick which app supplies it.
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_SELECT);

        } catch (Exception e) {

        }
    }


    private boolean askForPermission() {
        // Below Android 6.0 (API 23), permissions are granted at install time, so the method
        // returns true at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                // When the user has refused before, an explanation is shown first, and the request
                // is made only if they press OK.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showMessageOKCancel(
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(Add_Question_Activity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                            REQUEST_CODE_ASK_PERMISSIONS);
                                }
                            });
                    // Both request branches return false, so the caller does not open the picker;
                    // onRequestPermissionsResult opens it after a grant.
                    return false;
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Cancel just closes the message. The button colours are set in onShow, because getButton
     * returns the buttons only once the dialog has been shown.
     */
    private void showMessageOKCancel(DialogInterface.OnClickListener okListener) {
        final AlertDialog dialog = new AlertDialog.Builder(Add_Question_Activity.this)
                .setMessage("You need to grant access to Read External Storage")
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(Add_Question_Activity.this, android.R.color.holo_blue_light));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(Add_Question_Activity.this, android.R.color.holo_red_light));
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick does nothing here, which leaves the label and path that
        // showChooser cleared.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT) {

                Uri filePath = null;
                try {
                    filePath = data.getData();
                    File actualImageFile = null;
                    // RealFilePathUtil turns the content Uri into a file-system path. Any
                    // exception here, or from missing data, shows a toast and leaves file_pathsend
                    // as "".
                    actualImageFile = new File(RealFilePathUtil.getPath(getApplicationContext(), filePath));
                    if (Global_Class.textView_select_image != null) {
                        // Only the name is shown; for example, a path ending in "/pic.jpg" shows
                        // "pic.jpg", and that name is sent as the image field.
                        Global_Class.textView_select_image.setText(actualImageFile.getName());
                    }
                    // Add_Question uploads this absolute path through SendDataFile.
                    file_pathsend = actualImageFile.getAbsolutePath();
                    Log.d("0000000", "file name : " + actualImageFile.getName() + " , path :" + actualImageFile.getAbsolutePath());

                } catch (Exception e) {
                    new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                }

            }
        }
        // The superclass still receives every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The static label would otherwise keep this screen's dialog, and the screen, alive.
        Global_Class.textView_select_image = null;
        super.onDestroy();
    }
}
