/*
 * Lists Data_Model records as cards from cust_view_list, each showing a decoded title and a date.
 * Tapping a card opens the record's url in any app that handles ACTION_VIEW. ViewHolders are
 * created once for each recycled row and refilled by onBindViewHolder for each position. The url
 * is parsed as given, with no base address put in front, so it must already be a complete URI.
 */
package tech.pelvatec.poi.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Video_Activity_Adapter extends RecyclerView.Adapter<Video_Activity_Adapter.RecycleViewHolder> {
    ArrayList<Data_Model> list_s;
    Context context;
    LayoutInflater inflater;

    public Video_Activity_Adapter(Context context, ArrayList<Data_Model> list_s) {
        this.context=context;
        this.list_s=list_s;
        this.inflater=LayoutInflater.from(context);
    }


    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the card to the list itself.
        View view =inflater.inflate(R.layout.cust_view_list,parent,false);
        RecycleViewHolder vh=new RecycleViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        this.holder=holder;
       final Data_Model data= list_s.get(position);
        this.holder=holder;
        // The title goes through Global_Method's BASE64DECODE before display, while the date is
        // shown as stored.
        holder.title_text.setText(new Global_Method().BASE64DECODE(data.getTitle()));

        holder.date_text.setText(data.getDate());

        holder.card_view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds and starts the view intent in one chain; NEW_TASK is set because context
                // may not be an Activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(data.getUrl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_s.size();
    }



    RecycleViewHolder holder;

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView title_text,date_text;
        ImageView img;
        CardView card_view_top;

        public RecycleViewHolder(View view) {
            super(view);
            title_text = view.findViewById(R.id.title_text);
            date_text = view.findViewById(R.id.date_text);
            // post_img is looked up so it is cached with the row's other views.
            img = view.findViewById(R.id.post_img);
            card_view_top = view.findViewById(R.id.card_view_top);

        }
    }
}
