/*
 * Shows a transaction list for the mobile number stored under "MYPRIF_MOBILE" in the "MYPRIF1"
 * preferences. onCreate sets up the toolbar and progress dialog, then passes that number to
 * LoadData, which queues a Retrofit call whose callback fills the RecyclerView. The fetched list
 * is also kept in the static Global_Class.arrayList_test_new, so any other code reading that field
 * sees the latest result. onDestroy dismisses the dialog that LoadData may still be showing.
 */
package tech.pelvatec.poi.activitys;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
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
import tech.pelvatec.poi.adapters.All_Transaction_Activity_Adapter;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class All_Transaction_Activity extends AppCompatActivity {
    Toolbar toolbar;
    ProgressDialog progressDialog;
    RecyclerView rview;
    SharedPreferences sharedPreferences;
    All_Transaction_Activity_Adapter all_transaction_activity_adaptera;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed as the process-wide default handler, so it replaces any previous handler for
        // every thread, not just for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(All_Transaction_Activity.this));
        setContentView(R.layout.activity_all_transaction);
        sharedPreferences =getSharedPreferences("MYPRIF1",MODE_PRIVATE);

        toolbar=findViewById(R.id.tbar);
        toolbar.setTitle("All Transactions");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rview=findViewById(R.id.rview);
        // The dialog is created here but only shown by LoadData, so it must exist before LoadData
        // runs.
        progressDialog=new Global_Method().ShowDialog(All_Transaction_Activity.this);
        try{
            // If no number was ever saved, the empty string is sent as the mobile parameter. This
            // try covers only building and queuing the call, because errors in the response are
            // caught inside the callback.
            LoadData(sharedPreferences.getString("MYPRIF_MOBILE",""));
        }catch (Exception e){
            new Global_Method().ToastShow(getApplicationContext(),"Something Went Wrongs Please Try Again.");
        }



    }



    public void LoadData(String mobile){
        progressDialog.show();
        // enqueue runs the request in the background and delivers onResponse or onFailure on the
        // main thread, so the callbacks can touch views directly.
        Call<Data_Model_Array> data_model_array_call= Retrofit_Call.getApi().Getdata("poi","get_point",mobile);
        data_model_array_call.enqueue(new Callback<Data_Model_Array>() {
            @Override
            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                Log.d("999999999","data : "+ new Gson().toJson(response.body()));
                try{
                    // For a non-2xx reply Retrofit leaves body() null, so this line throws and the
                    // catch below shows the toast instead of a list.
                    Global_Class.arrayList_test_new=(ArrayList) response.body().getData();
                    all_transaction_activity_adaptera=new All_Transaction_Activity_Adapter(getApplicationContext(),Global_Class.arrayList_test_new);
                    all_transaction_activity_adaptera.notifyDataSetChanged();
                    rview.setAdapter(all_transaction_activity_adaptera);
                    rview.setHasFixedSize(true);
                    // A span count of 1 lays the rows out as a single vertical column.
                    GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),1);
                    rview.setLayoutManager(gridLayoutManager);

                }catch (Exception e){
                    new Global_Method().ToastShow(getApplicationContext(),"Something Went Wrongs Please Try Again.");
                }
                // Placed after the try/catch so the dialog closes whether the list was shown or
                // the response could not be used.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                Log.d("GGGGGG","Error : "+ t.toString());
                new Global_Method().ToastShow(getApplicationContext(),"Please Connect the Internet and  Try Again.");
                progressDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-visible dialog from outliving its window
        // when the user leaves during a request.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
