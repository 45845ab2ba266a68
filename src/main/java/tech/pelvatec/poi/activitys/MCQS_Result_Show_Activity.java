/*
 * Scores a finished MCQ test held in Global_Class.arrayList_test, shows the totals and reward
 * points, and sends them to the server through Retrofit. onCreate does everything in order: it
 * counts, displays the counts, calls AddPoint, then View_Point, then wires the buttons. The finish
 * button returns to Home_Activity on a fresh task, and the show button opens Result_Show_List.
 * AddPoint and View_Point share the progress dialog and the question list with onCreate.
 */
package tech.pelvatec.poi.activitys;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.activitys.add_post.Result_Show_List;
import tech.pelvatec.poi.adapters.MCQS_Result_Show_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class MCQS_Result_Show_Activity extends AppCompatActivity {
    TextView textView2, textView3, textView4, textView5;
    /**
     * Tallies start at zero and only onCreate increments them, once for each list entry.
     */
    int count_total_right_ans = 0, count_total_question = 0, count_total_attempt_question = 0, reward_point = 0;
    Button btnfinish;
    ProgressDialog progressDialog;
    Dialog dialog;
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    Button btn_show;
    /**
     * Points per correct answer; for example, 7 correct answers give 7 * 4 = 28 points.
     */
    int one_right_ans_reward_points = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.mcqs_result_activity);
        // The same "MYPRIF1" file that MCQS_Test_Activity reads points from; here only the stored
        // mobile number is read.
        sharedPreferences = getSharedPreferences("MYPRIF1", MODE_PRIVATE);
        // Created once; AddPoint shows it, and both Retrofit callbacks dismiss it.
        progressDialog = new Global_Method().ShowDialog(MCQS_Result_Show_Activity.this);

        toolbar = findViewById(R.id.tbar);
        toolbar.setTitle("MCQ'S Test Result");
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);
        textView4 = findViewById(R.id.textView4);
        textView5 = findViewById(R.id.textView5);
        btnfinish = findViewById(R.id.btnfinish);
        btn_show = findViewById(R.id.btn_show);


        Log.d("9999999", new Gson().toJson(Global_Class.arrayList_test));
        // Every entry counts as a question, entries with a non-empty chosen answer count as
        // attempted, and entries whose decoded answer equals the chosen one (both trimmed) count
        // as right. With 10 entries, 8 answered and 6 matching, the totals are 10, 8 and 6, the
        // reward is 24, and 2 is sent as wrong. A null getAns or getC_ans would throw here.
        for (Data_Model data_model : Global_Class.arrayList_test) {

            Log.d("555555555", "data_model.getAns() : " + data_model.getAns() + " , " + data_model.getC_ans());

            // The correct answer is stored Base64-encoded; the chosen answer is plain text.
            if (new Global_Method().BASE64DECODE(data_model.getAns()).trim().equals(data_model.getC_ans().trim())) {
                count_total_right_ans = count_total_right_ans + 1;
                Log.d("GGGGGGGGGG", "count_total_right_ans : " + count_total_right_ans);
            }

            // Unlike the comparison above, this check does not trim, so a chosen answer made only
            // of spaces still counts as attempted.
            if (!data_model.getC_ans().equals("")) {
                count_total_attempt_question = count_total_attempt_question + 1;
                Log.d("GGGGGGGGGG", "count_total_attempt_question : " + count_total_attempt_question);
            }

            count_total_question = count_total_question + 1;
            Log.d("GGGGGGGGGG", "count_total_question: " + count_total_question);
        }

        textView2.setText("All Question \n " + count_total_question);
        textView3.setText("Total Attemplt Question \n " + count_total_attempt_question);
        textView4.setText("Total Correct  Question \n " + count_total_right_ans);
        reward_point = count_total_right_ans * one_right_ans_reward_points;
        textView5.setText("Your Earn Point Is  " + reward_point);


        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MCQS_Result_Show_Activity.this.getApplicationContext(), Home_Activity.class);
                // Clearing the task removes the test screens from the back stack, so pressing back
                // from Home does not return to this result.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        try {
            // All counts are sent as strings, and the wrong count is attempted minus right. The
            // mobile number defaults to "" if none is stored. The catch covers only exceptions
            // thrown while building and enqueuing the call; callback errors happen later, outside
            // this try.
            AddPoint(sharedPreferences.getString("MYPRIF_MOBILE", ""), count_total_attempt_question + "", count_total_question + "", count_total_right_ans + "", (count_total_attempt_question - count_total_right_ans) + "", reward_point + "");
        } catch (Exception e) {
            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
        }

        View_Point();

        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MCQS_Result_Show_Activity.this.getApplicationContext(), Result_Show_List.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Builds a dialog whose RecyclerView lists the same test entries; a GridLayoutManager with
     * span 1 lays them out as a single column.
     */
    private void View_Point() {
        dialog = new Dialog(MCQS_Result_Show_Activity.this);
        dialog.setContentView(R.layout.dialog_show_attempt_ans);
        dialog.setTitle("Show Your Result and currect ans ");
        RecyclerView recyclerView = dialog.findViewById(R.id.rview);
        MCQS_Result_Show_Activity_Adapter mcqs_result_show_activity_adapter = new MCQS_Result_Show_Activity_Adapter(MCQS_Result_Show_Activity.this.getApplicationContext(), Global_Class.arrayList_test);
        mcqs_result_show_activity_adapter.notifyDataSetChanged();
        recyclerView.setAdapter(mcqs_result_show_activity_adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(MCQS_Result_Show_Activity.this.getApplicationContext(), 1));
    }


    /**
     * Shows the progress dialog, then enqueues the request asynchronously; the first two arguments
     * are fixed, and the rest are the values prepared in onCreate.
     */
    private void AddPoint(String mobile, String count_total_attempt_question, String count_total_question, String count_total_right_ans, String wrong_question, String reward_point) {


        progressDialog.show();
        Retrofit_Call.getApi().Add_point("poi", "add_point", mobile, count_total_attempt_question, count_total_question, count_total_right_ans, wrong_question, reward_point
        ).enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                if (response.body().getSuccess().equals("true")) {
                }
                // The dialog is dismissed whatever value getSuccess holds.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                // On a network or parse failure the user gets a toast and the dialog closes; the
                // request is not retried.
                new Global_Method().ToastShow(MCQS_Result_Show_Activity.this.getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();
            }
        });


    }


}
