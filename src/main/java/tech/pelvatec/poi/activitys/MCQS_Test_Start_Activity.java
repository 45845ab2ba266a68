/*
 * Runs a timed multiple-choice test. loaddata fetches the question list for the mobile number kept
 * in shared preferences. Only after a successful response does it show the first question, start a
 * one-second timer and wire the previous/next buttons. StartTest renders the question at
 * position_count and rebinds the answer, deselect and submit listeners to that question's
 * Data_Model, so each selection is written straight into the shared final_arrayList. When the
 * timer reaches zero, or the user confirms in the submit dialog, the list is put in
 * Global_Class.arrayList_test before MCQS_Result_Show_Activity opens and this screen finishes; the
 * back key is intercepted so leaving needs confirmation.
 */
package tech.pelvatec.poi.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

/**
 * Timed multiple-choice test screen. Each question's chosen answer is written into its own
 * Data_Model (c_ans), and the whole list is handed to MCQS_Result_Show_Activity when the time runs
 * out or the user submits.
 */
public class MCQS_Test_Start_Activity extends AppCompatActivity {

    Toolbar toolbar;
    ProgressDialog progressDialog;
    Activity activity;
    TextView tview_ans,text_total_attempt_question;
    /**
     * Question list from the server. Each element's c_ans and c_c_ans are changed in place as the
     * user answers, and this same list object is what the result screen is given.
     */
    ArrayList<Data_Model> final_arrayList;
    /**
     * Zero-based index into final_arrayList of the question on screen. The previous/next handlers
     * keep it within 0..size-1 before StartTest reads it.
     */
    public int position_count=0;
    TextView toolbar_title,text_question_no;
    ImageView img_view;
    TextView text_question;
    TextView text_que;
    CardView card_view_top;
    ImageView btn_pri, btn_next;
    TextView btn_submit,btn_deselect;
    LinearLayout llout_loading;
    RadioButton rb_a,rb_b,rb_c,rb_d;
    RadioGroup radiogroup;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Seconds left in the test. 900 seconds is the 15 minutes shown in the toolbar, and each timer
     * tick lowers it by one.
     */
    int time_count=900;
    /**
     * Created only after a successful load, so it stays null when the request fails; onDestroy
     * checks for that.
     */
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.mcqs_test_start_activity_layout);
        init();
        start();
    }

    private void init() {
        // Preferences file whose MYPRIF_MOBILE entry supplies the mobile number sent with the
        // question request.
        sharedPreferences=getSharedPreferences("MYPRIF1", Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        text_que=findViewById(R.id.text_que);
        tview_ans=findViewById(R.id.tview_ans);
        card_view_top=findViewById(R.id.card_view_top);
        // The question card stays hidden until the question list has loaded.
        card_view_top.setVisibility(View.GONE);
        rb_a = findViewById(R.id.rb_a);
        rb_b = findViewById(R.id.rb_b);
        rb_c = findViewById(R.id.rb_c);
        rb_d = findViewById(R.id.rb_d);
        radiogroup=findViewById(R.id.radiogroup);

        img_view = findViewById(R.id.img_view);

        text_question_no = findViewById(R.id.text_question_no);
        toolbar_title = findViewById(R.id.toolbar_title);
        llout_loading = findViewById(R.id.llout_loading);
        text_question = findViewById(R.id.text_question);
        text_total_attempt_question=findViewById(R.id.text_total_attempt_question);
        btn_submit = findViewById(R.id.btn_submit);
        btn_deselect = findViewById(R.id.btn_deselect);

        btn_pri = findViewById(R.id.btn_pri);
        btn_next = findViewById(R.id.btn_next);

        toolbar = findViewById(R.id.tbar);
        toolbar.setTitle("");
        progressDialog = new Global_Method().ShowDialog(this);
    }

    private void start() {
        // Only a successful response hides the loading layout. On failure, or when the success
        // flag is not "true", it stays visible.
        llout_loading.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        // This catch only covers exceptions thrown while building and enqueueing the request.
        // Errors inside the asynchronous callbacks happen later and are not caught here.
        try {
            loaddata();
        } catch (Exception ex) {
            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
        }

    }

    public void loaddata() {
        progressDialog.show();
        // Falls back to an empty string when no number is stored, and the request is still sent
        // with it.
        String mobile=sharedPreferences.getString("MYPRIF_MOBILE","");
        Retrofit_Call.getApi().Getdata("poi", "question123",mobile).enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                Data_Model_Array dt = response.body();
                // success is compared as the string "true". Any other value leaves the card hidden
                // and only dismisses the progress dialog.
                if (dt.getSuccess().equals("true")) {
                    final_arrayList = (ArrayList<Data_Model>) dt.getData();

                    card_view_top.setVisibility(View.VISIBLE);
                    // Shows question 0 first, because position_count starts at zero.
                    StartTest();
                    text_question.setText("Total Question " + final_arrayList.size());
                    llout_loading.setVisibility(View.GONE);

                    timer = new Timer();
                    // Ticks at a fixed rate every 1000 ms after a 1000 ms delay. The first tick
                    // shows 15:00 and lowers time_count to 899, so the 900th tick shows 00:01 and
                    // reaches zero, about fifteen minutes after loading.
                    timer.scheduleAtFixedRate(
                            new TimerTask() {

                                @Override
                                public void run() {
                                    // stop ticking once the test screen has been closed
                                    if (isFinishing()) {
                                        cancel();
                                        return;
                                    }
                                    // TimerTask runs on the timer's background thread, so the
                                    // toolbar update and the move to the result screen are posted
                                    // to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            toolbar_title.setText(Time_format(time_count) + "/ 15 min");
                                            time_count--;
                                            // Checked right after the decrement, so the result
                                            // screen opens on the tick that moves the count from 1
                                            // to 0.
                                            if (time_count==0){
                                                // The answers are handed over through this static
                                                // field, so it is assigned before the result
                                                // activity is started.
                                                Global_Class.arrayList_test=final_arrayList;
                                                Intent intent=new Intent(getApplicationContext(),MCQS_Result_Show_Activity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    });
                                }
                            },
                            1000L, 1000L);

                    // Listeners are attached only once data exists, so taps before a successful
                    // load do nothing.
                    btn_pri.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On the first question a press disables this button instead of
                            // moving. Next re-enables it when it advances.
                            if (position_count > 0) {
                                position_count--;
                                btn_next.setEnabled(true);
                                StartTest();
                            } else {
                                btn_pri.setEnabled(false);
                            }
                        }
                    });
                    btn_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On the last question next does not wrap around; it opens the submit
                            // confirmation dialog instead.
                            if (position_count < final_arrayList.size() - 1) {
                                position_count++;
                                StartTest();
                                btn_pri.setEnabled(true);
                            } else {
                                Dialog_Time_doneopen(MCQS_Test_Start_Activity.this);
                            }
                        }
                    });

                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();
            }

        });
    }

    private void StartTest() {
        // Every listener registered below captures dm as final. StartTest must therefore run again
        // after each position change, or clicks would update the wrong question.
        final Data_Model dm = final_arrayList.get(position_count);
        Log.d("TTTTTTTTT", position_count + " \n " + new Gson().toJson(dm));
        // Restores the saved choice when a question is revisited. An empty c_ans clears the group
        // so the previous question's selection does not carry over.
        if (dm.getC_ans().equals("")) {
            radiogroup.clearCheck();
        } else {
            if (dm.getC_ans().equals("A")) {
                rb_a.setChecked(true);
            } else if (dm.getC_ans().equals("B")) {
                rb_b.setChecked(true);
            } else if (dm.getC_ans().equals("C")) {
                rb_c.setChecked(true);
            } else if (dm.getC_ans().equals("D")) {
                rb_d.setChecked(true);
            }
        }
        // An empty image name hides the image view. Otherwise the name is appended to
        // QUESTION_IMG_URL and loaded with loading and error placeholders.
        if (!dm.getImg().equals("")){
            img_view.setVisibility(View.VISIBLE);
            Picasso.get().load(Global_Class.QUESTION_IMG_URL+dm.getImg()).placeholder(R.drawable.loading).error(R.drawable.error).into(img_view);
        }
        else {
            img_view.setVisibility(View.GONE);
        }

        // The chosen answer's label is kept as shown (c_c_ans). Option and question texts are
        // stored Base64-encoded and decoded only for display.
        tview_ans.setText(dm.getC_c_ans());
        rb_a.setText(new Global_Method().BASE64DECODE(dm.getA()));
        rb_b.setText(new Global_Method().BASE64DECODE(dm.getB()));
        rb_c.setText(new Global_Method().BASE64DECODE(dm.getC()));
        rb_d.setText(new Global_Method().BASE64DECODE(dm.getD()));
        int i = position_count + 1;
        text_que.setText("" + new Global_Method().BASE64DECODE(dm.getQuestion()));
        text_question_no.setText(i + "/" + final_arrayList.size() + "  ");
        // Deselect clears both the letter and its label, so the question stops counting as
        // attempted.
        btn_deselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiogroup.clearCheck();
                dm.setC_ans("");
                dm.setC_c_ans("");
                tview_ans.setText("");
            }
        });


        // Each option stores its letter in c_ans, and in c_c_ans a label such as "(A) " followed
        // by the decoded option text. Both travel with the list to the result screen.
        rb_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dm.setC_ans("A");
                dm.setC_c_ans("(A) "+new Global_Method().BASE64DECODE(dm.getA()));
                tview_ans.setText(dm.getC_c_ans());
            }
        });
        rb_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dm.setC_ans("B");
                dm.setC_c_ans("(B) "+new Global_Method().BASE64DECODE(dm.getB()));
                tview_ans.setText(dm.getC_c_ans());
            }
        });
        rb_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dm.setC_ans("C");
                dm.setC_c_ans("(C) "+new Global_Method().BASE64DECODE(dm.getC()));
                tview_ans.setText(dm.getC_c_ans());
            }
        });
        rb_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dm.setC_ans("D");
                dm.setC_c_ans("(D) "+new Global_Method().BASE64DECODE(dm.getD()));
                tview_ans.setText(dm.getC_c_ans());
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_Time_doneopen(MCQS_Test_Start_Activity.this);
            }
        });
        // Counts questions with a non-empty c_ans. This runs only inside StartTest, so the total
        // refreshes on navigation, not on each option click. For example, answers on questions 1
        // and 3 of 10 show 2.
        int attempt_count = 0;
        for (Data_Model d1 : final_arrayList) {
            if (!d1.getC_ans().equals("")) {
                attempt_count++;
            }
        }
        text_total_attempt_question.setText("Total Questions Attempt : " + attempt_count);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish is skipped and the
        // confirmation dialog decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed without finishing (e.g. rotated) stops its timer here too.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    protected void exitByBackKey() {

        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setTitle("Test Is Runing...")
                .setMessage("Are You Sure You Want Exit This Test ? ")
                .setIcon(R.drawable.ic_error_black_24dp)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Finishing here discards the answers without opening the result screen.
                        // The timer then stops through its isFinishing check or through onDestroy.
                        finish();

                    }
                })


                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Treats the seconds as an epoch offset formatted in GMT, so no time-zone shift is added: 900
     * gives "15:00" and 65 gives "01:05". Only minutes and seconds are shown, which suffices for
     * the 900-second maximum used here.
     */
    private String Time_format(int time_count) {
        Date date = new Date(time_count*1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date);
    }

    /**
     * Builds the submit confirmation used by both the submit button and next on the last question.
     * Cancel only closes the dialog. Submit copies the list into Global_Class.arrayList_test,
     * opens the result screen and finishes this one.
     */
    private Dialog Dialog_Time_doneopen(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        //setting custom layout to dialog
        dialog.setContentView(R.layout.dialog_time_done);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global_Class.arrayList_test=final_arrayList;
                Intent intent=new Intent(getApplicationContext(),MCQS_Result_Show_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
        return dialog;
    }

}
