/*
 * Lists multiple-choice questions, each with four options, an optional image, and a switch that
 * reveals the answer and explanation. Each bind decodes the question and option texts and builds
 * the answer line from getAns. It then hides the answer and explanation and unchecks the switch,
 * because holders are reused across positions. Tapping the switch toggles those views for that row
 * only; nothing is stored outside the holder.
 */
package tech.pelvatec.poi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

/*
&this Adapter do use for handold MCQS Question

 */
public class MCQS_Question_Activity_Adapter extends RecyclerView.Adapter<MCQS_Question_Activity_Adapter.RecycleViewHolder> {
    LayoutInflater inflater;
    Context context;
    ArrayList<Data_Model> list_s;
    RecycleViewHolder holder;


    public MCQS_Question_Activity_Adapter(Context context, ArrayList<Data_Model> list_s) {
        this.context = context;
        this.list_s = list_s;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cust_view_all_activity, parent, false);
        RecycleViewHolder holder = new RecycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecycleViewHolder holder , int position) {
        this.holder = holder;
        final Data_Model data = list_s.get(position);
        // 1-based question number: position 0 stores 1 and position 4 stores 5.
        holder.index_count = position + 1;
        // Each option gets a letter prefix, so the answer line built below can show the same "(X)
        // " label.
        holder.text_que.setText("Q.: "+new Global_Method().BASE64DECODE(data.getQuestion()));
        holder.rb_a.setText("(A) "+new Global_Method().BASE64DECODE(data.getA()));
        holder.rb_b.setText("(B) "+new Global_Method().BASE64DECODE(data.getB()));
        holder.rb_c.setText("(C) "+new Global_Method().BASE64DECODE(data.getC()));
        holder.rb_d.setText("(D) "+new Global_Method().BASE64DECODE(data.getD()));

// set ans

        if (data.getAns().equals("A"))
        {
            // getAns holds a plain letter here and is compared without decoding. For example, "B"
            // gives "(B) " followed by decoded option B. getAns must not be null, since equals is
            // called on it.
            holder.rightans= "(A) "+new Global_Method().BASE64DECODE(data.getA());
        } else if (data.getAns().equals("B"))
        {
            holder.rightans = "(B) "+new Global_Method().BASE64DECODE(data.getB());
        } else if (data.getAns().equals("C"))
        {
            holder.rightans = "(C) "+new Global_Method().BASE64DECODE(data.getC());
        } else if (data.getAns().equals("D"))
        {
            holder.rightans = "(D) "+new Global_Method().BASE64DECODE(data.getD());
        }else
        {
            // Any value other than the four letters is used unchanged as the answer line.
            holder.rightans = data.getAns();
        }

        holder.tview_ans.setText(holder.rightans);
        // The answer text is filled now but stays hidden until the switch is turned on.
        holder.tview_ans.setVisibility(View.GONE);
        holder.tview_desc.setText(" "+new Global_Method().BASE64DECODE(data.getDesc()));
        holder.tview_desc.setVisibility(View.GONE);
        // Unchecking keeps the switch in step with the hidden views. A recycled holder could
        // otherwise arrive checked from an earlier question while its answer is hidden.
        holder.sw_show.setChecked(false);


        // An empty image name hides the view. Otherwise Picasso loads QUESTION_IMG_URL plus the
        // name, showing the loading drawable meanwhile and the error drawable on failure. getImg
        // must be non-null.
        if (!data.getImg().equals("")) {
            holder.img_view.setVisibility(View.VISIBLE);
            Picasso.get().load(Global_Class.QUESTION_IMG_URL + data.getImg()).placeholder(R.drawable.loading).error(R.drawable.error).into
                    (holder.img_view);
        }
        else {
            holder.img_view.setVisibility(View.GONE);
        }




/*
set switsh evvent
 */
        holder.sw_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The click has already toggled the switch, so isChecked gives the new state. When
                // it is checked, the answer appears, and the explanation appears only when the raw
                // description is non-empty.
                if (holder.sw_show.isChecked()) {

                    holder.tview_ans.setVisibility(View.VISIBLE);
                    if (!data.getDesc().equals("")){
                        holder.tview_desc.setVisibility(View.VISIBLE);
                    }

                } else {

                    holder.tview_ans.setVisibility(View.GONE);
                    holder.tview_desc.setVisibility(View.GONE);

                }

            }
        });



    }


    @Override
    public int getItemCount() {
        return list_s.size();
    }

    /**
     * Holds the row's views plus per-row answer text, so the switch listener works only on its own
     * row.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView text_que,tview_ans,tview_desc;
        RadioButton rb_a,rb_b,rb_c,rb_d;
        boolean show = false;
        int index_count = 0;
        String rightans;
        ImageView img_view;

        Switch sw_show;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            text_que = itemView.findViewById(R.id.text_que);
            tview_ans = itemView.findViewById(R.id.tview_ans);
            tview_desc = itemView.findViewById(R.id.tview_desc);
            rightans ="";

            sw_show = itemView.findViewById(R.id.sw_show);

            rb_a  = itemView.findViewById(R.id.rb_a);
            rb_b  = itemView.findViewById(R.id.rb_b);
            rb_c  = itemView.findViewById(R.id.rb_c);
            rb_d  = itemView.findViewById(R.id.rb_d);

            img_view  = itemView.findViewById(R.id.img_view);
        }


    }
}
