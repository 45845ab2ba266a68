/*
 * Confirms the phone number in Global_Class.MOBILE_NO with Firebase phone authentication before
 * registration. init shows the number, starts verification, wires the login button and starts a
 * waiting counter. Firebase reports back through mCallbacks: onCodeSent stores the verification id
 * a typed code is paired with, and onVerificationCompleted can finish without typing. Both paths
 * end in signInWithPhoneAuthCredential. On success it keeps the entered code in
 * Global_Class.MOBILE_OTP and opens Registration_Activity as a fresh task. onDestroy closes the
 * dialog and stops the counter.
 */
package tech.pelvatec.poi.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class VerifyMobile extends AppCompatActivity {

    EditText otp;
    TextView login,tview_otp_no,tview_counter;
    String no;
    /**
     * The counter is changed both on the Timer thread and on the UI thread.
     */
    int count=0;
    Timer timer;
    /**
     * This stays null until onCodeSent fires, and the login button refuses codes while it is null.
     */
    private String mVerificationId;
    private FirebaseAuth mAuth;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_verify_mobile);
        init();
    }

    private void init() {
        tview_counter=findViewById(R.id.tview_counter);
        tview_otp_no=findViewById(R.id.tview_otp_no);
        tview_otp_no.setText("We have sent 6 digit code \n on "+ Global_Class.MOBILE_NO);
        progressDialog = new Global_Method().ShowDialog(VerifyMobile.this);
        otp = findViewById(R.id.otp);
        mAuth = FirebaseAuth.getInstance();
        no = Global_Class.MOBILE_NO;
        // Verification starts during creation, so the code can arrive before the user touches
        // anything.
        sendVerificationCode(no);

        login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String code = otp.getText().toString().trim();

                // Codes shorter than 6 characters are rejected here, so "12345" fails and "123456"
                // goes on. Longer codes pass and Firebase decides on them.
                if (code.isEmpty() || code.length() < 6) {
                    otp.setError("Enter valid code");
                    otp.requestFocus();
                    return;
                }
                // A code typed before onCodeSent has no verification id to pair with yet.
                if (mVerificationId == null) {
                    new Global_Method().ToastShow(getApplicationContext(), "Please wait for the code to be sent...");
                    return;
                }

                verifyVerificationCode(code);
            }
        });

        // The Timer thread first fires after 1000 ms and then every 3000 ms. Each tick raises
        // count and posts a label update, which shows count and raises it again.
        timer  = new Timer ();
        timer.  scheduleAtFixedRate ( new TimerTask () {
                                          @Override
                                          public void run () {
                                              runOnUiThread ( new Runnable () {
                                                  @Override
                                                  public void run () {
                                                          tview_counter.setText(""+count+" sec wating for the OTP");
                                                          count++;
                                                  }
                                              } );
                                              count++;
                                          }
                                      },
                1000 ,
                3000 );
    }

    private void sendVerificationCode(String number) {
        // "+91" is always put in front, so MOBILE_NO must hold the number without a country code.
        // Firebase waits up to 60 seconds and runs the callbacks on the main thread.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91" + number,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks);
    }

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            // This id is what verifyVerificationCode pairs with the typed code to build a
            // credential.
            mVerificationId = s;
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // Firebase gives a null SMS code when verification finishes without one; then the
            // credential it hands over signs in as it is.
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                // Filling the field first means the code saved to MOBILE_OTP on success is the one
                // Firebase delivered.
                otp.setText(code);
                verifyVerificationCode(code);
            } else {
                signInWithPhoneAuthCredential(phoneAuthCredential);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // Only Firebase's message is shown; the counter keeps running and no new request is
            // started.
            new Global_Method().ToastShow(getApplicationContext(),e.getMessage());
        }
    };

    private void verifyVerificationCode(String code) {
        // The dialog shown here is dismissed when sign-in completes, whatever the outcome.
        progressDialog.show();
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        signInWithPhoneAuthCredential(credential);
    }
    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so it never outlives this window, and the counter stops.
        progressDialog.dismiss();
        // Cancelling stops any further ticks from posting label updates after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(VerifyMobile.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // When Firebase completed without an SMS code, this holds whatever the
                            // user typed, which may be empty.
                            Global_Class.MOBILE_OTP=otp.getText().toString().trim();

                            Intent intent=new Intent(VerifyMobile.this,Registration_Activity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            String message = "Somthing is wrong, we will fix it soon...";
                            // Only an invalid-credential error gets the specific message; any
                            // other failure shows the general one.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                message = "Invalid code entered...";
                            }
                            new Global_Method().ToastShow(getApplicationContext(),message);

                        }
                        // The dialog is closed on both outcomes, after the toast or after the next
                        // screen has been requested.
                        progressDialog.dismiss();
                    }
                });
    }

}
