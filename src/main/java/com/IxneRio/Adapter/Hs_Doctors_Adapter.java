/*
 * Lists a hospital's doctors. Each row loads the profile picture from a fixed storage URL and
 * shows the name, experience in singular or plural wording, and speciality. The call button goes
 * through callPhoneNumber, which asks for CALL_PHONE on newer Android versions before it dials.
 * The book button opens Book_Slot_Activity with the doctor's details, and tapping the card opens
 * Doctor_Detail_Activity with only the doctor id.
 */
package com.IxneRio.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Activity.Book_Slot_Activity;
import com.IxneRio.Activity.Doctor_Detail_Activity;
import com.IxneRio.Models.Hospital_Dr_Model;
import com.IxneRio.R;
import com.IxneRio.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Hs_Doctors_Adapter extends RecyclerView.Adapter<Hs_Doctors_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<Hospital_Dr_Model.DataBean> doctor_list;

    /**
     * The stored profile picture value is appended straight onto this prefix with no separator
     * added.
     */
    private String base_url = "http://clinic-portal.example/crm/storage/app/public/";


    public Hs_Doctors_Adapter(Activity context, ArrayList<Hospital_Dr_Model.DataBean> doctor_list) {
        this.context = context;
        this.doctor_list = doctor_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View vitem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.doctors_list, viewGroup, false);
        return new MyViewHolder(vitem);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        // The round sehat_sahayak mipmap is the placeholder shown until the image loads or if it
        // fails.
        Utils.loadImageUsingGlidePlaceHolder(context, base_url + doctor_list.get(position).getProfile_pic(), myViewHolder.img_doctor, R.mipmap.sehat_sahayak_round);

        myViewHolder.tv_dr_name.setText(doctor_list.get(position).getName());

        // For example, "1" or "0" gives "Year" and "5" gives "Years". A value that is not a whole
        // number, such as "2.5", makes parseInt throw, and the bind fails.
        if (Integer.parseInt(doctor_list.get(position).getExperience()) > 1) {
            myViewHolder.tv_exp.setText("Exp. : " + doctor_list.get(position).getExperience() + " Years");
        } else {
            myViewHolder.tv_exp.setText("Exp. : " + doctor_list.get(position).getExperience() + " Year");
        }

        // The fee text is filled in on every bind, but the holder sets this view to GONE when it
        // is created.
        myViewHolder.tv_dr_fee.setText("Fee:  \u20b9" + (doctor_list.get(position).getFees()));
        myViewHolder.tv_speciality.setText(doctor_list.get(position).getSpcial_name());
        // The hospital line is hidden on every bind, so recycled rows never show it.
        myViewHolder.tv_hospitl.setVisibility(View.GONE);

        myViewHolder.btn_call_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact number is read when the button is clicked, using the position
                // captured when the row was bound.
                callPhoneNumber(doctor_list.get(position).getContact_no());
            }
        });


        myViewHolder.btn_book_dr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, Book_Slot_Activity.class);
                // Only did and expe are forced to strings here. The image extra carries the
                // profile picture value without the base_url prefix.
                intent.putExtra("did",""+doctor_list.get(position).getDid());
                intent.putExtra("image",doctor_list.get(position).getProfile_pic());
                intent.putExtra("name",doctor_list.get(position).getName());
                intent.putExtra("speciality",doctor_list.get(position).getSpcial_name());
                intent.putExtra("expe",""+doctor_list.get(position).getExperience());
                intent.putExtra("address",doctor_list.get(position).getAddress());
                context.startActivity(intent);
            }
        });

        myViewHolder.card_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Doctor_Detail_Activity.class);
                // The detail screen receives only the doctor id, as a string.
                intent.putExtra("did", "" + doctor_list.get(position).getDid());
                context.startActivity(intent);

            }
        });


        Utils.setScaleAnimation(myViewHolder.itemView);

    }

    /**
     * Dials the given number directly with ACTION_CALL. Android runtime permissions apply above
     * LOLLIPOP_MR1, so on those versions the method first checks CALL_PHONE. If the permission is
     * missing it only requests it, and the call does not go ahead from that tap.
     */
    public void callPhoneNumber(String mobile) {

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    // The permission result goes back to the activity with request code 101. This
                    // method does not retry the call once the permission is granted.
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 101);

                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + mobile));
                    context.startActivity(callIntent);
                }
            } else {
                // Versions up to LOLLIPOP_MR1 grant permissions at install time, so the call is
                // placed without a check.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mobile));
                context.startActivity(callIntent);
            }


        } catch (Exception e) {
            // Any failure, such as a SecurityException or no app able to handle the call, is
            // printed and swallowed, so the tap has no visible effect.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        // RecyclerView calls this often, so this log line repeats many times during layout and
        // scrolling.
        Log.d("DoctorCount", "" + doctor_list.size());
        return doctor_list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CardView card_doctor;
        private CircleImageView img_doctor;

        private TextView tv_dr_name;
        private TextView tv_speciality;
        private TextView tv_exp;
        private TextView tv_dr_fee;
        private TextView tv_hospitl;
        private TextView avail_type;
        private TextView tv_avail_sts;
        private Button btn_call_dr;
        private Button btn_book_dr;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            card_doctor = itemView.findViewById(R.id.card_doctor);
            img_doctor = itemView.findViewById(R.id.img_doctor);

            tv_dr_name = itemView.findViewById(R.id.tv_dr_name);
            tv_speciality = itemView.findViewById(R.id.tv_speciality);
            tv_exp = itemView.findViewById(R.id.tv_exp);
            tv_dr_fee = itemView.findViewById(R.id.tv_dr_fee);
            tv_hospitl = itemView.findViewById(R.id.tv_hospitl);
            avail_type = itemView.findViewById(R.id.avail_type);
            tv_avail_sts = itemView.findViewById(R.id.tv_avail_sts);
            btn_call_dr = itemView.findViewById(R.id.btn_call_dr);
            btn_book_dr = itemView.findViewById(R.id.btn_book_dr);

            // These views are hidden once when the holder is created, and bind never shows them,
            // so they stay hidden across recycling.
            avail_type.setVisibility(View.GONE);
            tv_dr_fee.setVisibility(View.GONE);

        }

    }


}
