/*
 * Lists note entries and opens each one either as a video link or as a PDF inside WebViewActivity.
 * getYear chooses the branch. "Videos" gets the video icon and an ACTION_VIEW Intent on getUrl.
 * Any other value gets the round logo and WebViewActivity with FILE_URL plus getPdf in the
 * "url_pdf" extra. Each branch sets both its icon and its click listener on every bind, so a
 * recycled card never keeps the other branch's behaviour.
 */
package tech.pelvatec.poi.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.activitys.WebViewActivity;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Notes_List_Activity_Adapter extends RecyclerView.Adapter<Notes_List_Activity_Adapter.RecycleViewHolder> {
    LayoutInflater inflater;
    Context context;
    ArrayList<Data_Model> list_s;
    RecycleViewHolder holder;


    public Notes_List_Activity_Adapter(Context context, ArrayList<Data_Model> list_s) {
        this.context = context;
        this.list_s = list_s;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cust_view_notes_list2, parent, false);
        RecycleViewHolder holder = new RecycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        this.holder = holder;
        final Data_Model data = list_s.get(position);

        // Subject and topic are joined raw, without decoding. For example, "Physics" and "Optics"
        // give "Physics | Optics".
        String subject_topic_txt = data.getSubject() + " | " + data.getTopic();

        // Only the title is decoded; the date and the category line are shown as stored.
        holder.title_text.setText(new Global_Method().BASE64DECODE(data.getTitle()));
        holder.date_text.setText(data.getDate());
        holder.post_category.setText(subject_topic_txt);


        // An exact, case-sensitive match; getYear must be non-null, since equals is called on it.
        if (data.getYear().equals("Videos")) {

            holder.post_img.setImageResource(R.drawable.ic_video);
            holder.card_view_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // ACTION_VIEW lets the system choose an app for the URL. If nothing can
                        // handle it, the thrown exception is caught and a toast is shown instead
                        // of a crash.
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(data.getUrl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception ee) {
                        new Global_Method().ToastShow(context, "Something Went Wrongs Please Try Again.");
                    }

                }
            });
        } else {
            holder.post_img.setImageResource(R.drawable.logo_round);

            holder.card_view_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The full address goes under the "url_pdf" key. Anything thrown while
                        // starting the activity ends in the same toast.
                        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url_pdf", Global_Class.FILE_URL + data.getPdf()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // Logs the exact address that was passed, for debugging.
                        Log.d("GGGGGGGGGGGG", Global_Class.FILE_URL + data.getPdf());
                    } catch (Exception ee) {

                        new Global_Method().ToastShow(context, "Something Went Wrongs Please Try Again.");

                    }
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        return list_s.size();
    }

    /**
     * Caches the card, its icon and the three text views that each bind fills.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llout_show;
        TextView title_text, date_text, post_category;
        CardView card_view_top;
        ImageView post_img;


        public RecycleViewHolder(View itemView) {
            super(itemView);


            title_text = itemView.findViewById(R.id.title_text);
            post_category = itemView.findViewById(R.id.post_category);
            date_text = itemView.findViewById(R.id.date_text);

            card_view_top = itemView.findViewById(R.id.card_view_top);

            post_img = itemView.findViewById(R.id.post_img);
        }


    }
}
