/*
 * Lets a user request author services. The user enters a name, email and effigation text, ticks
 * service checkboxes, picks a file and submits; the screen also lists their earlier requests.
 * onCreate opens the "MYPRIF1" preferences, whose "MYPRIF_MOBILE" value identifies the user in
 * both requests. It then runs init, start and AllowRunTimePermission in that order. The file
 * picker result lands in onActivityResult, which stores the Uri and the resolved path. The submit
 * button validates the fields, requires a picked file, asks for confirmation and calls
 * Upload_File. Upload_File hands the file to Global_Method.SendDataFile and posts the form through
 * Retrofit, and a "true" reply clears the form and reloads the list.
 */
package tech.pelvatec.poi.activitys;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.adapters.Plagiarism_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Method;
import tech.pelvatec.poi.globalclass.RealFilePathUtil;

public class Plagiarism_Activity extends AppCompatActivity {
    private static final String TAG = "TTTT";
    /**
     * uri is set only by a successful pick in onActivityResult and cleared after a successful
     * upload. The submit button treats a non-null uri as proof that a file was chosen.
     */
    Uri uri;
    TextView tview_filename;
    Button btn_browser;
    Button btn_submit;
    EditText edit_name;
    EditText edit_email;
    EditText edit_effigation;
    EditText edit_others;
    CheckBox cb_language;
    CheckBox cb_plagiarism;
    CheckBox cb_article_writing;
    CheckBox cb_topic;
    CheckBox cb_others;
    Toolbar toolbar;

    ProgressDialog progressDialog;
    Plagiarism_Activity_Adapter plagiarism_activity_adapter;
    RecyclerView recyclerView;
    String PdfNameHolder;
    /**
     * PdfPathHolder holds the filesystem path resolved from the picked Uri, and Upload_File builds
     * its File from it.
     */
    String PdfPathHolder;
    String PdfID;
    SharedPreferences sharedPreferences;
    /**
     * Upload_File overwrites this with the current time in milliseconds on each upload.
     */
    String file_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(
                new ExceptionHandler(Plagiarism_Activity.this));

        setContentView(R.layout.plagirism_add_layout);
        // The private preferences opened here supply the mobile number that both requests send. If
        // no "MYPRIF_MOBILE" entry exists, an empty string is sent.
        sharedPreferences=getSharedPreferences("MYPRIF1",MODE_PRIVATE);
        init();
        start();
        // The permission is requested after the views are set up. The answer arrives in
        // onRequestPermissionsResult under request code 1.
        AllowRunTimePermission();
    }


    private void init() {

        // The dialog is created first because start calls loaddata, which shows it.
        progressDialog = new Global_Method().ShowDialog(this);

        toolbar = findViewById(R.id.tbar);
        toolbar.setTitle("Author Services");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Plagiarism_Activity.this.finish();
            }
        });

        tview_filename = findViewById(R.id.tview_filename);
        btn_browser = findViewById(R.id.btn_browser);
        btn_submit = findViewById(R.id.btn_submit);
        recyclerView = findViewById(R.id.rview);
        edit_name = findViewById(R.id.edit_name);
        edit_email = findViewById(R.id.edit_email);
        edit_effigation = findViewById(R.id.edit_effigation);
        edit_others = findViewById(R.id.edit_others);
        // The others text box stays hidden until cb_others is ticked.
        edit_others.setVisibility(View.GONE);
        cb_language = findViewById(R.id.cb_language);
        cb_plagiarism = findViewById(R.id.cb_plagiarism);
        cb_article_writing = findViewById(R.id.cb_article_writing);
        cb_topic = findViewById(R.id.cb_topic);
        cb_others = findViewById(R.id.cb_others);

    }

    private void start() {


        cb_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking cb_others clears the text as well as hiding the box. Upload_File
                // always sends the box's text, so without the clear a hidden value would still be
                // submitted.
                if (cb_others.isChecked()) {

                    edit_others.setVisibility(View.VISIBLE);
                } else {
                    edit_others.setText("");
                    edit_others.setVisibility(View.GONE);

                }

            }
        });
        btn_browser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                intent.setType("*/*");

                intent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(
                        Intent.createChooser(intent, "Select Pdf"),
                        100);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and only the first empty field gets focus and an error.
                // Text is trimmed, so a name of "  " counts as empty.
                if (edit_name.getText().toString().trim().equals("")) {
                    edit_name.requestFocus();
                    edit_name.setError("Please Enter Name");

                } else if (edit_email.getText().toString().trim().equals("")) {
                    edit_email.requestFocus();
                    edit_email.setError("Please Enter Email");

                } else if (edit_effigation.getText().toString().trim().equals("")) {
                    edit_effigation.requestFocus();
                    edit_effigation.setError("Please Enter Effigation");

                } else if (edit_others.getText().toString().trim().equals("") && cb_others.isChecked()) {
                    edit_others.requestFocus();
                    edit_others.setError("Please Enter Others");

                } else {

                    if (uri != null) {

                        new AlertDialog.Builder(Plagiarism_Activity.this).setTitle("Confirm Add")
                                .setMessage("Are You Sure You Want to Add ? ").setIcon(R.drawable.ic_cloud_done_black_24dp)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        // This catch handles exceptions thrown synchronously
                                        // inside Upload_File, for example new File failing when
                                        // PdfPathHolder is null. It dismisses the dialog that
                                        // Upload_File may already have shown.
                                        try {
                                            Upload_File();
                                        } catch (Exception ex) {
                                            progressDialog.dismiss();
                                            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                                        }


                                    }

                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {

                                dialog.dismiss();
                            }

                        }).show();

                    } else {

                        new Global_Method().ToastShow(getApplicationContext(), "File Empty");
                    }


                }
            }
        });

        // Loads the user's earlier requests as soon as the screen opens.
        try {
            loaddata();

        } catch (Exception ex) {
            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
        }

    }



    public void Upload_File() {
        progressDialog.show();

        // PdfNameHolder and file_name both receive the current time in milliseconds as a decimal
        // string.
        file_name = String.valueOf(System.currentTimeMillis());

        PdfNameHolder = file_name;

        // getName keeps only the last path segment, so "/storage/x/report.pdf" gives "report.pdf",
        // which is the name sent with the form.
        File file = new File(PdfPathHolder);
        // Each service flag is sent as the string "1" when ticked and "0" otherwise. Ticking only
        // plagiarism and topic sends "0", "1", "0", "1".
        String language = "0";
        String plagiarism = "0";
        String article_writing = "0";
        String topic = "0";
        if (cb_language.isChecked()) {
            language = "1";
        }
        if (cb_plagiarism.isChecked()) {
            plagiarism = "1";
        }
        if (cb_article_writing.isChecked()) {
            article_writing = "1";
        }
        if (cb_topic.isChecked()) {
            topic = "1";
        }
        // The file itself goes to the files folder in the background, as the add_post screens do.
        new Global_Method().SendDataFile(file.getName(), PdfPathHolder, "files", getApplicationContext());

        // Arguments are positional and must follow the order of Upload_File in Retrofit_Call's
        // interface: action, mobile, name, email, effigation, the four flags, the others text,
        // then the file's name.
        Call<Data_Model_Array> call = Retrofit_Call.getApi().Upload_File("poi", "upload_plagiarism", sharedPreferences.getString("MYPRIF_MOBILE",""), edit_name.getText().toString(),
                edit_email.getText().toString().trim(),
                edit_effigation.getText().toString().trim(), language, plagiarism, article_writing, topic, edit_others.getText().toString().trim(), file.getName());
        // The request runs asynchronously, and both callbacks dismiss the progress dialog shown at
        // the start of Upload_File.
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(@NonNull Call<Data_Model_Array> call, @NonNull Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                Data_Model_Array data_model_array = response.body();
                if (data_model_array.getSuccess().equals("true")) {
                    // Clearing uri forces the user to pick a file again before the next submit.
                    uri = null;
                    tview_filename.setText("");

                    edit_effigation.setText("");
                    edit_email.setText("");
                    edit_name.setText("");
                    edit_others.setText("");
                    cb_plagiarism.setChecked(false);
                    cb_article_writing.setChecked(false);
                    cb_topic.setChecked(false);
                    cb_language.setChecked(false);
                    // setChecked does not fire cb_others' click listener, so edit_others keeps its
                    // current visibility. Its text was already cleared above.
                    cb_others.setChecked(false);


                    try {
                        // Reloads the list so the new request appears. loaddata finds the dialog
                        // already showing, and the dismiss just below closes it before this reload
                        // answers.
                        loaddata();

                    } catch (Exception ex) {
                        new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                    }


                }
                // The server's msg is shown whether or not success was "true".
                new Global_Method().ToastShow(getApplicationContext(), data_model_array.getMsg());
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(@NonNull Call<Data_Model_Array> call, Throwable t) {
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();
            }
        });


    }

    public void loaddata() {
        progressDialog.show();

        // Fetches only the requests tied to the stored mobile number.
        Call<Data_Model_Array> call = Retrofit_Call.getApi().Getdata("poi", "get_plagiarism",sharedPreferences.getString("MYPRIF_MOBILE",""));
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(@NonNull Call<Data_Model_Array> call, @NonNull Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                Data_Model_Array data_model_array = response.body();
                // Same pattern as the notes list: only a success value of "true" replaces the
                // adapter, with a new one shown in a single column.
                if (data_model_array.getSuccess().equals("true")) {

                    ArrayList<Data_Model> arrayList = (ArrayList<Data_Model>) data_model_array.getData();
                    plagiarism_activity_adapter = new Plagiarism_Activity_Adapter(Plagiarism_Activity.this.getApplicationContext(), arrayList);
                    plagiarism_activity_adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(plagiarism_activity_adapter);
                    recyclerView.setHasFixedSize(true);
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(Plagiarism_Activity.this.getApplicationContext(), 1);
                    recyclerView.setLayoutManager(layoutManager);
                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(@NonNull Call<Data_Model_Array> call, Throwable t) {
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code 100 is handled, and only when the result is OK and
        // carries a data Uri.
        if (requestCode == 100 && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            try {


                uri = data.getData();

                // Upload_File later opens the path returned here, and the text view shows it as
                // the chosen file.
                PdfPathHolder = RealFilePathUtil.getPath(Plagiarism_Activity.this, uri);

                // If getPath returned null, toString throws and the catch shows a toast. uri stays
                // set in that case.
                tview_filename.setText(PdfPathHolder.toString());
            } catch (Exception ex) {
                new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
            }

        }
    }

    public void AllowRunTimePermission() {

        // shouldShowRequestPermissionRationale returns true only after an earlier plain denial. In
        // that case no request is made; otherwise, including when the permission is already
        // granted, it is requested.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(Plagiarism_Activity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {

            ActivityCompat.requestPermissions(Plagiarism_Activity.this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 1:
                // An empty grantResults array means the request was cancelled, and it is treated
                // the same as a denial.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new Global_Method().ToastShow(getApplicationContext(), "Permission Denied!");

                }
                break;
        }
    }
}
