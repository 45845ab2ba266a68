/*
 * Lists the videos for the category chosen on the previous screen in a two-column grid. init
 * titles the toolbar from the static Global_Class.CLICK_TITLE and builds a progress dialog; start
 * sets up the back arrow and calls loaddata. loaddata shows the dialog and enqueues an
 * asynchronous Retrofit request whose callback either fills the grid or reveals the no-data panel,
 * dismissing the dialog on both paths. onDestroy cancels the stored call and dismisses the dialog.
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
import tech.pelvatec.poi.adapters.Video_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Video_List_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    Video_Activity_Adapter video_activity_adapter;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    Activity activity;
    /**
     * Kept as a field so onDestroy can cancel the request loaddata started.
     */
    Call<Data_Model_Array> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Video_List_Activity.this));
        setContentView(R.layout.job_list_activity_layout);

        init();
        start();
    }

    private void init() {
        recyclerView = findViewById(R.id.rview);
        toolbar = findViewById(R.id.tbar);
        // Reads the label set by the previous screen, e.g. "ESIC" gives "Video > ESIC".
        toolbar.setTitle("Video > "+Global_Class.CLICK_TITLE);
        progressDialog = new Global_Method().ShowDialog(Video_List_Activity.this);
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
        // Catches only what loaddata throws while building and enqueuing the request; network
        // errors arrive later in onFailure.
        try {
            loaddata();
        }catch (Exception e){
            new Global_Method().ToastShow(getApplicationContext(),"Something Went Wrongs Please Try Again.");
        }

    }

    public void loaddata() {
        progressDialog.show();
        // Two fixed strings plus the category label, so the "All" row sends "All" as the third
        // argument.
        call = Retrofit_Call.getApi().Getdata("poi","video", Global_Class.CLICK_TITLE);
        // enqueue returns at once; on Android Retrofit runs these callbacks on the main thread,
        // which lets them touch views directly.
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG","data : "+new Gson().toJson(response.body()));
                // Needs a non-null body whose success field is the string "true"; anything else,
                // including a null body, shows the no-data panel.
                Data_Model_Array data_model_array = response.body();
                // unsuccessful HTTP responses go to onFailure (see Retrofit_Call)
                if (data_model_array != null && "true".equals(data_model_array.getSuccess())) {
                    ArrayList<Data_Model> data_models = (ArrayList<Data_Model>) data_model_array.getData();
                    video_activity_adapter = new Video_Activity_Adapter(getApplicationContext(), data_models);
                    video_activity_adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(video_activity_adapter);
                    recyclerView.setHasFixedSize(true);

                    // Two columns per grid row.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
                    recyclerView.setLayoutManager(mLayoutManager);
                    findViewById(R.id.llout_no_data).setVisibility(View.GONE);

                }else {
                    findViewById(R.id.llout_no_data).setVisibility(View.VISIBLE);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                // A cancel from onDestroy also lands here; the check keeps that case from showing
                // the connection toast, while the dialog is still dismissed below.
                if (!call.isCanceled()) {
                    new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                }
                Log.d("GGGGGG", "Error : " + t.toString());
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
