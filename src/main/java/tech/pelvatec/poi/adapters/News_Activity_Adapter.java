/*
 * Shows news items with title, description, date and picture, and opens NewsShowActivity for the
 * tapped one. The tapped Data_Model and a "NEWS" marker are handed over through static
 * Global_Class fields rather than the Intent. Every bind clears CLICK_TITLE_NEWS and every tap
 * sets it before starting the activity, so its value depends on which of the two happened last.
 */
package tech.pelvatec.poi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.activitys.NewsShowActivity;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

/*
&& this is use for handle news ADAPER
 */

public class News_Activity_Adapter extends RecyclerView.Adapter<News_Activity_Adapter.RecycleViewHolder> {
    LayoutInflater inflater;
    Context context;
    ArrayList<Data_Model> list_s;
    RecycleViewHolder holder;


    public News_Activity_Adapter(Context context, ArrayList<Data_Model> list_s) {
        this.context = context;
        this.list_s = list_s;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cust_view_news, parent, false);
        RecycleViewHolder holder = new RecycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        this.holder = holder;
        final Data_Model data = list_s.get(position);
        // Title and description are decoded with Global_Method.BASE64DECODE; the date is shown
        // raw.
        holder.tview_title.setText(new Global_Method().BASE64DECODE(data.getTitle()));
        holder.tview_desc.setText(new Global_Method().BASE64DECODE(data.getDesc()));
        holder.tview_read_more.setVisibility(View.GONE);

        // The picture is requested on every bind from IMAGE_NEWS_URL plus getImg. Picasso shows
        // the loading drawable until it arrives and the error drawable if the load fails.
        Picasso.get().load(Global_Class.IMAGE_NEWS_URL + data.getImg()).placeholder(R.drawable.loading).error(R.drawable.error).into(holder.image);
        holder.tview_date.setText(data.getDate());
        // Cleared on every bind, so the marker is empty again once the list rebinds rows.
        Global_Class.CLICK_TITLE_NEWS="";
        holder.llout_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity, together with CLICK_DATA_MODEL, so both are in place
                // when the new screen starts.
                Global_Class.CLICK_TITLE_NEWS="NEWS";
                Intent intent = new Intent(context, NewsShowActivity.class);
                // Lets startActivity work when the stored context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global_Class.CLICK_DATA_MODEL =data;
                context.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        return list_s.size();
    }

    /**
     * Caches the row's click area, texts and image so binding only assigns values.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llout_show;
        TextView tview_date,tview_title,tview_desc,tview_read_more;
        boolean show = false;
        ImageView image;


        public RecycleViewHolder(View itemView) {
            super(itemView);
            llout_show = itemView.findViewById(R.id.llout_show);
            tview_date = itemView.findViewById(R.id.tview_date);
            tview_title = itemView.findViewById(R.id.tview_title);
            tview_desc = itemView.findViewById(R.id.tview_desc);
            tview_read_more = itemView.findViewById(R.id.tview_read_more);


            image = itemView.findViewById(R.id.image);

        }


    }
}
