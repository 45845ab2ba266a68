/*
 * Collects a new user's sign-up details, checks them on the device and posts them to the remote
 * API through Retrofit. init binds the views and opens the "MYPRIF1" preferences, and start
 * attaches a click handler that validates the fields in a fixed order before calling
 * SendData_Registration. That method shows the shared progress dialog and enqueues the call. A
 * reply with success "true" and a non-blank first name stores the login values in preferences and
 * opens Home_Activity as a fresh task. Every reply or failure ends with a toast and the dialog
 * dismissed.
 */
package tech.pelvatec.poi.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Registration_Activity extends AppCompatActivity {

    EditText edit_ref,edit_mobile,edit_password,edit_fname,edit_email,edit_address;
    SharedPreferences sharedPreferences;
    /**
     * The response callback writes the login keys through this editor, so it must be created in
     * init before any request is sent.
     */
    SharedPreferences.Editor editor;
    TextView btn_register;
    ProgressDialog progressDialog;
    String refreshedToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sets the process-wide default handler for uncaught exceptions on every thread,
        // replacing whatever handler was installed before.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.registration_activity_new);
        init();
        start();
    }

    private void init() {
        sharedPreferences = this.getSharedPreferences("MYPRIF1", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        edit_ref=findViewById(R.id.edit_ref);
        // One dialog is built here and reused by every request: SendData_Registration shows it,
        // and both callbacks dismiss it.
        progressDialog = new Global_Method().ShowDialog(Registration_Activity.this);
        edit_mobile=findViewById(R.id.edit_mobile);
        edit_password=findViewById(R.id.edit_password);
        edit_fname=findViewById(R.id.edit_fname);
        edit_email=findViewById(R.id.edit_email);
        edit_address=findViewById(R.id.edit_address);
        btn_register=findViewById(R.id.btn_register);
    }

    private void start() {
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first failing field, which gets the error and focus. A
                // 9-character mobile stops at the length rule even if the password is empty.
                // Email, address and referral are never checked, so they may be sent empty.
                if (edit_mobile.getText().toString().trim().equals("")) {
                    edit_mobile.setError("Enter Mobile No");
                    edit_mobile.requestFocus();
                } else if (edit_mobile.getText().toString().trim().length() != 10) {
                    edit_mobile.setError("Mobile No Must be 10 digit");
                    edit_mobile.requestFocus();
                } else if (edit_password.getText().toString().trim().equals("")) {
                    edit_password.setError("Enter Password");
                    edit_password.requestFocus();
                } else if (edit_password.getText().toString().trim().length()<4) {
                    edit_password.setError("Password must be Minimum 4 digit");
                    edit_password.requestFocus();
                } else if (edit_fname.getText().toString().trim().equals("")) {
                    edit_fname.setError("Enter Name");
                    edit_fname.requestFocus();
                }
                else {
                    try {
                        // Every occurrence of "POI" is stripped from the referral, so "POI123" is
                        // sent as "123". The "" + prefix makes each argument a string.
                        SendData_Registration(""+edit_fname.getText().toString().trim(),
                                        ""+edit_ref.getText().toString().trim().replace("POI",""),
                                        ""+edit_address.getText().toString().trim(),
                                        ""+edit_mobile.getText().toString().trim(),
                                        ""+edit_email.getText().toString().trim(),
                                        ""+edit_password.getText().toString().trim(),
                                        refreshedToken);
                    } catch (Exception e) {
                        // Only exceptions thrown while building or enqueueing the call reach this
                        // catch; errors inside the asynchronous callbacks do not.
                        new Global_Method().ToastShow(getApplicationContext(),"Something Went Wrongs Please Try Again.");
                    }
                }
            }
        });
    }
    /**
     * The arguments are forwarded in the API's order, after the fixed values "poi" and
     * "registration". In Java, "" + null gives the text "null".
     */
    public void SendData_Registration(String fname, String ref, String address, String mobile_no, String email, String pass, String token) {
        progressDialog.show();
        Call<Data_Model_Array> call = Retrofit_Call
                .getApi()
                .Registration("poi", "registration", "" + fname, "" + ref, "" + address, "" + mobile_no,
                        "" + email, "" + pass, "" + token);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views and dialog can be touched here.
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                Data_Model_Array data_model_array = response.body();
                if (data_model_array.getSuccess().equals("true")) {
                    ArrayList<Data_Model> data_model_arrayList = (ArrayList<Data_Model>) data_model_array.getData();
                    // Only the first record is read. A blank first name saves nothing and opens
                    // nothing, but the server message is still shown below.
                    if (!data_model_arrayList.get(0).getFname().toString().trim().equals("")) {
                        // The splash screen reads MYPRIF_LOGIN "TRUE" to skip login on the next
                        // launch. The stored name joins first and last name with a space, so "A"
                        // and "B" become "A B".
                        editor.putString("MYPRIF_LOGIN", "TRUE");
                        editor.putString("MYPRIF_LOGIN_USER_ID", mobile_no);
                        editor.putString("MYPRIF_LOGIN_USER_PASS", pass);
                        editor.putString("MYPRIF_LOGIN_ID", "" + data_model_arrayList.get(0).getId().toString());
                        editor.putString("MYPRIF_MOBILE", mobile_no);
                        editor.putString("MYPRIF_EMAIL", "" + data_model_arrayList.get(0).getEmail().toString());
                        editor.putString("MYPRIF_NAME", "" + data_model_arrayList.get(0).getFname().toString() + " " + data_model_arrayList.get(0).getLname().toString());
                        editor.putString("MYPRIF_ADDRESS", "" + data_model_arrayList.get(0).getAddress().toString());

                        // commit writes synchronously, so the values are on disk before the next
                        // screen starts.
                        editor.commit();
                        editor.apply();

                        Intent intent_next = new Intent(Registration_Activity.this, Home_Activity.class);
                        // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so
                        // Back from Home does not return to the form.
                        intent_next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent_next);

                    }
                }
                // This runs for every parsed reply, success or not, so the server's message
                // appears even while Home is opening.
                new Global_Method().ToastShow(getApplicationContext(),data_model_array.getMsg());
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                // Retrofit calls onFailure when the request cannot be completed or its body cannot
                // be converted.
                new Global_Method().ToastShow(getApplicationContext(),"Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();
            }
        });

    }
}
