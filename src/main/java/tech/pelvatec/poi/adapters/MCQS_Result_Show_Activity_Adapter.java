/*
 * Lists each attempted question with the user's chosen option and, where that is wrong, the
 * correct option. onBindViewHolder decodes getAns and getC_ans to letters and maps each letter to
 * the still-encoded option field. It decodes that text only when building the display line. The
 * colour of the user's line marks whether the two letters match.
 */
package tech.pelvatec.poi.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.globalclass.Global_Method;

public class MCQS_Result_Show_Activity_Adapter extends RecyclerView.Adapter<MCQS_Result_Show_Activity_Adapter.RecycleViewHolder> {
    LayoutInflater inflater;
    Context context;
    ArrayList<Data_Model> list_s;
    RecycleViewHolder holder;


    public MCQS_Result_Show_Activity_Adapter(Context context, ArrayList<Data_Model> list_s) {
        this.context = context;
        this.list_s = list_s;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cust_view_dialog_show_attempt_ans, parent, false);
        RecycleViewHolder holder = new RecycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        this.holder = holder;
        final Data_Model data = list_s.get(position);
        // 1-based number shown before the question: position 2 prints "(3) ".
        holder.point = position+1;


        holder.text_que.setText("("+String.valueOf(holder.point)+") "+ new Global_Method().BASE64DECODE(data.getQuestion()));

        // Both the right answer and the user's choice are stored encoded, and the comparisons
        // below work on the decoded letters.
        String right_ans = new Global_Method().BASE64DECODE(data.getAns());
        String usr_ans_var = new Global_Method().BASE64DECODE(data.getC_ans());

        // The option text is kept encoded until display. A letter outside A to D leaves it empty.
        String right_ans_text = "";
        if (right_ans.equals("A"))
        {
            right_ans_text = data.getA();
        } else if (right_ans.equals("B"))
        {
            right_ans_text  = data.getB();
        }else if (right_ans.equals("C"))
        {
            right_ans_text = data.getC();
        }else if (right_ans.equals("D"))
        {
            right_ans_text = data.getD();
        }


        // Mapped the same way as the right answer, from the user's decoded letter.
        String usr_ans_text="";
        if (usr_ans_var.equals("A"))
        {
            usr_ans_text = data.getA();
        } else if (usr_ans_var.equals("B"))
        {
            usr_ans_text  = data.getB();
        }else if (usr_ans_var.equals("C"))
        {
            usr_ans_text = data.getC();
        }else if (usr_ans_var.equals("D"))
        {
            usr_ans_text = data.getD();
        }



/*
Show your select ans
 */
        if (!usr_ans_var.equals("")) {
            // A chosen letter prints as "Your ans : (B) " followed by decoded option B. With no
            // choice, only the label is shown.
            holder.tview_ans.setText("Your ans : ("+ new Global_Method().BASE64DECODE(data.getC_ans())+") " + new Global_Method().BASE64DECODE(usr_ans_text));

        } else {
            holder.tview_ans.setText("Your ans :" );

        }

/*
View Correct ans

 */

        if (right_ans.equals(usr_ans_var)) {

            // Matching letters give the user's line a fixed colour and clear the correct-answer
            // line. Clearing is needed because a recycled holder may still carry text from a
            // wrongly answered row. Two empty values also count as a match.
            holder.tview_ans.setTextColor(Color.parseColor("#43740D"));
            holder.tview_currct_ans.setText("");

        } else {

            // On a mismatch, including an unanswered question, the line turns red and shows the
            // correct letter and decoded option, for example "Correct ans : (C) " followed by
            // option C.
            holder.tview_ans.setTextColor(Color.RED);
            holder.tview_currct_ans.setText("Correct ans : ("+ new Global_Method().BASE64DECODE(data.getAns())+") " + new Global_Method().BASE64DECODE(right_ans_text));
        }



    }


    @Override
    public int getItemCount() {
        return list_s.size();
    }

    /**
     * Caches the three text views and the displayed question number for one row.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView text_que, tview_currct_ans,tview_ans ;
        boolean show = false;
        int point = 0;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            text_que = itemView.findViewById(R.id.text_que);
            tview_currct_ans = itemView.findViewById(R.id.tview_currct_ans);
            tview_ans = itemView.findViewById(R.id.tview_ans);

        }


    }
}
