/*
 * Shows a news list. start sets up the toolbar with a back arrow that finishes the screen.
 * loaddata then requests news, and when the success flag is the string "true" it builds a
 * News_Activity_Adapter over the returned items and attaches it with a one-column grid layout. The
 * progress dialog shown before the request is dismissed on both success and failure, and a failure
 * also shows a connectivity toast.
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
import tech.pelvatec.poi.adapters.News_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Method;

public class NewsActivity extends AppCompatActivity {

    Toolbar toolbar;
    ProgressDialog progressDialog;
    Activity activity;
    News_Activity_Adapter news_activity_adapter;
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.news_activity_layout);
        init();
        start();
    }

    private void init() {
        recyclerView=findViewById(R.id.rview);
        toolbar=findViewById(R.id.tbar);
        toolbar.setTitle("News Top");
        progressDialog = new Global_Method().ShowDialog(this);
    }

    private void start() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only exceptions raised while enqueueing the request reach this catch. The response is
        // handled later, in the callbacks.
        try {
            loaddata();
        } catch (Exception ex) {
            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
        }
    }


    public void loaddata() {
        progressDialog.show();
        // The third argument is empty for news, whereas the question screen sends the stored
        // mobile number in this position.
        Retrofit_Call.getApi().Getdata("poi", "news", "").enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                Data_Model_Array dt = response.body();
                // Any value other than "true" leaves the RecyclerView without an adapter, so
                // nothing is listed once the dialog is dismissed.
                if (dt.getSuccess().equals("true")) {
                    ArrayList<Data_Model> arrayList = (ArrayList<Data_Model>) dt.getData();
                    // The adapter is given the application context rather than the activity.
                    news_activity_adapter = new News_Activity_Adapter(getApplicationContext(), arrayList);
                    news_activity_adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(news_activity_adapter);
                    recyclerView.setHasFixedSize(true);
                    // A span count of 1 lays the items out one per row, like a vertical list.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    recyclerView.setLayoutManager(mLayoutManager);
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

}
