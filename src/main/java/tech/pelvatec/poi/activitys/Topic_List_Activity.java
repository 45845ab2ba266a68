/*
 * Lists the distinct topics under the subject chosen within a category, both held in Global_Class:
 * CLICK_TITLE and CLICK_TITLE2. init binds the views and titles the toolbar with both values.
 * start sets up a back arrow that finishes the screen and then calls loaddata. loaddata fetches
 * notes filtered by the two titles and, on a successful reply, reduces them to a set of topic
 * strings. It shows them through Topic_List_Activity_Adapter in a single column. Both globals must
 * be set before this screen opens.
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
import tech.pelvatec.poi.adapters.Topic_List_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Topic_List_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    Activity activity;
    Toolbar toolbar;
    Topic_List_Activity_Adapter topic_list_activity_adapter;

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
        // The two levels are joined with ">", so "Science" and "Physics" give the title
        // "Science>Physics".
        toolbar.setTitle(Global_Class.CLICK_TITLE+">"+ Global_Class.CLICK_TITLE2);
        progressDialog = new Global_Method().ShowDialog(Topic_List_Activity.this);

    }

    private void start() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Topic_List_Activity.this.finish();
            }
        });

        // Only errors raised while building or enqueueing the request are caught here; failures
        // inside the callbacks are not.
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
                .Getdata("poi", "notes", Global_Class.CLICK_TITLE, Global_Class.CLICK_TITLE2,"" );
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));

                Data_Model_Array data_model_array = response.body();
                if (data_model_array.getSuccess().equals("true")) {
                    // Collect the distinct topics
                    Set set = new HashSet();
                    // The HashSet keeps one entry per distinct topic in no fixed order. Topics
                    // "A", "B", "A" give two rows, whose order may change between loads.
                    for (Data_Model model: data_model_array.getData()) {
                        set.add(model.getTopic());
                    }
                    ArrayList<String> topic = new ArrayList<>();
                    topic.addAll(set);
                    topic_list_activity_adapter = new Topic_List_Activity_Adapter(getApplicationContext(), topic);
                    topic_list_activity_adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(topic_list_activity_adapter);
                    // This tells RecyclerView that item changes do not alter its own size, so it
                    // need not re-measure.
                    recyclerView.setHasFixedSize(true);
                    // A span count of 1 gives a single column, one topic per row.
                    GridLayoutManager gLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    recyclerView.setLayoutManager(gLayoutManager);
                }
                // The dialog closes for every reply. A success value other than "true" leaves the
                // list empty without a toast.
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                // Reached when the request cannot complete or its body cannot be converted.
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();
            }
        });

    }

}
