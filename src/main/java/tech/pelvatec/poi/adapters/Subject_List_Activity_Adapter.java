/*
 * Lists plain subject names as rows from cust_view_subjects and opens Topic_List_Activity when one
 * is tapped. RecyclerView inflates each row in onCreateViewHolder and keeps its title and tap
 * target in RecycleViewHolder. It then fills them for each position in onBindViewHolder. The
 * chosen name goes to the next screen through the static field Global_Class.CLICK_TITLE2, not
 * through an Intent extra.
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
import tech.pelvatec.poi.activitys.Topic_List_Activity;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Subject_List_Activity_Adapter extends RecyclerView.Adapter<Subject_List_Activity_Adapter.RecycleViewHolder> {
    ArrayList<String> list_s;
    Context context;
    LayoutInflater inflater;

    public Subject_List_Activity_Adapter(Context context, ArrayList<String> list_s) {
        this.context=context;
        this.list_s=list_s;
        this.inflater=LayoutInflater.from(context);
    }


    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =inflater.inflate(R.layout.cust_view_subjects,parent,false);
        RecycleViewHolder vh=new RecycleViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        this.holder=holder;
       // Final so the tap listener can capture this position's subject; calling toString on a
       // String returns the same text.
       final String data= list_s.get(position);
       this.holder=holder;
       holder.title_text.setText(data.toString());


       holder.card_view_top.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Any exception thrown while building or starting the next screen becomes a toast,
               // so the app does not end.
               try {
                   Intent i=new Intent(context, Topic_List_Activity.class);
                   // Written before startActivity so the value is in place when the new screen
                   // starts. It is shared app-wide and keeps its value until some code assigns it
                   // again, so two quick taps leave the later subject stored.
                   Global_Class.CLICK_TITLE2=data.toString();
                   // Lets startActivity succeed when context is not an Activity, which Android
                   // otherwise refuses.
                   i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(i);
               }catch (Exception e){
                   new Global_Method().ToastShow(context,"Something Went Wrongs Please Try Again.");
               }
           }
       });
    }

    @Override
    public int getItemCount() {
        // The size of the constructor's list at the time of the call; an empty list shows no rows.
        return list_s.size();
    }



    RecycleViewHolder holder;

    public class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView title_text;
        LinearLayout card_view_top;

        public RecycleViewHolder(View view) {
            super(view);
            title_text = view.findViewById(R.id.title_text);
            card_view_top = view.findViewById(R.id.card_view_top);

        }
    }
}
