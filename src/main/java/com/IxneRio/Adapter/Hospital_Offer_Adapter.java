/*
 * Lists hospital offers by reusing the health record row layout. Each row shows the offer title
 * and banner image, and the layout's download icon is hidden. The constructor takes no click
 * listener, so onClickListener stays null and no row click handling is set.
 */
package com.IxneRio.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Models.Hospital_Offer_Model;
import com.IxneRio.R;
import com.IxneRio.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Hospital_Offer_Adapter extends RecyclerView.Adapter<Hospital_Offer_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<Hospital_Offer_Model.DataBean> hospital_offer_list;

    public Hospital_Offer_Adapter(Activity context, ArrayList<Hospital_Offer_Model.DataBean> hospital_offer_list) {
        this.context = context;
        this.hospital_offer_list = hospital_offer_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Because this uses the same health_record_list layout, the holder looks up the same view
        // ids as the health record adapter.
        View vitem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.health_record_list, viewGroup, false);


        return new MyViewHolder(vitem);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        // The icon is hidden on every bind and nothing here shows it again, so recycled rows also
        // keep it hidden.
        myViewHolder.img_download.setVisibility(View.GONE);
        myViewHolder.tv_pres_title.setText(hospital_offer_list.get(position).getTitle());



       // The banner image is loaded with the sehat_sahayak placeholder, which stays in place if
       // the URL fails.
       Utils.loadImageUsingGlidePlaceHolder(context, hospital_offer_list.get(position).getBanner_image(), myViewHolder.img_presc, R.mipmap.sehat_sahayak);
        Utils.setScaleAnimation(myViewHolder.itemView);


    }

    @Override
    public int getItemCount() {
        // This count follows the caller's list, which the constructor keeps by reference.
        return hospital_offer_list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView img_presc;
        private ImageView img_download;
        private TextView tv_pres_title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            img_presc = itemView.findViewById(R.id.img_presc);
            img_download = itemView.findViewById(R.id.img_download);
            tv_pres_title = itemView.findViewById(R.id.tv_pres_title);


        }

    }


}
