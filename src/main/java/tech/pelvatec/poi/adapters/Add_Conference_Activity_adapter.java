/*
 * Shows the user's conference entries as a list. Each row shows the title and description run
 * through Global_Method.BASE64DECODE, an approval label and the date. Tapping a row opens
 * Conference_Show_Activity. It passes the tapped item through static Global_Class fields rather
 * than Intent extras. The delete icon asks for confirmation and then sends an asynchronous delete
 * request. On a successful reply the item is removed from the shared list and the list is redrawn.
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
import tech.pelvatec.poi.activitys.Conference_Show_Activity;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

/**
 * Keeps the caller's list by reference, so a deletion made here also changes that list. context is
 * used for inflating, resources and launching screens, while activity is used only to build
 * dialogs.
 */
public class Add_Conference_Activity_adapter extends RecyclerView.Adapter<Add_Conference_Activity_adapter.RecycleViewHolder> {

    Context context;
    ArrayList<Data_Model> list_s;
    LayoutInflater inflater;

    /**
     * Overwritten on each bind, so it refers to whichever holder was bound most recently, not to
     * any particular row.
     */
    RecycleViewHolder holder;
    Activity activity;

    public Add_Conference_Activity_adapter(Context context, ArrayList<Data_Model> list_s, Activity activity) {
        this.context = context;
        this.list_s = list_s;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself. The
        // parent is still passed so the layout params from the row XML apply.
        View view = inflater.inflate(R.layout.cust_view_conference_list, parent, false);

        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecycleViewHolder holder, int position) {

        this.holder = holder;
        // Final so the click listeners and the network callback below capture this exact item
        // rather than the position.
        final Data_Model data = list_s.get(position);

        // Rewritten on every bind because RecyclerView reuses holders for other positions; the
        // delete callback therefore removes the bound item itself, not this index.
        holder.position = position;
        holder.tview_title.setText(new Global_Method().BASE64DECODE(data.getTitle()));
        holder.tview_desc.setText(new Global_Method().BASE64DECODE(data.getDesc()));

        // Both visibilities are set on every bind because a recycled row may carry state from the
        // item it showed before.
        holder.tview_read_more.setVisibility(View.GONE);
        holder.text_status.setVisibility(View.VISIBLE);
        // Only the exact string "1" counts as approved; "0", "" or any other value shows Pending.
        if (data.getStatus().equals("1")) {
            holder.text_status.setText("Approved");
            holder.text_status.setTextColor(context.getResources().getColorStateList(R.color.text_green));
        } else {
            holder.text_status.setText("Pending");
            holder.text_status.setTextColor(context.getResources().getColorStateList(R.color.colorAccent));
        }
        // The date is shown as received, without the BASE64DECODE step applied to title and
        // description.
        holder.tview_date.setText(data.getDate());

        holder.llout_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Conference_Show_Activity.class);
                // NEW_TASK lets startActivity work when context is not an Activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // No extras go on the Intent. The item and both labels are written to static
                // Global_Class fields just before startActivity, so they hold this row's values
                // when the screen opens.
                Global_Class.CLICK_DATA_MODEL = data;
                Global_Class.CLICK_URL_CONFERENCE = "Conference";
                Global_Class.CLICK_TITLE = "Conference";

                context.startActivity(intent);


            }
        });

        // Made visible on every bind for the same recycling reason as the status view.
        holder.img_del.setVisibility(View.VISIBLE);
        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built on activity rather than context because a dialog window needs an
                // Activity's window token and theme.
                AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
                alertbox.setTitle("Confirmation");
                alertbox.setMessage("are you sure you want to delete");
                alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                        // Sends the record kind "conference" with this item's id. enqueue runs the
                        // request off the main thread and delivers the callback back on it, so the
                        // list may be changed inside it.
                        Call<Data_Model_Array> call = Retrofit_Call.getApi().Delete("poi", "delete", "conference", data.getId());
                        call.enqueue(new Callback<Data_Model_Array>() {
                            @Override
                            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                                Data_Model_Array model = response.body();
                                Log.d("PPPPPPPPP", new Gson().toJson(model));
                                // Only a body whose success value is the string "true" removes the
                                // row. Any other value leaves the list and screen unchanged with
                                // no message.
                                if (model.getSuccess().equals("true")) {
                                    dialog.dismiss();
                                    // Removing by object and then calling notifyDataSetChanged
                                    // rebinds every row, refreshing each holder's position and
                                    // listeners. For example, deleting the second of three items
                                    // leaves two rows bound at positions 0 and 1.
                                    list_s.remove(data);
                                    notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                                // A failed call only shows a toast, and the item stays in the list
                                // so the user can try again.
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
        // Reads the shared list on each call, so a removal shows as soon as notifyDataSetChanged
        // runs.
        return list_s.size();

    }

    /**
     * Looks up the row's views once per inflated row, so each bind only sets their content.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        boolean show = false;
        int position = 0;

        TextView tview_title, tview_desc, tview_read_more, tview_date, text_status;
        LinearLayout llout_show;
        ImageView img_del;


        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            llout_show = itemView.findViewById(R.id.llout_show);
            img_del = itemView.findViewById(R.id.img_del);
            text_status = itemView.findViewById(R.id.text_status);
            tview_date = itemView.findViewById(R.id.tview_date);
            tview_title = itemView.findViewById(R.id.tview_title);
            tview_desc = itemView.findViewById(R.id.tview_desc);
            tview_read_more = itemView.findViewById(R.id.tview_read_more);

        }
    }


}
