/*
 * Displays the user's point transactions as read-only rows of name, date, message and signed
 * amount. An empty point_earn marks a quiz result. That row shows the question count and correct
 * answers, with reward_point as a gain. Any other point_earn is a direct point change, colored by
 * whether it contains a minus sign.
 */
package tech.pelvatec.poi.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.datamodel.Data_Model;

/**
 * Attaches no listeners, so rows only display data.
 */
public class All_Transaction_Activity_Adapter extends RecyclerView.Adapter<All_Transaction_Activity_Adapter.RecycleViewHolder> {

    Context context;
    ArrayList<Data_Model> list_s;
    LayoutInflater inflater;

    RecycleViewHolder holder;

    public All_Transaction_Activity_Adapter(Context context, ArrayList<Data_Model> list_s) {
        this.context = context;
        this.list_s = list_s;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.cust_transection_layout, parent, false);

        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecycleViewHolder holder, int position) {

        this.holder = holder;
        final Data_Model data = list_s.get(position);

        // One-based row number: position 0 stores 1.
        holder.position = position+1;
        // Title and date are shown as received, with no decoding step.
        holder.tview_name.setText(data.getTitle());
        holder.tview_date.setText(data.getDate());

        // An empty point_earn means a quiz result, so the message shows totals and the amount
        // comes from reward_point.
        if(data.getPoint_earn().equals("")){
            holder.tview_msg.setText("Total Que : "+data.getTotal_question() +",  Right Ans : "+data.getCorrect_ans());
            // Integer.valueOf normalises the text before the plus is added. For example, "050"
            // shows as "+50".
            holder.tview_price.setText("+"+Integer.valueOf(data.getReward_point()));
            holder.tview_price.setTextColor(Color.parseColor("#4CAF50"));
        }else{
            holder.tview_msg.setText("");
            // Any minus sign in the value marks a deduction, and the number keeps its own sign.
            // For example, "-20" shows as "-20".
            if(data.getPoint_earn().contains("-")){
                holder.tview_price.setTextColor(Color.parseColor("#ffcc0000"));
                holder.tview_price.setText(""+Integer.valueOf(data.getPoint_earn()));
            }else{
                // Non-negative amounts get an explicit plus. For example, "15" shows as "+15". The
                // eight-digit color strings are #AARRGGBB, alpha first, as Color.parseColor reads
                // them.
                holder.tview_price.setTextColor(Color.parseColor("#D204285A"));
                holder.tview_price.setText("+"+Integer.valueOf(data.getPoint_earn()));
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per entry in the list passed to the constructor.
        return list_s.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        int position = 0;
        TextView tview_name, tview_date, tview_msg, tview_price;

        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            tview_name = itemView.findViewById(R.id.tview_name);

            tview_date = itemView.findViewById(R.id.tview_date);
            tview_msg = itemView.findViewById(R.id.tview_msg);
            tview_price = itemView.findViewById(R.id.tview_price);

        }
    }
}
