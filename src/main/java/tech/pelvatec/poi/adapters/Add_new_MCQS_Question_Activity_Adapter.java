/*
 * Shows multiple-choice questions the user added, one card per question. Each card holds the
 * question, four labelled options, an optional image and an Approved or Pending label. The correct
 * answer and explanation stay hidden until the card's switch is turned on. Each bind resets that
 * reveal state, because cards are reused for other questions. A delete handler with confirmation
 * and an async request for the record kind "question" is attached, but the delete icon is hidden
 * on every card.
 */
package tech.pelvatec.poi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

/**
 * Holds the caller's list by reference; removals in the delete callback change that same list.
 */
public class Add_new_MCQS_Question_Activity_Adapter extends RecyclerView.Adapter<Add_new_MCQS_Question_Activity_Adapter.RecycleViewHolder> {

    Context context;
    ArrayList<Data_Model> list_s;
    LayoutInflater inflater;

    /**
     * Overwritten each bind and so tracks only the last bound holder.
     */
    RecycleViewHolder holder;
    Activity activity;

    public Add_new_MCQS_Question_Activity_Adapter(Context context, ArrayList<Data_Model> list_s, Activity activity) {
        this.context = context;
        this.list_s = list_s;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Not attached here; RecyclerView attaches the row, and parent only supplies layout
        // params.
        View view = inflater.inflate(R.layout.new_add_cust_view_all_activity_new, parent, false);

        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecycleViewHolder holder, int position) {

        this.holder = holder;
        // Updated on every bind because holders are reused; the delete callback therefore removes
        // the bound item itself, not this index.
        holder.position = position;
        // Final so the switch listener, the delete dialog and the network callback all use this
        // exact question.
        final Data_Model data = list_s.get(position);

        // One-based number of the card, so position 0 gives 1.
        holder.index_count = position + 1;

        // The question and the four options are each passed through BASE64DECODE and prefixed with
        // a fixed label. For example, option B shows as "(B) " followed by its text.
        holder.text_que.setText("Q.: " + new Global_Method().BASE64DECODE(data.getQuestion()));
        holder.tview_ans.setText(data.getAns());

        holder.rb_a.setText("(A) " + new Global_Method().BASE64DECODE(data.getA()));
        holder.rb_b.setText("(B) " + new Global_Method().BASE64DECODE(data.getB()));
        holder.rb_c.setText("(C) " + new Global_Method().BASE64DECODE(data.getC()));
        holder.rb_d.setText("(D) " + new Global_Method().BASE64DECODE(data.getD()));

        // Answer and explanation are hidden and the switch unchecked on every bind, so a reused
        // card never shows the previous question's revealed answer.
        holder.tview_ans.setVisibility(View.GONE);
        // The text is set even while hidden, so turning the switch on later needs no rebind.
        holder.tview_desc.setText(" " + new Global_Method().BASE64DECODE(data.getDesc()));
        holder.tview_desc.setVisibility(View.GONE);
        holder.sw_show.setChecked(false);

        holder.text_status.setVisibility(View.VISIBLE);

        // Maps the answer letter to the full option line. For example, "C" gives "(C) " plus the
        // decoded option C. The match is exact and case-sensitive, so "c" or any other value is
        // shown as the raw answer string.
        if (data.getAns().equals("A")) {
            holder.rightans = "(A) " + new Global_Method().BASE64DECODE(data.getA());
        } else if (data.getAns().equals("B")) {
            holder.rightans = "(B) " + new Global_Method().BASE64DECODE(data.getB());
        } else if (data.getAns().equals("C")) {
            holder.rightans = "(C) " + new Global_Method().BASE64DECODE(data.getC());
        } else if (data.getAns().equals("D")) {
            holder.rightans = "(D) " + new Global_Method().BASE64DECODE(data.getD());
        } else {
            holder.rightans = data.getAns();
        }
        // Replaces the raw letter set a few lines above with the full option text built here.
        holder.tview_ans.setText(holder.rightans);

        // Only "1" shows Approved; every other status value shows Pending.
        if (data.getStatus().equals("1")) {
            holder.text_status.setText("Approved");
            holder.text_status.setTextColor(context.getResources().getColorStateList(R.color.text_green));
        } else {
            holder.text_status.setText("Pending");
            holder.text_status.setTextColor(context.getResources().getColorStateList(R.color.colorAccent));
        }

        // Runs after the switch has already toggled, so isChecked reports the new state.
        holder.sw_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.sw_show.isChecked()) {
                    holder.tview_ans.setVisibility(View.VISIBLE);
                    // Checked on the raw value before BASE64DECODE, so only an empty stored
                    // description keeps the explanation hidden.
                    if (!data.getDesc().equals("")) {
                        holder.tview_desc.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tview_ans.setVisibility(View.GONE);
                    holder.tview_desc.setVisibility(View.GONE);
                }
            }
        });



        // An empty image name hides the view, so a reused card keeps no stale picture area.
        // Otherwise Picasso loads QUESTION_IMG_URL plus the name, showing the loading drawable
        // first and the error drawable if the load fails.
        if (!data.getImg().equals("")) {
            holder.img_view.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(Global_Class.QUESTION_IMG_URL + data.getImg())
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.error)
                    .into(holder.img_view);
        } else {
            holder.img_view.setVisibility(View.GONE);
        }
        // Hidden for every question; the listener below stays attached to the hidden icon.
        holder.img_del.setVisibility(View.GONE);
        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog needs an Activity context, hence activity rather than context.
                AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
                alertbox.setTitle("Confirmation");
                alertbox.setMessage("are you sure you want to delete");
                alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                        // Targets the record kind "question" with this item's id. The callback
                        // comes back on the main thread.
                        Call<Data_Model_Array> call = Retrofit_Call.getApi().Delete("poi", "delete", "question", data.getId());
                        call.enqueue(new Callback<Data_Model_Array>() {
                            @Override
                            public void onResponse(Call<Data_Model_Array> call, Response<Data_Model_Array> response) {
                                Data_Model_Array model = response.body();
                                Log.d("PPPPPPPPP", new Gson().toJson(model));
                                // Only the string "true" leads to removal; any other reply keeps
                                // the card and shows nothing.
                                if (model.getSuccess().equals("true")) {
                                    dialog.dismiss();
                                    // Removing by object and redrawing everything rebinds the
                                    // remaining cards with new positions and index_count values.
                                    list_s.remove(data);
                                    notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onFailure(Call<Data_Model_Array> call, Throwable t) {
                                // Leaves the question in place and shows a retry toast.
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
        // Follows the shared list, so it shrinks immediately after a successful delete.
        return list_s.size();

    }

    /**
     * Per-card state: rightans holds the full answer line built during bind, and the view fields
     * are resolved once when the card is inflated.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        boolean show = false;
        int position = 0, index_count = 0;

        String rightans = "";
        TextView text_que, tview_ans, text_status, tview_desc;
        Switch sw_show;
        CardView card_view_top;
        ImageView img_view, img_del;
        RadioButton rb_a, rb_b, rb_c, rb_d;


        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            text_que = itemView.findViewById(R.id.text_que);
            img_del = itemView.findViewById(R.id.img_del);

            tview_ans = itemView.findViewById(R.id.tview_ans);
            tview_desc = itemView.findViewById(R.id.tview_desc);
            text_status = itemView.findViewById(R.id.text_status);
            card_view_top = itemView.findViewById(R.id.card_view_top);
            img_view = itemView.findViewById(R.id.img_view);
            sw_show = itemView.findViewById(R.id.sw_show);

            rb_a = itemView.findViewById(R.id.rb_a);
            rb_b = itemView.findViewById(R.id.rb_b);
            rb_c = itemView.findViewById(R.id.rb_c);
            rb_d = itemView.findViewById(R.id.rb_d);
        }
    }


}
