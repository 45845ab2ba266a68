/*
 * Shows a one-column list of jobs for the category held in the static Global_Class.CLICK_TITLE,
 * which this screen reads but never sets. onCreate runs init before start. init binds the views
 * and builds the progress dialog. start wires the toolbar's back arrow and calls loaddata, which
 * queues a Retrofit request. Its callback either fills the RecyclerView or reveals the no-data
 * panel. onDestroy cancels the last request and closes the dialog.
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
import tech.pelvatec.poi.adapters.Job_List_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Job_List_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    Job_List_Activity_Adapter job_list_activity_adapter;
    Activity activity;
    ProgressDialog progressDialog;
    Toolbar toolbar;
    /**
     * Kept as a field so onDestroy can cancel it; each loaddata call replaces it, so only the
     * latest request is cancelled.
     */
    Call<Data_Model_Array> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the layout is inflated so a crash in init or start reaches
        // ExceptionHandler; the default handler covers every thread in the process, not only this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.job_list_activity_layout);
        init();
        start();
    }

    private void init() {
        recyclerView=findViewById(R.id.rview);
        toolbar=findViewById(R.id.tbar);
        // If CLICK_TITLE is "Pharmacist", the bar reads "Pharmacist Jobs".
        toolbar.setTitle(Global_Class.CLICK_TITLE +" Jobs");
        // Built once and reused: loaddata shows it, and both callbacks dismiss it.
        progressDialog=new Global_Method().ShowDialog(this);
    }
    private void start() {

        // The toolbar must become the action bar first, because getSupportActionBar only returns
        // it after setSupportActionBar.
        setSupportActionBar(toolbar);getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Only catches errors raised while building or queueing the request; the callbacks run
        // later and are outside this try.
        try {
            loaddata(Global_Class.CLICK_TITLE);
        }catch (Exception e){
            new Global_Method().ToastShow(getApplicationContext(),"Something Went Wrongs Please Try Again.");

        }
    }


    /**
     * The query always sends "poi" and "job" plus the category. enqueue returns at once, and the
     * result arrives on the main thread in onResponse or onFailure.
     */
    public void loaddata(String category) {
        progressDialog.show();
        call = Retrofit_Call.getApi().Getdata("poi","job",category);
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG","data : "+new Gson().toJson(response.body()));

                Data_Model_Array dataModelArray=response.body();
                String succ=dataModelArray.getSuccess();
                // success is a string, so only the exact text "true" fills the list; anything else
                // shows the no-data panel.
                if(succ.equals("true")){
                    ArrayList<Data_Model> arrayList=(ArrayList)dataModelArray.getData();
                    job_list_activity_adapter =new Job_List_Activity_Adapter(getApplicationContext(),arrayList);
                    job_list_activity_adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(job_list_activity_adapter);
                    recyclerView.setHasFixedSize(true);
                    // A span count of 1 makes the grid a single vertical column.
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
                // Cancelling from onDestroy also lands here; the toast is skipped for it, but the
                // dialog is still dismissed.
                if (!call.isCanceled()) {
                    new Global_Method().ToastShow(getApplicationContext(),"Please Connect the Internet and  Try Again.");
                }
                Log.d("GGGGGG","Error : "+t.toString());
                progressDialog.dismiss();
            }
        });



    }

    @Override
    protected void onDestroy() {
        // the screen is gone: its request and dialog go with it
        call.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }
}
