/*
 * Lists inbox notifications. Each item's title, creation time and description are bound into the
 * notification row layout, and the shared scale animation runs on each bind. The holder class is
 * static because it reads no adapter state.
 */
package com.IxneRio.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Models.Inbox_Model;
import com.IxneRio.R;
import com.IxneRio.utils.Utils;

import java.util.ArrayList;

public class Inbox_Adapter extends RecyclerView.Adapter<Inbox_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<Inbox_Model.Data> inbox_list;

    public Inbox_Adapter(Activity context, ArrayList<Inbox_Model.Data> inbox_list) {
        this.context = context;
        this.inbox_list = inbox_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_notification, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        myViewHolder.tv_title.setText(inbox_list.get(position).getTitle());
        // The creation time is shown exactly as the string the model returns, with no date
        // formatting.
        myViewHolder.tv_update_on.setText(inbox_list.get(position).getCreated_at());
        myViewHolder.tv_desc.setText(inbox_list.get(position).getDescription());

        // The animation runs on every bind, including recycled rows that scroll back into view.
        Utils.setScaleAnimation(myViewHolder.itemView);

    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list by reference, so this count follows that list's
        // current size.
        return inbox_list.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_update_on;
        private TextView tv_desc;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_update_on = itemView.findViewById(R.id.tv_update_on);
            tv_desc = itemView.findViewById(R.id.tv_desc);

        }

    }


}
