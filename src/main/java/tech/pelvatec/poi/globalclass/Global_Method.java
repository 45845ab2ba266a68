/*
 * Groups stateless helper methods. One queues a background file upload through WorkManager and one
 * shows a short toast. Another builds a progress dialog, and the last two turn encoded or dated
 * strings into display text. None of them touch instance fields, so any fresh instance behaves the
 * same.
 */
package tech.pelvatec.poi.globalclass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import tech.pelvatec.poi.workmanager.FileUploadWorkManager;

public class Global_Method {

    /**
     * The three strings are stored under the keys "file_name", "file_path" and "file_type", and
     * FileUploadWorkManager has to read the same keys. The method returns as soon as the work is
     * queued and reports no result to the caller.
     */
    public void SendDataFile(String name, String file, String type, Context context) {

        Data data = new Data.Builder()
                .putString("file_name", name)
                .putString("file_path", file)
                .putString("file_type", type)
                .build();
        Log.d("UPLOAD_WORKMANAGER","Global Method : "+name+"|"+file+"|"+type);

        // The work waits until a connected network exists. Together with the 2-second delay below,
        // this means the upload never starts at once.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(FileUploadWorkManager.class)
                .setInputData(data)
                .setConstraints(constraints)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context).enqueue(uploadWorkRequest);
    }
    public void ToastShow(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Only builds the dialog, so the caller must call show() and later dismiss().
     */
    public ProgressDialog ShowDialog(Activity activity){
        ProgressDialog progressDialog=new ProgressDialog(activity);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Loading...");
        return progressDialog;
    }
    /**
     * If decoding throws, for example on invalid Base64 such as "@@", the input comes back
     * unchanged. Both paths trim the result.
     */
    public String BASE64DECODE(String text){
        String decoded;
        try {
            byte[] data = Base64.decode(text, Base64.DEFAULT);
             decoded = new String(data, StandardCharsets.UTF_8);
        }catch (Exception ex){
            decoded=text;
        }


        return decoded.trim();
    }

    /**
     * Parses the string and formats it again with the same pattern. Because the parser is lenient,
     * a month of 13 rolls into the next year, and any text after the date, such as a time, is
     * dropped. If parsing fails, the input is returned as is.
     */
    public String Dateformate(String olddate){

        String newD="";
        try {
            Date date=new SimpleDateFormat("yyyy-MM-dd").parse(olddate);
            newD=new SimpleDateFormat("yyyy-MM-dd").format(date);
        }catch (Exception ex){
            newD=olddate;
        }

        return newD;
    }

}
