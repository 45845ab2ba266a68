/*
 * Uploads one file in the background as a WorkManager job. The file name, path and type come from
 * the work input data and become a multipart request sent through Retrofit. The worker then blocks
 * on a latch until the Retrofit callback records an outcome, and returns that outcome as the job
 * result. On success or on transport error, it shows a notification through a shared helper.
 */
package tech.pelvatec.poi.workmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.globalclass.Global_Method;

public class FileUploadWorkManager extends Worker {
    private static String TAG = "UPLOAD_WORKMANAGER";

    public FileUploadWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // Upload the file described by the input data.
         String file_name = getInputData().getString("file_name");
         String file_path = getInputData().getString("file_path");
         String file_type = getInputData().getString("file_type");
        Log.d(TAG," : "+ file_name +"|"+file_path+"|"+file_type);
        // The upload's own outcome is the worker's result; a failure before it is sent stays failure.
        final ListenableWorker.Result[] result = {Result.failure()};
        // Count of one, so await returns once either callback has counted down; blocking here is
        // allowed because a Worker runs doWork off the main thread.
        final CountDownLatch done = new CountDownLatch(1);

        try {
            // A null file_path makes this constructor throw NullPointerException, which lands in
            // the catch below with the result still failure.
            final File file = new File(file_path);



            // The body reads the file's bytes only when the request is actually written.
            RequestBody reqFile = RequestBody.create(MediaType.parse("*/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);

            RequestBody file_nameBody = RequestBody.create(MediaType.parse("text/plain"), file.getName());


            // Sends two fixed literals, the type and the full device path, along with the file
            // part and a plain-text copy of the file name.
            Call<Data_Model_Array> file_upload = Retrofit_Call.getApi().File_Upload("poi","poi",file_type,file_path, body,file_nameBody);

            // The upload runs asynchronously; the worker waits for its callback below.
            file_upload.enqueue(new Callback<Data_Model_Array>() {
                @Override
                public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                    Log.d(TAG,"Success "+new Gson().toJson(response.body()));
                    // A null body, such as on an HTTP error, or any success value other than
                    // "true" leads to a retry; the constant-first equals also tolerates a null
                    // value.
                    if (response.body() != null && "true".equals(response.body().getSuccess())){

                        showNotification("POI","file upload successfully ");
                        result[0] = Result.success();
                    }
                    else {
                        result[0] = Result.retry();
                    }
                    done.countDown();
                }

                @Override
                public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                    Log.d(TAG,"Error "+t.toString());
                    // Transport errors, such as a failed connection, end the job as failure rather
                    // than retry.
                    result[0] = Result.failure();
                    showNotification("POI","Error "+t.toString());
                    done.countDown();



                }
            });
            // If interrupted, await throws, and the catch returns whatever result is already set.
            done.await();

        }catch (Exception e){
            Log.d(TAG," : "+ file_name +"|"+file_path+"|"+file_type+"|"+e.toString());
            new Global_Method().ToastShow(getApplicationContext(),"Something went wrong, File Not Uploaded "+e.toString());
        }

        return result[0];
    }

    /**
     * On Android 8 and later a channel must exist before posting; creating one with an existing id
     * is harmless. The fixed notification id 1 makes each notification replace the previous one.
     */
    public void showNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager)
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "inducesmile";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, importance);
            notificationManager.createNotificationChannel(notificationChannel);

        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.logo_round);

        Notification notification = notificationBuilder.build();
        notificationManager.notify(1, notification);

    }
}
