/*
 * Shows a list of Data_Model records as rows inflated from cust_view_plagiarism_list. Each row has
 * a decoded title, a date, and an Approved or Pending label taken from the record's status.
 * RecyclerView calls onCreateViewHolder to inflate a row and cache its views in RecycleViewHolder.
 * It then calls onBindViewHolder for each position to fill those views and attach a tap handler. A
 * tap hands a file address, built from Global_Class.FILE_URL and the record's url, to whichever
 * app handles ACTION_VIEW.
 */
package tech.pelvatec.poi.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Plagiarism_Activity_Adapter extends RecyclerView.Adapter<Plagiarism_Activity_Adapter.RecycleViewHolder> {
    /**
     * Backing list stored as the caller passed it and read by position on every bind, so after
     * changing it the caller must call the adapter's notify methods for the rows to update.
     */
    ArrayList<Data_Model> list_s;
    Context context;
    LayoutInflater inflater;

    public Plagiarism_Activity_Adapter(Context context, ArrayList<Data_Model> list_s) {
        this.context=context;
        this.list_s=list_s;
        this.inflater=LayoutInflater.from(context);
    }


    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout parameters resolve against it.
        View view =inflater.inflate(R.layout.cust_view_plagiarism_list,parent,false);
        RecycleViewHolder vh=new RecycleViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        this.holder=holder;
       // Final so the tap listener below can capture this position's record; every bind installs a
       // fresh listener, so a recycled holder opens the record it now shows, not an earlier one.
       final Data_Model data= list_s.get(position);

        this.holder=holder;
        holder.tview_title.setText(new Global_Method().BASE64DECODE(data.getTitle()));

        // Only the exact string "1" counts as approved; any other value, for example "0" or "2",
        // shows Pending in the accent color. The status must not be null, since equals is called
        // on it.
        if (data.getStatus().equals("1")){
            holder.tview_read_more.setText("Approved");
            holder.tview_read_more.setTextColor(context.getResources().getColorStateList(R.color.text_green));
        }else {
            holder.tview_read_more.setText("Pending");
            holder.tview_read_more.setTextColor(context.getResources().getColorStateList(R.color.colorAccent));
        }

        holder.tview_date.setText(data.getDate());

        holder.llout_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // Required because context may not be an Activity, and Android starts an activity
                // from such a context only when this flag is set.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The stored url is appended to FILE_URL with no separator added, so a FILE_URL
                // ending in "/files/" and a url of "a.pdf" give an address ending in
                // "/files/a.pdf".
                browserIntent.setData(Uri.parse(Global_Class.FILE_URL+data.getUrl()));
                context.startActivity(browserIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list_s.size();
    }



    RecycleViewHolder holder;

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tview_title,tview_status,tview_date,tview_read_more;
        LinearLayout llout_show;

        boolean show=false;
        public RecycleViewHolder(View view) {
            super(view);
            llout_show = view.findViewById(R.id.llout_show);
            tview_date = view.findViewById(R.id.tview_date);
            tview_title = view.findViewById(R.id.tview_title);
            tview_status = view.findViewById(R.id.tview_status);
            tview_read_more = view.findViewById(R.id.tview_read_more);
        }
    }
}
