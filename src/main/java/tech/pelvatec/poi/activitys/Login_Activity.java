/*
 * Handles sign-in by mobile number and password, a forgot-password dialog, and a link to
 * Registration_Activity. The login button checks both fields and calls SendData_Login. When the
 * server reports success with a non-blank first name, the profile is saved to the "MYPRIF1"
 * preferences through the shared editor, and Home_Activity opens on a cleared stack. Forgot_Pass
 * sends the entered mobile number and writes the server's message into the dialog. onDestroy
 * dismisses the dialog and cancels any login still in flight.
 */
package tech.pelvatec.poi.activitys;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class Login_Activity extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    /**
     * Created once in init and reused for every write in SendData_Login.
     */
    SharedPreferences.Editor editor;
    EditText edit_mobile,edit_password;
    TextView btn_login,btn_signup,tview_forgot;
    ProgressDialog progressDialog;

    /**
     * Stays null until the first login attempt, which is why onDestroy checks it.
     */
    Call<Data_Model_Array> login_call;

    String refreshedToken;//android Token

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.login_activity_layout);
        init();
        start();
    }

    private void init() {
        edit_mobile=findViewById(R.id.edit_mobile);
        edit_password=findViewById(R.id.edit_password);
        btn_login=findViewById(R.id.btn_login);
        btn_signup=findViewById(R.id.btn_signup);
        tview_forgot=findViewById(R.id.tview_forgot);
        sharedPreferences=getSharedPreferences("MYPRIF1",MODE_PRIVATE);
        editor=sharedPreferences.edit();
        progressDialog=new Global_Method().ShowDialog(this);

    }

    private void start() {

        tview_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on every tap, and its views are looked up in the
                // dialog's own layout, not the activity's.
                Dialog dialog = new Dialog(Login_Activity.this);
                dialog.setTitle("Forgot Password");
                dialog.setContentView(R.layout.dialog_forgot_pass);
                EditText edit_email=dialog.findViewById(R.id.edit_mobile_123);

                TextView tview_msg=dialog.findViewById(R.id.tview_msg);

                View btn_regs=dialog.findViewById(R.id.btn_forgot);
                btn_regs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The empty check trims, but the length check does not, so "9876543210 "
                        // with a trailing space is 11 characters and is rejected.
                        if(edit_email.getText().toString().trim().equals("")){
                            edit_email.setError("Please Enter Mobile No");
                            edit_email.requestFocus();
                        }else if(edit_email.getText().toString().length()!=10){
                            edit_email.setError("Mobile no must be 10 digit");
                            edit_email.requestFocus();
                        }
                        else {
                            try {
                                Forgot_Pass(edit_email,tview_msg);
                            }catch (Exception e){
                                new Global_Method().ToastShow(getApplicationContext(),"Something Went Wrongs Please Try Again.");
                            }

                        }

                    }
                });

                dialog.show();


            }
        });
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Login_Activity.this, Registration_Activity.class);
                startActivity(intent);
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mobile field is checked first; only the first empty field gets the error and
                // the focus.
                if(edit_mobile.getText().toString().trim().equals("")){
                    edit_mobile.setError("Enter Mobile No");
                    edit_mobile.requestFocus();
                }else if(edit_password.getText().toString().trim().equals("")){
                    edit_password.setError("Enter Password");
                    edit_password.requestFocus();
                }
                else {
                    try {
                        // Both values are trimmed before sending, so spaces around the password
                        // are dropped.
                        SendData_Login(edit_mobile.getText().toString().trim(),edit_password.getText().toString().trim()+"");
                    }catch (Exception e){
                        new Global_Method().ToastShow(getApplicationContext(),"Something Went Wrongs Please Try Again.");

                    }
                }
            }
        });


    }

    /**
     * Shows the dialog and queues the login request. The reply is handled on the main thread,
     * where the dialog is dismissed on every path.
     */
    public void SendData_Login(final String mobile,final  String pass) {
        progressDialog.show();

        // Concatenating with "" turns a null refreshedToken into the text "null", since nothing in
        // this class assigns it.
        login_call = Retrofit_Call.getApi().Login("poi","login",mobile+"",pass+"",refreshedToken+"");
        login_call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Data_Model_Array dataModelArray = response.body();
                String succ = dataModelArray.getSuccess();

                // Only "true" continues; any other value shows the server's msg as a toast.
                if(succ.equals("true")){

                    ArrayList<Data_Model> arrayList=(ArrayList<Data_Model>)dataModelArray.getData();

                    // Reads record 0, so a success reply needs at least one record. A blank first
                    // name saves nothing and gives no toast; only the dialog closes.
                    if(!arrayList.get(0).getFname().toString().trim().equals("")){
                        // Stores a login flag, the mobile and password as typed, the record id,
                        // and the profile. The name is first and last name joined by one space, so
                        // first "A" and last "B" give "A B".
                        editor.putString("MYPRIF_LOGIN","TRUE");
                        editor.putString("MYPRIF_LOGIN_USER_ID",mobile);
                        editor.putString("MYPRIF_LOGIN_USER_PASS",pass);
                        editor.putString("MYPRIF_LOGIN_ID",arrayList.get(0).getId().toString());

                        editor.putString("MYPRIF_MOBILE",mobile);
                        editor.putString("MYPRIF_EMAIL",arrayList.get(0).getEmail().toString());
                        editor.putString("MYPRIF_NAME",arrayList.get(0).getFname().toString()+" "+arrayList.get(0).getLname().toString());
                        editor.putString("MYPRIF_ADDRESS",arrayList.get(0).getAddress().toString());

                        // commit writes at once and returns whether it worked; the apply after it
                        // repeats the write asynchronously.
                        editor.commit();
                        editor.apply();
                        Intent intent=new Intent(Login_Activity.this,Home_Activity.class);
                        // NEW_TASK with CLEAR_TOP starts Home_Activity and removes any activities
                        // above an existing instance of it in the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                }else {
                    new Global_Method().ToastShow(getApplicationContext(),dataModelArray.getMsg());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                // A login cancelled by onDestroy shows no toast.
                if (!call.isCanceled()) {
                    new Global_Method().ToastShow(getApplicationContext(),"Please Connect the Internet and  Try Again.");
                }
                Log.d("GGGGGG","Error : "+t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends an empty third argument and the entered mobile number as the fourth. The outcome goes
     * to the dialog's message view and to a toast. The call is local, so onDestroy cannot cancel
     * it.
     */
    public void Forgot_Pass(final EditText email, final TextView tview_msg) {

        progressDialog.show();
        // The number is sent untrimmed, exactly as typed.
        Call<Data_Model_Array> call = Retrofit_Call.getApi().Forgot("poi","forgot","",email.getText().toString()+"");
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG","data : "+new Gson().toJson(response.body()));

                Data_Model_Array dataModelArray=response.body();
                String succ=dataModelArray.getSuccess();
                if(succ.equals("true")){
                    // Clearing the field means a second tap fails the empty check instead of
                    // resending.
                    email.setText("");
                    tview_msg.setText(dataModelArray.getMsg());
                    // Green text marks success, and red text in the else branch marks a refusal,
                    // both inside the open dialog.
                    tview_msg.setTextColor(getResources().getColorStateList(R.color.text_green));
                    new Global_Method().ToastShow(getApplicationContext(),dataModelArray.getMsg());
                }else {
                    tview_msg.setText(dataModelArray.getMsg());
                    tview_msg.setTextColor(Color.RED);
                    new Global_Method().ToastShow(getApplicationContext(),dataModelArray.getMsg());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                // This toasts on every failure; there is no isCanceled check here.
                new Global_Method().ToastShow(getApplicationContext(),"Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG","Error : "+t.toString());
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // a login still running when the screen goes is dropped with it
        progressDialog.dismiss();
        // Cancels only the most recent login request, since each attempt overwrites login_call.
        if(login_call!=null){
            login_call.cancel();
        }
        super.onDestroy();
    }
}
