/*
 * Shows a doctor's timing slots as a RecyclerView list, one inflated timing_slot_list row per
 * Timing. The adapter keeps the list it is given rather than a copy, so the row count follows that
 * list's size, and a later change to the list shows only after the caller notifies the adapter.
 */
package com.IxneRio.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Models.Doctors_Details_Model;
import com.IxneRio.R;

import java.util.ArrayList;

/**
 * A doctor's timing slots, one row each: the day and its "start TO end" times.
 */
public class Timing_Slot_Adapter extends RecyclerView.Adapter<Timing_Slot_Adapter.MyViewHolder> {

    private Activity context;
    private ArrayList<Doctors_Details_Model.Data.Timing> timing_list;

    public Timing_Slot_Adapter(Activity context, ArrayList<Doctors_Details_Model.Data.Timing> timing_list) {
        this.context = context;
        this.timing_list = timing_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false keeps the row unattached, because the RecyclerView adds it to the parent
        // itself.
        View vitem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.timing_slot_list, viewGroup, false);
        return new MyViewHolder(vitem);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
        myViewHolder.tv_day.setText(timing_list.get(position).getDay());
        // Joins the two times as text, so a slot with 10:00 and 13:00 reads "10:00 TO 13:00".
        myViewHolder.tv_time.setText(timing_list.get(position).getTime_start() + " TO " + timing_list.get(position).getTime_end());
    }

    @Override
    public int getItemCount() {
        return timing_list.size();
    }


    /**
     * Looks up the two text views once per row, so binding only has to set their text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_day;
        private TextView tv_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_day = itemView.findViewById(R.id.tv_day);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
