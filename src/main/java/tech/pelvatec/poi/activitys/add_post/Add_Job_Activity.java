/*
 * The activity lists the user's job posts, loaded from the server into a one-column list, and lets
 * the user add a new post through a dialog form that can carry a PDF. The floating button opens
 * the form. Its browse button checks the storage read permission and then opens a PDF picker, and
 * onActivityResult stores the picked path in file_pathsend and shows the file name in a shared
 * static label. Submitting asks for confirmation, then Add_Data sends the file if one was picked
 * and posts the fields. On success it closes the form and calls loaddata again to refresh the
 * list. Both server calls use the mobile number saved in preferences, and both share one progress
 * dialog.
 */
package tech.pelvatec.poi.activitys.add_post;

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
import tech.pelvatec.poi.adapters.Add_Job_List_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;
import tech.pelvatec.poi.globalclass.RealFilePathUtil;

public class Add_Job_Activity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView rview;
    FloatingActionButton fab_add;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * This code links the picker's result to its case in onActivityResult, and the code below it
     * tags the storage permission requests.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 124;
    /**
     * Absolute path of the picked PDF, or empty when nothing is picked. Add_Data sends a file only
     * when this is non-empty. Opening the form or the picker clears it, so an earlier pick is
     * never attached to a new post.
     */
    String file_pathsend = "";
    Add_Job_List_Activity_Adapter add_job_list_activity_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the layout is built, so crashes during setup also reach the handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.add_job_layout);
        // init must run first, because start uses the toolbar, list and button that init looks up.
        init();
        start();
    }

    private void init() {
        // loaddata and Add_Data both read the mobile number from this file. A missing key becomes
        // an empty string.
        sharedPreferences = getSharedPreferences("MYPRIF1", Context.MODE_PRIVATE);
        // One progress dialog is shared by loading and adding. Each callback dismisses it when it
        // finishes.
        progressDialog = new Global_Method().ShowDialog(Add_Job_Activity.this);
        toolbar = findViewById(R.id.tbar);
        toolbar.setTitle("Add Jobs");

        rview = findViewById(R.id.rview);
        fab_add = findViewById(R.id.fab_add);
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

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Add_Job_Activity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_add_job_layout);

                EditText edit_ans_a = dialog.findViewById(R.id.edit_ans_a);
                EditText edit_company = dialog.findViewById(R.id.edit_company);
                EditText edit_area = dialog.findViewById(R.id.edit_area);
                EditText edit_location = dialog.findViewById(R.id.edit_location);
                EditText edit_phoneno = dialog.findViewById(R.id.edit_phoneno);
                EditText edit_email = dialog.findViewById(R.id.edit_email);
                EditText edit_ans_b = dialog.findViewById(R.id.edit_ans_b);
                EditText edit_ans_d = dialog.findViewById(R.id.edit_ans_d);
                Spinner spinner1 = dialog.findViewById(R.id.spinner1);
                EditText edit_question = dialog.findViewById(R.id.edit_question);
                Button btn_brows = dialog.findViewById(R.id.btn_brows);
                TextView tview_image = dialog.findViewById(R.id.tview_image);
                // Puts this dialog's label in a static field so onActivityResult, which runs after
                // the picker returns, can write the chosen file name into it.
                Global_Class.textView_select_image = tview_image;
                // A new form starts with no file attached, even if the last form had one.
                file_pathsend = "";
                btn_brows.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // askForPermission returns false whenever it has to ask for access. So the
                        // tap that triggers the request does not open the picker; a later tap
                        // after access is granted does.
                        if (askForPermission()) {
                            showChooser();
                        }
                    }
                });
                Button btn_submit = dialog.findViewById(R.id.btn_submit);
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The placeholder spinner entry blocks submission with a toast and leaves
                        // the form open. Any other entry goes to the confirmation dialog.
                        if (spinner1.getSelectedItem().toString().trim().equals("Select Category")) {
                            new Global_Method().ToastShow(getApplicationContext(), "Please Select Category");
                        } else {
                            new AlertDialog.Builder(Add_Job_Activity.this).setTitle("Confirm Add")
                                    .setMessage("Are You Sure You Want to Add ? ")
                                    .setIcon(R.drawable.ic_cloud_done_black_24dp)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int whichButton) {
                                            try {
                                                // Mapping of fields to parameters: title comes from
                                                // edit_question, description from edit_ans_b, url
                                                // from edit_ans_a, and the image name is whatever
                                                // the label shows. Company is the only field passed
                                                // without trimming.
                                                Add_Data(dialog, spinner1.getSelectedItem().toString(), edit_question.getText().toString().trim()
                                                        , edit_ans_b.getText().toString().trim(), edit_area.getText().toString().trim(),
                                                        edit_location.getText().toString().trim(), edit_email.getText().toString().trim(),
                                                        edit_phoneno.getText().toString().trim(), edit_ans_a.getText().toString().trim(),
                                                        edit_company.getText().toString(), tview_image.getText().toString());
                                            } catch (Exception ex) {
                                                // Catches exceptions thrown while the call is being
                                                // built. Failures in the callbacks are handled
                                                // inside Add_Data.
                                                new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                                            }
                                        }
                                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                });
                dialog.show();
            }
        });

        // loaddata runs once during setup. Add_Data calls it again after each successful add.
        try {
            loaddata();
        } catch (Exception e) {
            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
        }
    }

    public void loaddata() {
        progressDialog.show();
        // Fixed "poi" and "get_job" arguments plus the stored mobile number. enqueue returns at
        // once, and Retrofit delivers the callbacks on the main thread, so the views can be
        // changed there.
        Retrofit_Call.getApi().Getdata("poi", "get_job", sharedPreferences.getString("MYPRIF_MOBILE", "")).enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                Data_Model_Array data_model_array = response.body();
                // Success is the literal string "true". Any other value shows the no-data layout
                // and leaves the current list as it is.
                if (data_model_array.getSuccess().equals("true")) {
                    ArrayList<Data_Model> data_models = (ArrayList<Data_Model>) data_model_array.getData();
                    // A new adapter is built on every load, so a reload replaces the whole list
                    // instead of merging into it.
                    add_job_list_activity_adapter = new Add_Job_List_Activity_Adapter(getApplicationContext(), data_models, Add_Job_Activity.this);
                    add_job_list_activity_adapter.notifyDataSetChanged();
                    rview.setAdapter(add_job_list_activity_adapter);
                    rview.setHasFixedSize(true);
                    // A span count of 1 makes the grid a single vertical column.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    rview.setLayoutManager(gridLayoutManager);
                    findViewById(R.id.llout_no_data).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.llout_no_data).setVisibility(View.VISIBLE);
                }
                // The dialog is dismissed in both branches.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                // A network failure also shows the no-data layout, on top of the toast.
                findViewById(R.id.llout_no_data).setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }
        });
    }


    /**
     * The parameter order differs from the order Add_Job takes its arguments (the description and
     * url come after company there). Map each value by name when changing either list.
     */
    public void Add_Data(Dialog dialog, String cat, String text_title, String text_desc, String text_area, String text_location, String text_email, String text_phoneno,
                         String text_url, String text_company, String image_name) {
        // The Add_Data callbacks dismiss this dialog. On success, loaddata shows it again while it
        // reloads.
        progressDialog.show();
        // The file is sent only when a pick was recorded. The label's file name and the string
        // "jobs" go along with the stored path.
        if (!file_pathsend.equals("")) {
            new Global_Method().SendDataFile(image_name, file_pathsend, "jobs", getApplicationContext());
        }
        // The "None" spinner entry is sent to the server as an empty category.
        if (cat.equals("None")) {
            cat = "";
        }
        // Add_Job takes: mobile, category, title, area, location, phone, email, company,
        // description, url, image name. The last three are the values that come earlier in
        // Add_Data's own parameter list.
        Retrofit_Call.getApi().Add_Job("poi", "add_job",
                sharedPreferences.getString("MYPRIF_MOBILE", ""),
                cat, text_title, text_area, text_location,
                text_phoneno, text_email, text_company,
                text_desc, text_url, image_name)
                .enqueue(new Callback<Data_Model_Array>() {
                    @Override
                    public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                        Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                        // Dismissed first: the reload on success shows it again while it loads.
                        progressDialog.dismiss();
                        try {
                            Data_Model_Array data_model_array = response.body();
                            // Only on success does the form close, show the server's message and
                            // reload. Any other result leaves the form open with its fields filled
                            // and shows no message.
                            if (data_model_array.getSuccess().equals("true")) {
                                dialog.dismiss();
                                new Global_Method().ToastShow(getApplicationContext(), data_model_array.getMsg());
                                loaddata();
                            }
                        } catch (Exception e) {
                            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                        }
                    }

                    @Override
                    public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                        new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                        Log.d("GGGGGG", "Error : " + t.toString());
                        // On failure the form dialog stays open so the user can submit again.
                        progressDialog.dismiss();
                    }
                });
    }

    // For API 23+ you need to grant run time permission
    private boolean askForPermission() {
        // Below API 23, or when access is already granted, this returns true at once and the
        // picker may open.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(Add_Job_Activity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED)) {

            // When the system asks for a rationale, usually after an earlier denial, the request
            // waits for the user to tap OK in the explanation dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Add_Job_Activity.this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showMessageOKCancel(
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(Add_Job_Activity.this,
                                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                            }
                        });
                return false;
            }
            // Without a rationale the request goes straight to the system. The picker opens on the
            // next browse tap once access is granted.
            ActivityCompat.requestPermissions(Add_Job_Activity.this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    private void showMessageOKCancel(DialogInterface.OnClickListener okListener) {
        // Cancel has no listener, so it only closes this dialog and no permission request is made.
        final AlertDialog dialog = new AlertDialog.Builder(Add_Job_Activity.this)
                .setMessage("You need to grant access to Read External Storage")
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create();

        // The buttons are recoloured in onShow because getButton returns them only once the dialog
        // is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat
                        .getColor(Add_Job_Activity.this, android.R.color.holo_blue_light));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat
                        .getColor(Add_Job_Activity.this, android.R.color.holo_red_light));
            }
        });
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code is handled here. Every code, this one included, is then
        // passed on to super.
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                try {
                    // When the picker returns no Intent, for example after the user backs out,
                    // this line throws and the catch shows the error toast. The stored path stays
                    // empty because showChooser already cleared it.
                    Uri uri = data.getData();
                    // RealFilePathUtil turns the returned Uri into a file-system path, which File
                    // then wraps to get the name and absolute path.
                    String real_path = new RealFilePathUtil().getPath(getApplicationContext(), uri);
                    File file = new File(real_path);
                    // The label can be null after onDestroy has cleared the static field.
                    if (Global_Class.textView_select_image != null)
                        Global_Class.textView_select_image.setText("" + file.getName());

                    // This path is what Add_Data later checks to decide whether to send a file.
                    file_pathsend = file.getAbsolutePath();
                    Log.d("0000000", "file name : " + file.getName() + " , path :" + file.getAbsolutePath());
                } catch (Exception e) {
                    new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showChooser() {
        try {
            // Clears the label and path before picking, so a cancelled pick leaves nothing
            // selected.
            if (Global_Class.textView_select_image != null)
                Global_Class.textView_select_image.setText("");
            file_pathsend = "";
            Intent intent = new Intent();
            // Only PDF content is requested, and the chooser lets the user pick which app supplies
            // it.
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(
                    Intent.createChooser(intent, "Select PDF"), REQUEST_CODE_SELECT);
        } catch (Exception e) {
            // Any failure to launch the picker is reported as the phone not being supported.
            new Global_Method().ToastShow(getApplicationContext(), "Your Phone Not Supported");
        }
    }

    @Override
    protected void onDestroy() {
        // The static label would otherwise keep this screen's dialog, and the screen, alive.
        Global_Class.textView_select_image = null;
        // The static label is cleared first, before the base class finishes tearing down the
        // screen.
        super.onDestroy();
    }
}
