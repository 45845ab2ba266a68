/*
 * Lists MCQ questions for the category in Global_Class.CLICK_TITLE. init builds the toolbar title
 * from that value plus any non-empty year, subject and state filters. loaddata picks the query:
 * "All" asks for every question, and any other category sends the filters. The reply fills a
 * single-column RecyclerView or shows the no-data panel. All inputs come from static Global_Class
 * fields set before this screen starts.
 */
package tech.pelvatec.poi.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.adapters.MCQS_Question_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class MCQS_Question_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    MCQS_Question_Activity_Adapter mcqs_question_activity_adapter;
    ProgressDialog progressDialog;

    /**
     * Both start empty and are replaced in onResponse by the list from the reply.
     */
    ArrayList<Data_Model> arrayList=new ArrayList<>();
    ArrayList<Data_Model> final_arrayList=new ArrayList<>();

    Activity activity;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.mcqs_list_activity_layout);
        init();
        start();
    }

    private void init() {
        recyclerView=findViewById(R.id.rview);
        toolbar=findViewById(R.id.tbar);

        // The filters are appended in the order year, subject, state. With title "GPAT", subject
        // "Pharmacology" and empty year and state, the title is "GPAT>Pharmacology". Each filter
        // field must be non-null, since equals is called on it.
        String title =Global_Class.CLICK_TITLE;
        if(!Global_Class.CLICK_FILTER_YEAR.equals("")){
            title=title+">"+ Global_Class.CLICK_FILTER_YEAR;
        }
        if(!Global_Class.CLICK_FILTER_SUBJECT.equals("")){
            title=title+">"+ Global_Class.CLICK_FILTER_SUBJECT;
        }
        if(!Global_Class.CLICK_FILTER_STATE.equals("")){
            title=title+">"+ Global_Class.CLICK_FILTER_STATE;
        }
        toolbar.setTitle(title);
        progressDialog=new Global_Method().ShowDialog(this);
    }
    private void start() {

        setSupportActionBar(toolbar);getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        try {
            loaddata();
        }catch (Exception e){
            new Global_Method().ToastShow(getApplicationContext(),"Something Went Wrongs Please Try Again.");

        }
    }

    /**
     * Shows the dialog, picks one of two queries, and queues it. Both callbacks dismiss the
     * dialog.
     */
    public void loaddata() {
        progressDialog.show();
        Call<Data_Model_Array> call ;

                // "All" ignores the filters in the query, but any that are set still appear in the
                // title.
                if(Global_Class.CLICK_TITLE.equals("All")){
                     call = Retrofit_Call.getApi().Getdata("poi","question",Global_Class.CLICK_TITLE);

                }else {
                    // The argument order here is title, year, state, subject, which differs from
                    // the order in the title.
                    call=Retrofit_Call.getApi().Getdata_QUESTION("poi","filter_question",Global_Class.CLICK_TITLE,Global_Class.CLICK_FILTER_YEAR,Global_Class.CLICK_FILTER_STATE,Global_Class.CLICK_FILTER_SUBJECT);
                }


        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG","data : "+new Gson().toJson(response.body()));

                Data_Model_Array dataModelArray=response.body();
                String succ=dataModelArray.getSuccess();
                // Only the exact text "true" fills the list; any other value shows the no-data
                // panel.
                if(succ.equals("true")){
                    arrayList=(ArrayList)dataModelArray.getData();
                    final_arrayList=(ArrayList)dataModelArray.getData();
                    mcqs_question_activity_adapter =new MCQS_Question_Activity_Adapter(getApplicationContext(),arrayList);

                    mcqs_question_activity_adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(mcqs_question_activity_adapter);
                    // A span count of 1 gives one vertical column.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    findViewById(R.id.llout_no_data).setVisibility(View.GONE);
                }else {
                    findViewById(R.id.llout_no_data).setVisibility(View.VISIBLE);
                }

                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                // Unlike onResponse's else branch, a failure also toasts. No call is kept for
                // cancelling, so this branch only runs for real request errors.
                findViewById(R.id.llout_no_data).setVisibility(View.VISIBLE);
                new Global_Method().ToastShow(getApplicationContext(),"Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG","Error : "+t.toString());
                progressDialog.dismiss();
            }
        });



    }
}
