/*
 * Shows job entries in a RecyclerView and opens JobShow_Activity for the tapped one.
 * onCreateViewHolder inflates cust_view_job_list, the holder caches its views, and
 * onBindViewHolder fills them from the Data_Model at that position. The tapped entry is handed
 * over through the static Global_Class.CLICK_DATA_MODEL rather than the Intent, and it is
 * overwritten by every tap.
 */
package tech.pelvatec.poi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.activitys.JobShow_Activity;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Job_List_Activity_Adapter extends RecyclerView.Adapter<Job_List_Activity_Adapter.RecycleViewHolder> {
    LayoutInflater inflater;
    Context context;
    ArrayList<Data_Model> list_s;
    RecycleViewHolder holder;


    public Job_List_Activity_Adapter(Context context, ArrayList<Data_Model> list_s) {
        this.context = context;
        this.list_s = list_s;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cust_view_job_list, parent, false);
        RecycleViewHolder holder = new RecycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        this.holder = holder;
        final Data_Model data = list_s.get(position);
        // Title and description are passed through Global_Method.BASE64DECODE; the date is shown
        // unchanged.
        holder.tview_title.setText(new Global_Method().BASE64DECODE(data.getTitle()));
        holder.tview_desc.setText(new Global_Method().BASE64DECODE(data.getDesc()));
        // Reset on every bind because holders are reused across positions.
        holder.tview_read_more.setVisibility(View.GONE);
        holder.tview_date.setText(data.getDate());
        // The listener is rebuilt per bind and captures this position's data, so a recycled row
        // never opens the job it showed earlier.
        holder.llout_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, JobShow_Activity.class);
                // Needed because the stored context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Set before startActivity so the value is already present when JobShow_Activity
                // starts.
                Global_Class.CLICK_DATA_MODEL = data;
                context.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        return list_s.size();
    }

    /**
     * Caches the row's views once, so binding does not search the layout again.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llout_show;
        TextView tview_date, tview_title, tview_desc, tview_read_more;
        boolean show = false;


        public RecycleViewHolder(View itemView) {
            super(itemView);
            llout_show = itemView.findViewById(R.id.llout_show);
            tview_date = itemView.findViewById(R.id.tview_date);
            tview_title = itemView.findViewById(R.id.tview_title);
            tview_desc = itemView.findViewById(R.id.tview_desc);
            tview_read_more = itemView.findViewById(R.id.tview_read_more);
        }


    }
}
