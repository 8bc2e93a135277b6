/*
 * Shows a list of health records, each row giving a title, an image loaded through Utils with a
 * placeholder, and a download icon. Clicks on the download icon go to the listener the caller
 * passes in. The row position is stored as the icon's tag so that listener can tell which record
 * was tapped. Each view holder also builds a spinner progress dialog into the adapter's shared
 * mProgressDialog field.
 */
package com.IxneRio.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Models.Health_Record_Model;
import com.IxneRio.R;
import com.IxneRio.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Health_Records_Adapter extends RecyclerView.Adapter<Health_Records_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<Health_Record_Model.DataBean> health_record_list;

    private ProgressDialog mProgressDialog;
    private AsyncTask mMyTask;
    public static final String UPLOAD_KEY = "image";
    public static final String TAG = "MY MESSAGE";

    Bitmap bitmap;

    public Health_Records_Adapter(Activity context, View.OnClickListener onClickListener, ArrayList<Health_Record_Model.DataBean> health_record_list) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.health_record_list = health_record_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View vitem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.health_record_list, viewGroup, false);


        return new MyViewHolder(vitem);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        // The listener and tag are set again on every bind because holders are recycled, and a
        // reused row would otherwise carry the position of the record it showed before.
        myViewHolder.img_download.setOnClickListener(onClickListener);
        myViewHolder.img_download.setTag(position);

        myViewHolder.tv_pres_title.setText(health_record_list.get(position).getTitle());
        // The getFiles value is the image source, and sehat_sahayak is shown until the image loads
        // or if it cannot be loaded.
        Utils.loadImageUsingGlidePlaceHolder(context, health_record_list.get(position).getFiles(), myViewHolder.img_presc, R.mipmap.sehat_sahayak);

        // The scale animation is applied on every bind, so recycled rows animate again as they
        // scroll back in.
        Utils.setScaleAnimation(myViewHolder.itemView);

    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list by reference, so this count follows whatever
        // that list holds now.
        return health_record_list.size();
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

            // Each new holder replaces the adapter-wide dialog with one built on the activity, so
            // the field holds the dialog made by the most recently created holder.
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setTitle("AsyncTask");
            mProgressDialog.setMessage("Please wait, we are downloading your image file...");

        }

    }


}
