/*
 * Lists conference and training entries fetched from the server. onCreate calls init, which resets
 * shared state, finds views and builds the progress dialog, and then start, which sets up the
 * toolbar and calls loaddata. That order matters because start and loaddata use the toolbar and
 * dialog created in init. loaddata queues a Retrofit request, and its callback either fills the
 * RecyclerView or shows the no-data layout, depending on the server's success flag.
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
import tech.pelvatec.poi.adapters.Conference_Activity_adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Conference_Activity extends AppCompatActivity {
    ProgressDialog progressDialog;
    Toolbar toolbar;
    Activity activity;
    RecyclerView recyclerView;
    Conference_Activity_adapter conference_activity_adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Conference_Activity.this));
        setContentView(R.layout.conferm_list_activity_layout);
        init();
        start();
    }

    private void init(){
        // Clears the static conference URL in Global_Class each time this list opens, so a value
        // left by an earlier visit does not carry over.
        Global_Class.CLICK_URL_CONFERENCE="";
        recyclerView=findViewById(R.id.rview);
        toolbar=findViewById(R.id.tbar);
        toolbar.setTitle("Conference & Training");
        progressDialog=new Global_Method().ShowDialog(Conference_Activity.this);
    }

    private void start(){
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran on the
        // line above.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        try {
            // The try catches only failures while building or queuing the call; problems with the
            // response arrive later in the callback.
            loaddata();
        }catch (Exception e){
            new Global_Method().ToastShow(getApplicationContext(),"Something Went Wrongs Please Try Again.");
        }


    }

    public void loaddata() {
        progressDialog.show();
        // The second argument selects the conference action on the shared Getdata endpoint, and
        // the third is sent empty.
        Call<Data_Model_Array> data_model_array_call= Retrofit_Call.getApi().Getdata("poi","conference","");
        data_model_array_call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG","data : "+ new Gson().toJson(response.body()));
              Data_Model_Array data_model_array=response.body();
                // success is compared as the string "true", so any other value, such as "false" or
                // "TRUE", shows the no-data panel instead of the list.
                if (data_model_array.getSuccess().equals("true")){
                    ArrayList<Data_Model> mArrayList=(ArrayList<Data_Model>)data_model_array.getData();
                    conference_activity_adapter=new Conference_Activity_adapter(getApplicationContext(),mArrayList);
                    conference_activity_adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(conference_activity_adapter);
                    recyclerView.setHasFixedSize(true);
                    // Span count 1 gives a single-column list.
                    GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),1);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    // The no-data panel is changed only in onResponse; after onFailure it keeps
                    // whatever visibility the layout gave it.
                    findViewById(R.id.llout_no_data).setVisibility(View.GONE);
                }else{
                    findViewById(R.id.llout_no_data).setVisibility(View.VISIBLE);
                }

                // Runs after both branches so the dialog closes whether or not data was found.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                new Global_Method().ToastShow(getApplicationContext(),"Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG","Error : "+ t.toString());
                progressDialog.dismiss();
            }
        });
    }


}
