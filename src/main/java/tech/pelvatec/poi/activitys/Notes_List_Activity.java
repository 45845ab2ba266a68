/*
 * Lists the notes for the category path chosen on earlier screens, taken from the static fields
 * Global_Class.CLICK_TITLE, CLICK_TITLE2 and CLICK_TITLE3. onCreate sets the layout, and init
 * binds the views, builds a breadcrumb title and creates the progress dialog. start then sets up
 * the toolbar's back arrow and calls loaddata. loaddata sends the three titles to the Getdata
 * endpoint through Retrofit. When the reply's success field is the string "true", it fills the
 * RecyclerView with a Notes_List_Activity_Adapter in a single column.
 */
package tech.pelvatec.poi.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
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
import tech.pelvatec.poi.adapters.Notes_List_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Notes_List_Activity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    Notes_List_Activity_Adapter notes_list_activity_adapter;
    ProgressDialog progressDialog;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(
                new ExceptionHandler(Notes_List_Activity.this));

        setContentView(R.layout.notes_list_activity_layout);
        init();
        start();

    }

    private void init() {
        recyclerView = findViewById(R.id.rview);
        toolbar = findViewById(R.id.tbar);
        // Joins the three titles with ">": titles A, B and C give "A>B>C". A null field is
        // concatenated as the text "null".
        toolbar.setTitle(Global_Class.CLICK_TITLE + ">" + Global_Class.CLICK_TITLE2 + ">" + Global_Class.CLICK_TITLE3);

        // The dialog has to exist before start calls loaddata, which shows it immediately.
        progressDialog = new Global_Method().ShowDialog(this);
    }

    private void start() {


        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Notes_List_Activity.this.finish();
            }
        });
        // This catch only sees exceptions thrown while the call is being built and enqueued.
        // Request failures arrive later in onFailure instead.
        try {
            loaddata();

        } catch (Exception ex) {
            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
        }
    }

    public void loaddata() {

        // The dialog shown here is dismissed in both callbacks, so every completed request closes
        // it.
        progressDialog.show();
        // The three titles are sent in order after the two fixed strings. enqueue runs the request
        // off the main thread, and Retrofit on Android delivers the callbacks back on the main
        // thread.
        Call<Data_Model_Array> call = Retrofit_Call.getApi().Getdata("poi", "notes",Global_Class.CLICK_TITLE,Global_Class.CLICK_TITLE2,Global_Class.CLICK_TITLE3);
        call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(@NonNull Call<Data_Model_Array> call, @NonNull Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                Data_Model_Array data_model_array = response.body();
                // success is compared as a string. Any value other than "true" leaves the list as
                // it was, but the dialog is still dismissed.
                if (data_model_array.getSuccess().equals("true")) {

                    // The cast requires getData to return an ArrayList instance, not just any
                    // List.
                    ArrayList<Data_Model> arrayList = (ArrayList<Data_Model>) data_model_array.getData();
                    notes_list_activity_adapter = new Notes_List_Activity_Adapter(Notes_List_Activity.this.getApplicationContext(), arrayList);
                    notes_list_activity_adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(notes_list_activity_adapter);
                    recyclerView.setHasFixedSize(true);
                    // A GridLayoutManager with a span count of 1 lays the notes out as a single
                    // vertical column.
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(Notes_List_Activity.this.getApplicationContext(), 1);
                    recyclerView.setLayoutManager(layoutManager);
                }
                progressDialog.dismiss();


            }

            @Override
            public void onFailure(@NonNull Call<Data_Model_Array> call, Throwable t) {
                // Retrofit calls onFailure for network or conversion errors. HTTP error statuses
                // still arrive in onResponse.
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();
            }
        });
    }
}
