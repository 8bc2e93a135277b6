/*
 * Shows lab test packages as cards. Each row works out a percent saving from the actual and
 * discounted price strings, shows both prices with the actual price struck through, and opens
 * Lab_Test_Details_Activity when the card is tapped. The test's fields go to that screen as string
 * extras. The adapter-wide discount field is reused as scratch space on each bind.
 */
package com.IxneRio.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Activity.Lab_Test_Details_Activity;
import com.IxneRio.Models.Hospital_Test_Model;
import com.IxneRio.R;
import com.IxneRio.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Hospital_Test_Adapter extends RecyclerView.Adapter<Hospital_Test_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<Hospital_Test_Model.Data> tests_list;
    /**
     * This field is overwritten on every bind, so it holds only the value for the row bound last.
     */
    double discount;


    public Hospital_Test_Adapter(Activity context, ArrayList<Hospital_Test_Model.Data> tests_list) {
        this.context = context;
        this.tests_list = tests_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View vitem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.healthpackcare_list, viewGroup, false);


        return new MyViewHolder(vitem);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {


        // percentage saved relative to the actual price
        discount = Double.parseDouble(tests_list.get(position).getDiscounted_price()) / Double.parseDouble(tests_list.get(position).getActual_price());
        // For example, an actual price of "500" and a discounted price of "400" give 400/500 =
        // 0.8, then 100 - 80 = 20, which is shown as "20.00% OFF". Either string must parse as a
        // double, or parseDouble throws and the bind fails.
        discount = 100 - (discount * 100);

        Utils.loadImageUsingGlidePlaceHolder(context, tests_list.get(position).getImage(), myViewHolder.img_healthpack, R.mipmap.sehat_sahayak);
        myViewHolder.tv_healthpack_name.setText(tests_list.get(position).getTitle());
        // String.format with no locale uses the device default, so the decimal separator follows
        // the device settings.
        myViewHolder.tv_healthpack_discount.setText(String.format("%.2f", discount) + "% OFF");
        myViewHolder.tv_healthpack_mrp.setText("\u20b9 " + tests_list.get(position).getActual_price());
        myViewHolder.tv_healthpack_price.setText("S. Price \u20b9 " + tests_list.get(position).getDiscounted_price());


        // A new listener is made on each bind, and it captures the position as it was at bind
        // time.
        myViewHolder.card_healthpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Lab_Test_Details_Activity.class);
                // Prefixing with "" turns each value into a String, so a null value arrives as the
                // text "null" instead of a missing extra.
                intent.putExtra("test_id", "" + tests_list.get(position).getTid());
                intent.putExtra("test_lid", "" + tests_list.get(position).getLabs_lid());
                intent.putExtra("test_img", "" + tests_list.get(position).getImage());
                intent.putExtra("test_name", "" + tests_list.get(position).getTitle());
                intent.putExtra("test_mrp", "" + tests_list.get(position).getActual_price());
                intent.putExtra("test_price", "" + tests_list.get(position).getDiscounted_price());
                intent.putExtra("test_desc", "" + tests_list.get(position).getDescription());
                // The test list goes over in its string form, as produced by the concatenation.
                intent.putExtra("test_list", "" + tests_list.get(position).getTestlist());
                context.startActivity(intent);
            }
        });

        Utils.setScaleAnimation(myViewHolder.itemView);

    }

    @Override
    public int getItemCount() {
        return tests_list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView img_healthpack;
        private TextView tv_healthpack_name;
        private TextView tv_healthpack_mrp;
        private TextView tv_healthpack_price;
        private TextView tv_healthpack_discount;
        private CardView card_healthpack;

        Button btn_view, btn_ordr_dr;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            img_healthpack = itemView.findViewById(R.id.img_healthpack);
            tv_healthpack_name = itemView.findViewById(R.id.tv_healthpack_name);
            tv_healthpack_mrp = itemView.findViewById(R.id.tv_healthpack_mrp);
            tv_healthpack_price = itemView.findViewById(R.id.tv_healthpack_price);
            tv_healthpack_discount = itemView.findViewById(R.id.tv_healthpack_discount);
            card_healthpack = itemView.findViewById(R.id.card_healthpack);

            btn_view = itemView.findViewById(R.id.btn_view);
            btn_ordr_dr = itemView.findViewById(R.id.btn_ordr_dr);

            // The strike-through flag is set once when the holder is created, and it stays on the
            // view across recycling.
            tv_healthpack_mrp.setPaintFlags(tv_healthpack_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }

    }


}
