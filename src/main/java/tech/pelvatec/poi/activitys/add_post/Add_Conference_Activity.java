/*
 * Lists the signed-in user's conferences from the server and lets them add a new one through a
 * form dialog with an optional image and PDF. onCreate wires the views in init, then start sets up
 * the toolbar, the add button and the first load through loaddata. Each browse button in the form
 * stores its label in the shared static Global_Class.textView_select_image, checks storage
 * permission and opens a system chooser; onActivityResult writes the picked file's name to that
 * label and its path to file_pathsend or file_path_send_pdf. A confirmed submit calls
 * Add_Data_with_img, which sends any chosen files, posts the form fields and, on success, closes
 * the form and reloads the list. Both requests identify the user by the mobile number stored under
 * "MYPRIF_MOBILE" in preferences.
 */
package tech.pelvatec.poi.activitys.add_post;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.DatePicker;
import android.widget.EditText;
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
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.adapters.Add_Conference_Activity_adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;
import tech.pelvatec.poi.globalclass.RealFilePathUtil;

/**
 * Everything runs on the main thread: Retrofit delivers its callbacks there, so the fields below
 * are read and written without locking.
 */
public class Add_Conference_Activity extends AppCompatActivity {
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    RecyclerView recyclerView;
    Add_Conference_Activity_adapter add_conference_activity_adapter;
    ProgressDialog progressDialog;
    FloatingActionButton fab_add;
    /**
     * Absolute paths of the image and PDF picked for the open form. An empty string means no file
     * was picked, which is how Add_Data_with_img decides whether to upload anything.
     */
    String file_pathsend = "", file_path_send_pdf = "";
    private static final String TAG = "CONFENECR";
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 124;
    /**
     * Filled from the current calendar each time a date picker opens, so every picker starts on
     * today rather than on the last date chosen.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Request codes that let onActivityResult tell an image pick from a PDF pick.
     */
    private static final int REQUEST_CODE_SELECT = 100, REQUEST_CODE_SELECT_PDF = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so a crash during init or start also reaches
        // ExceptionHandler. The handler is process-wide and applies to every thread, not only this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Add_Conference_Activity.this));
        setContentView(R.layout.add_conference_layout);
        // init must run first, because start uses the toolbar, the add button and the progress
        // dialog that init assigns.
        init();
        start();
    }

    private void init() {
        // The private "MYPRIF1" preferences hold the mobile number that loaddata and
        // Add_Data_with_img send to the server.
        sharedPreferences = getSharedPreferences("MYPRIF1", Context.MODE_PRIVATE);
        progressDialog = new Global_Method().ShowDialog(Add_Conference_Activity.this);
        toolbar = findViewById(R.id.tbar);
        toolbar.setTitle("Add Conference");
        recyclerView = findViewById(R.id.rview);
        fab_add = findViewById(R.id.fab_add);
        // Clears this shared static each time the screen is created, so no value from an earlier
        // screen carries over.
        Global_Class.CLICK_URL_CONFERENCE = "";
    }

    private void start() {
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar, so these calls must follow it.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Builds a fresh form dialog on every tap, so no field text carries over between forms.
        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(Add_Conference_Activity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_add_conference_layout);
                final EditText edit_title = dialog.findViewById(R.id.edit_title);
                final TextView edit_from_date = dialog.findViewById(R.id.edit_from_date);
                final TextView edit_to_date = dialog.findViewById(R.id.edit_to_date);
                final EditText edit_venue = dialog.findViewById(R.id.edit_venue);
                final EditText edit_organizer = dialog.findViewById(R.id.edit_organizer);
                final TextView edit_end_date = dialog.findViewById(R.id.edit_end_date);
                final EditText edit_urls = dialog.findViewById(R.id.edit_urls);
                final EditText edit_desc = dialog.findViewById(R.id.edit_desc);
                final Button btn_brows = dialog.findViewById(R.id.btn_brows);
                final Button btn_pdf = dialog.findViewById(R.id.btn_brows_pdf);
                final TextView tview_image = dialog.findViewById(R.id.tview_image);
                final TextView tview_pdf = dialog.findViewById(R.id.tview_pdf);
                final Button btn_submit = dialog.findViewById(R.id.btn_submit);
                // The file paths are activity fields, not fields of the dialog, so they are reset
                // here; otherwise files picked in a previous form would be uploaded with this one.
                file_pathsend = "";
                file_path_send_pdf = "";
                btn_pdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label is stored before the permission check, because after a
                        // permission grant onRequestPermissionsResult reads its id to decide which
                        // chooser to open.
                        Global_Class.textView_select_image = tview_pdf;
                        if (askForPermission()) {
                            showChooserPDF();
                        }
                    }
                });
                btn_brows.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Global_Class.textView_select_image = tview_image;
                        if (askForPermission()) {
                            showChooser();
                        }
                    }
                });
                edit_from_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same picker setup is repeated for the from, to and end dates; each
                        // writes only to its own TextView.
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Add_Conference_Activity.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        // DatePicker months start at zero, hence the +1. Month
                                        // index 2 becomes "3", and days and months stay unpadded,
                                        // so single digits appear without a leading zero before
                                        // Dateformate reformats the string.
                                        String sdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                        String formatted_date = new Global_Method().Dateformate(sdate);
                                        edit_from_date.setText(formatted_date);
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });
                edit_to_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Add_Conference_Activity.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        String sdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                        String formatted_date = new Global_Method().Dateformate(sdate);
                                        edit_to_date.setText(formatted_date);
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });
                edit_end_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Add_Conference_Activity.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        String sdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                        String formatted_date = new Global_Method().Dateformate(sdate);
                                        edit_end_date.setText(formatted_date);
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the title is required; every other field, including the dates and
                        // attachments, may be sent empty.
                        if (edit_title.getText().toString().trim().equals("")) {
                            edit_title.requestFocus();
                            edit_title.setError("Please Enter Feed");
                        } else {
                            AlertDialog.Builder builder =
                                    new AlertDialog.Builder(Add_Conference_Activity.this)
                                            .setTitle("Confirm Add")
                                            .setMessage("Are You Sure You Want to Add ? ")
                                            .setIcon(R.drawable.ic_cloud_done_black_24dp)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialogInterface, int whichButton) {
                                                    try {
                                                        // The image and PDF arguments are the label texts,
                                                        // meaning the picked file names, not the paths. The
                                                        // paths reach the upload through the fields.
                                                        Add_Data_with_img(dialog,
                                                                edit_title.getText().toString().trim(),
                                                                edit_desc.getText().toString().trim(),
                                                                edit_urls.getText().toString().trim(),
                                                                edit_end_date.getText().toString(),
                                                                tview_image.getText().toString(),
                                                                edit_from_date.getText().toString(),
                                                                edit_to_date.getText().toString(),
                                                                edit_venue.getText().toString(),
                                                                edit_organizer.getText().toString(),
                                                                tview_pdf.getText().toString()
                                                        );
                                                    } catch (Exception e) {
                                                        // Only exceptions thrown synchronously while
                                                        // building or sending the request reach this catch;
                                                        // server and network errors arrive in the callbacks.
                                                        new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                                                    }
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Closes only the confirmation; the form stays open
                                                    // with its entries intact.
                                                    dialog.dismiss();
                                                }
                                            });
                            builder.show();
                        }
                    }
                });
                dialog.show();
            }
        });
        // A failed request is reported through onFailure, so this catch only covers exceptions
        // thrown while the call is built or enqueued.
        try {
            loaddata();
        } catch (Exception e) {
            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
        }
    }

    public void loaddata() {
        // Both callbacks dismiss this dialog, so it stays up until the server answers or the
        // request fails.
        progressDialog.show();
        // If no mobile number is stored, the empty default is sent and the server decides what to
        // return.
        Call<Data_Model_Array> call = Retrofit_Call.getApi().Getdata("poi", "get_conference", sharedPreferences.getString("MYPRIF_MOBILE", ""));
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                Data_Model_Array response_get = response.body();
                // The server reports success as the string "true" rather than as a boolean.
                if (response_get.getSuccess().equals("true")) {
                    // The adapter and layout manager are rebuilt on every load, so the reload
                    // after an add replaces the whole list.
                    ArrayList<Data_Model> data = (ArrayList<Data_Model>) response_get.getData();
                    add_conference_activity_adapter = new Add_Conference_Activity_adapter(getApplicationContext(), data, Add_Conference_Activity.this);
                    add_conference_activity_adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(add_conference_activity_adapter);
                    recyclerView.setHasFixedSize(true);

                    // A grid with a span count of 1 lays the items out as a single column.
                    GridLayoutManager layoutManager = new GridLayoutManager(Add_Conference_Activity.this.getApplicationContext(), 1);
                    recyclerView.setLayoutManager(layoutManager);


                    // The empty-state view is hidden only on success; a "false" reply and a
                    // network failure both show it.
                    findViewById(R.id.llout_no_data).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.llout_no_data).setVisibility(View.VISIBLE);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                // The list from an earlier load stays in place on failure; only the empty-state
                // view is shown over it.
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                findViewById(R.id.llout_no_data).setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }
        });
    }

    private void showChooserPDF() {
        try {
            // The label and path are cleared before the chooser opens, so a cancelled pick leaves
            // both empty instead of keeping an earlier file.
            if (Global_Class.textView_select_image != null) {
                Global_Class.textView_select_image.setText("");
            }
            file_path_send_pdf = "";

            Intent target = new Intent();
            target.setType("application/pdf");
            target.setAction(Intent.ACTION_GET_CONTENT);

            Intent intent = Intent.createChooser(target, "Select PDF");
            // The result is handled in onActivityResult under REQUEST_CODE_SELECT_PDF. Any
            // exception while launching is ignored, which leaves the label and path cleared.
            startActivityForResult(intent, REQUEST_CODE_SELECT_PDF);
        } catch (Exception e) {
        }
    }

    private void showChooser() {
        try {
            if (Global_Class.textView_select_image != null) {
                Global_Class.textView_select_image.setText("");
            }
            // Same reset as for the PDF chooser; a cancelled pick leaves no image selected.
            file_pathsend = "";

            Intent target = new Intent();
            target.setType("image/*");
            target.setAction(Intent.ACTION_GET_CONTENT);

            Intent intent = Intent.createChooser(target, "Select Picture");
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns a result other than RESULT_OK and changes nothing, so the
        // cleared label and path stay empty.
        if (resultCode == android.app.Activity.RESULT_OK) {
            try {
                if (requestCode == REQUEST_CODE_SELECT_PDF) {
                    Uri selectedfile = data.getData(); //The uri with the location of the file
                    RealFilePathUtil realfile = new RealFilePathUtil();
                    // RealFilePathUtil turns the content Uri into a file path, which becomes a
                    // File so the code can take its name for the label and its absolute path for
                    // the upload.
                    String path = realfile.getPath(getApplicationContext(), selectedfile);
                    File file = new File(path);
                    if (Global_Class.textView_select_image != null) {
                        Global_Class.textView_select_image.setText(file.getName());
                    }
                    // This path is what Add_Data_with_img uploads; the label only holds the file
                    // name.
                    file_path_send_pdf = file.getAbsolutePath();
                    Log.d("0000000", "file name : " + file.getName() + " , path :" + file.getAbsolutePath());
                } else {
                    // Any other request code is ignored here and still reaches super below.
                    if (requestCode == REQUEST_CODE_SELECT) {
                        Uri selectedfile = data.getData(); //The uri with the location of the file
                        RealFilePathUtil realfile = new RealFilePathUtil();
                        String path = realfile.getPath(getApplicationContext(), selectedfile);
                        File file = new File(path);
                        if (Global_Class.textView_select_image != null) {
                            Global_Class.textView_select_image.setText(file.getName());
                        }
                        file_pathsend = file.getAbsolutePath();
                        Log.d("0000000", "file name : " + file.getName() + " , path :" + file.getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                // A failure while resolving the path shows a toast and leaves the label and path
                // empty, as cleared before the chooser opened.
                new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
            }
        }
        // Called for every result, including those handled above, so the base class still sees
        // results it needs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean askForPermission() {
        // Before API 23, storage permission is granted at install time, so the chooser may open at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returns true only when the permission is already held. Otherwise it starts a request
            // and returns false, and the chooser opens later from onRequestPermissionsResult if
            // the user grants it.
            if (ContextCompat.checkSelfPermission(Add_Conference_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // After an earlier denial the rationale dialog is shown first. Only its OK button
                // sends the request; Cancel ends the flow with no chooser.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Add_Conference_Activity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showMessageOKCancel(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(Add_Conference_Activity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    REQUEST_CODE_ASK_PERMISSIONS);
                        }
                    });
                    // Returns false at once, because the dialog is asynchronous and the outcome
                    // arrives later through onRequestPermissionsResult.
                    return false;
                }
                ActivityCompat.requestPermissions(Add_Conference_Activity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        } else {
            return true;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only one permission is requested, so the first result is the only one checked.
                // An empty result array, which comes from an interrupted request, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // the browse button pressed last set the label; its chooser opens
                    if (Global_Class.textView_select_image.getId() == R.id.tview_pdf) {
                        showChooserPDF();
                    } else {
                        showChooser();
                    }
                } else {
                    new Global_Method().ToastShow(getApplicationContext(), "Permission Denied!");
                }
                break;
            default:
                // Request codes this screen did not issue go to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showMessageOKCancel(DialogInterface.OnClickListener okListener) {
        final AlertDialog dialog = new AlertDialog.Builder(Add_Conference_Activity.this)
                .setMessage("You need to grant access to Read External Storage")
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create();

        // Button colours can only be set once the dialog is shown, because getButton returns the
        // buttons only after the dialog has been created and displayed.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(Add_Conference_Activity.this, android.R.color.holo_blue_light));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(Add_Conference_Activity.this, android.R.color.holo_red_light));
            }
        });
        dialog.show();
    }

    /**
     * The form's field values are captured as strings when the user confirms the submit. The
     * dialog is passed in so the form can be closed only after the server accepts the post.
     */
    public void Add_Data_with_img(final Dialog dialog, String title, String desc, String urls, String end_date,
                                  String image, String from_date, String to_date, String venue, String organizer, String pdf_url) {
        progressDialog.show();
        // A file is sent only if one was picked for this form. The stored label text, the file
        // name, is passed with the path so the server can match it to the name sent in the post.
        if (!file_pathsend.equals("")) {
            new Global_Method().SendDataFile(image, file_pathsend, "confrence", getApplicationContext());
        }
        if (!file_path_send_pdf.equals("")) {
            new Global_Method().SendDataFile(pdf_url, file_path_send_pdf, "confrence", getApplicationContext());
        }
        // The post carries the file names, not the files themselves, so the server relies on the
        // uploads above for the actual files.
        Call<Data_Model_Array> call = Retrofit_Call.getApi().Add_Conference_IMG("poi", "add_confrence_img", sharedPreferences.getString("MYPRIF_MOBILE", ""),
                title, desc, end_date, urls, image, from_date, to_date, venue, organizer, pdf_url);
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                // Dismissed first: the reload on success shows it again while it loads.
                progressDialog.dismiss();
                try {
                    Data_Model_Array response_get = response.body();
                    // When the reply is not "true", the form stays open with its entries, so the
                    // user can change them and submit again.
                    if (response_get.getSuccess().equals("true")) {
                        dialog.dismiss();
                        // The reload rebuilds the list, so the new conference appears without
                        // restarting the screen.
                        loaddata();
                        new Global_Method().ToastShow(getApplicationContext(), response_get.getMsg());
                    }
                } catch (Exception e) {
                    // Failures while reading the reply, including one thrown inside the success
                    // branch, end here after the progress dialog has already been dismissed.
                    new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                }
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                // On a network failure the form stays open, so the user can retry the same
                // entries.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The static label would otherwise keep this screen's dialog, and the screen, alive.
        Global_Class.textView_select_image = null;
        super.onDestroy();
    }
}
