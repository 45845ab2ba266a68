/*
 * Lists the distinct subjects for the category held in Global_Class.CLICK_TITLE. init binds the
 * views and titles the toolbar from that global. start makes the toolbar the action bar with a
 * back arrow that finishes the screen, then calls loaddata. loaddata fetches notes filtered by
 * that title alone and, on a successful reply, reduces the records to a set of subject strings. It
 * shows them through Subject_List_Activity_Adapter in a one-column grid. CLICK_TITLE must be set
 * before this screen opens, because the title and the query both read it.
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
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.adapters.Subject_List_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Subject_List_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    Activity activity;
    Toolbar toolbar;
    Subject_List_Activity_Adapter subject_list_activity_adapter;

    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.notes_list_activity_layout);
        init();
        start();
    }
    private void init() {
        recyclerView = findViewById(R.id.rview);
        toolbar = findViewById(R.id.tbar);
        // The title is read once at creation, so a later change to CLICK_TITLE does not update it.
        toolbar.setTitle(Global_Class.CLICK_TITLE);
        progressDialog = new Global_Method().ShowDialog(Subject_List_Activity.this);

    }

    private void start() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Subject_List_Activity.this.finish();
            }
        });

        // Only errors raised while building or enqueueing the request land in this catch; failures
        // inside the callbacks do not.
        try {
            loaddata();
        } catch (Exception e) {
            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
        }

    }

    public void loaddata() {
        progressDialog.show();
        Call<Data_Model_Array> call = Retrofit_Call
                .getApi()
                .Getdata("poi", "notes", Global_Class.CLICK_TITLE,"","" );
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));

                Data_Model_Array data_model_array = response.body();
                if (data_model_array.getSuccess().equals("true")) {
                    // Collect the distinct subjects
                    Set set = new HashSet();
                    // The HashSet drops duplicates but keeps no order, so notes with subjects
                    // "Math", "Physics", "Math" give two rows in any order. It also holds at most
                    // one null entry.
                    for (Data_Model model: data_model_array.getData()) {
                        set.add(model.getSubject());
                    }
                    ArrayList<String> subject = new ArrayList<>();
                    subject.addAll(set);
                    subject_list_activity_adapter = new Subject_List_Activity_Adapter(getApplicationContext(), subject);
                    subject_list_activity_adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(subject_list_activity_adapter);
                    // This tells RecyclerView that item changes do not change its own size, so it
                    // can skip re-measuring.
                    recyclerView.setHasFixedSize(true);
                    // A span count of 1 lays the grid out as a single column, one subject per row.
                    GridLayoutManager gLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    recyclerView.setLayoutManager(gLayoutManager);
                }
                // The dialog is dismissed for every reply. A reply whose success is not "true"
                // leaves the list empty with no message.
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                // This covers requests that could not complete, such as no connection, or bodies
                // that could not be converted.
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();
            }
        });

    }

}
