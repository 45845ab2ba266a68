/*
 * Lists the user's job entries. Each row shows a title and description passed through
 * Global_Method.BASE64DECODE, an Approved or Pending label and the date. Tapping a row hands the
 * item to JobShow_Activity through the static Global_Class.CLICK_DATA_MODEL field. The delete icon
 * asks for confirmation and then enqueues a delete request for the record kind "job". When the
 * server reports success, the item leaves the shared list and the whole list is redrawn.
 */
package tech.pelvatec.poi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.activitys.JobShow_Activity;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

/**
 * Stores the list reference it is given, so removals made by the delete callback are seen by the
 * caller too. activity is kept separately because the confirmation dialog is built on it.
 */
public class Add_Job_List_Activity_Adapter extends RecyclerView.Adapter<Add_Job_List_Activity_Adapter.RecycleViewHolder> {

    Context context;
    ArrayList<Data_Model> list_s;
    LayoutInflater inflater;

    /**
     * Replaced on each bind, so it points at the most recently bound holder only.
     */
    RecycleViewHolder holder;
    Activity activity;

    public Add_Job_List_Activity_Adapter(Context context, ArrayList<Data_Model> list_s, Activity activity) {
        this.context = context;
        this.list_s = list_s;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false since RecyclerView adds the row to the parent itself. Passing
        // parent keeps the row layout's params.
        View view = inflater.inflate(R.layout.cust_view_job_list, parent, false);

        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecycleViewHolder holder, int position) {

        this.holder = holder;
        // Final so the listeners and the async callback keep a handle on this very item,
        // independent of later position changes.
        final Data_Model data = list_s.get(position);

        // Reset on every bind because holders are recycled across positions; the delete callback
        // therefore removes the bound item itself, not this index.
        holder.position = position;
        holder.tview_title.setText(new Global_Method().BASE64DECODE(data.getTitle()));
        holder.tview_desc.setText(new Global_Method().BASE64DECODE(data.getDesc()));

        // Set explicitly each bind because holders are reused and could keep another item's
        // visibility.
        holder.tview_read_more.setVisibility(View.GONE);
        holder.text_status.setVisibility(View.VISIBLE);
        // Approved is shown only for the exact string "1"; any other status, empty included, falls
        // to Pending.
        if (data.getStatus().equals("1")) {
            holder.text_status.setText("Approved");
            holder.text_status.setTextColor(context.getResources().getColorStateList(R.color.text_green));
        } else {
            holder.text_status.setText("Pending");
            holder.text_status.setTextColor(context.getResources().getColorStateList(R.color.colorAccent));
        }
        // Shown raw, unlike the decoded title and description.
        holder.tview_date.setText(data.getDate());


        holder.llout_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, JobShow_Activity.class);
                // Needed so startActivity works from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only CLICK_DATA_MODEL is set here. CLICK_URL_CONFERENCE and CLICK_TITLE keep
                // whatever value another screen last stored.
                Global_Class.CLICK_DATA_MODEL = data;

                context.startActivity(intent);


            }
        });

        // Reset to visible on every bind for the same recycling reason.
        holder.img_del.setVisibility(View.VISIBLE);
        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses activity because an AlertDialog needs an Activity window and theme.
                AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
                alertbox.setTitle("Confirmation");
                alertbox.setMessage("are you sure you want to delete");
                alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                        // Identical to the other adapters' delete calls except for the record kind
                        // "job". The reply arrives on the main thread, where the list can be
                        // changed.
                        Call<Data_Model_Array> call = Retrofit_Call.getApi().Delete("poi", "delete", "job", data.getId());
                        call.enqueue(new Callback<Data_Model_Array>() {
                            @Override
                            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                                Data_Model_Array model = response.body();
                                Log.d("PPPPPPPPP", new Gson().toJson(model));
                                // A success value other than the string "true" leaves the row in
                                // place and shows nothing.
                                if (model.getSuccess().equals("true")) {
                                    dialog.dismiss();
                                    // Removes by object and then redraws everything, so remaining
                                    // rows rebind with fresh positions. For example, removing item
                                    // 0 of 2 leaves one row at position 0.
                                    list_s.remove(data);
                                    notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                                // On failure the row stays put and a toast asks the user to retry.
                                new Global_Method().ToastShow(context, "Please Connect the Internet and  Try Again.");
                            }
                        });

                    }
                });

                alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertbox.show();


            }
        });

    }

    @Override
    public int getItemCount() {
        // Tracks the shared list's current size, so it drops by one after each successful delete.
        return list_s.size();

    }

    /**
     * Resolves each child view once when the row is created.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        boolean show = false;
        int position = 0;

        TextView tview_title, tview_desc, tview_read_more, tview_date, text_status;
        ImageView img_del;
        LinearLayout llout_show;

        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            img_del = itemView.findViewById(R.id.img_del);
            llout_show = itemView.findViewById(R.id.llout_show);
            tview_date = itemView.findViewById(R.id.tview_date);
            text_status = itemView.findViewById(R.id.text_status);
            tview_title = itemView.findViewById(R.id.tview_title);
            tview_desc = itemView.findViewById(R.id.tview_desc);
            tview_read_more = itemView.findViewById(R.id.tview_read_more);
        }
    }


}
