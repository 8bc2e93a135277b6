/*
 * Shows one doctor's profile, fetched by the "did" id from the launching intent, and offers
 * actions on it. onCreate binds the views and starts the request. The activity is handed to Rest
 * and, as the Callback, receives the result in onResponse or onFailure. onResponse fills the views
 * and caches the values that onClick later needs: hospital id, coordinates, phone number and the
 * booking extras. Every tap handled in onClick depends on those cached fields, so a tap made
 * before the response arrives sees nulls or empty coordinates. Calling goes through
 * callPhoneNumber, and the CALL_PHONE permission result re-enters it via
 * onRequestPermissionsResult.
 */
package com.IxneRio.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Adapter.Timing_Slot_Adapter;
import com.IxneRio.Models.Doctors_Details_Model;
import com.IxneRio.R;
import com.IxneRio.Rest.Rest;
import com.IxneRio.pref.Config;
import com.IxneRio.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Doctor_Detail_Activity extends AppCompatActivity implements View.OnClickListener,
        Callback<Object> {

    ImageView img_back;
    CircleImageView img_dr_image;
    ImageView img_clinic_location, img_cart;
    RecyclerView rclyr_timing;
    TextView tv_specialist, tv_dr_detail, tv_dr_name, tv_timing, tv_dr_awards, tv_dr_address,
            tv_exp, txt_address, tv_dr_exp, tv_dr_edu, tv_dr_clinic_address;
    Button btn_book_dr, btn_call_dr;

    Timing_Slot_Adapter timing_slot_adapter;
    /**
     * Timing slots of the first data entry, handed to Timing_Slot_Adapter for the list.
     */
    private ArrayList<Doctors_Details_Model.Data.Timing> timing_List;

    /**
     * did comes from the intent. hid is set only when the doctor has at least one hospital;
     * otherwise it stays null.
     */
    String did, hid;
    private Rest rest;
    /**
     * Copies taken in onResponse and forwarded to Book_Slot_Activity or the dialer; all are null
     * until a successful response.
     */
    String str_dr_image, str_dr_name, str_dr_special, str_dr_exp, str_dr_address, dr_mobile;
    /**
     * Starting empty makes a location tap before the response show "Location not found". The
     * server values replace them and may be null.
     */
    String latitude = "";
    String longitude = "";
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dr_details);

        rest = new Rest(Doctor_Detail_Activity.this, Doctor_Detail_Activity.this);

        did = getIntent().getStringExtra("did");

        img_back = findViewById(R.id.img_back);
        tv_dr_address = findViewById(R.id.tv_dr_address);
        tv_dr_clinic_address = findViewById(R.id.tv_dr_clinic_address);
        btn_book_dr = findViewById(R.id.btn_book_dr);
        btn_call_dr = findViewById(R.id.btn_call_dr);
        img_dr_image = findViewById(R.id.img_dr_image);
        tv_dr_name = findViewById(R.id.tv_dr_name);
        tv_specialist = findViewById(R.id.tv_specialist);
        txt_address = findViewById(R.id.txt_address);
        tv_exp = findViewById(R.id.tv_exp);
        img_clinic_location = findViewById(R.id.img_clinic_location);
        tv_timing = findViewById(R.id.tv_timing);
        tv_dr_detail = findViewById(R.id.tv_dr_detail);
        tv_dr_edu = findViewById(R.id.tv_dr_edu);
        tv_dr_exp = findViewById(R.id.tv_dr_exp);
        tv_dr_awards = findViewById(R.id.tv_dr_awards);
        img_cart = findViewById(R.id.img_cart);

        rclyr_timing = findViewById(R.id.rclyr_timing);
        rclyr_timing.setLayoutManager(new LinearLayoutManager(this));

        img_back.setOnClickListener(this);
        img_clinic_location.setOnClickListener(this);
        tv_dr_address.setOnClickListener(this);
        btn_book_dr.setOnClickListener(this);
        btn_call_dr.setOnClickListener(this);
        img_cart.setOnClickListener(this);

        // The dialog opened here is closed in both onResponse and onFailure, so every outcome of
        // the request removes it.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Doctor_details(Config.getUserid(), did, "44", "7");

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Dismissing first closes the dialog on every path, including a non-2xx response, where
        // nothing else is done.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object data = response.body();
            // The body is typed Object, so only a Doctors_Details_Model is used; any other body is
            // just logged.
            if (data instanceof Doctors_Details_Model) {
                Doctors_Details_Model model = (Doctors_Details_Model) data;

                // This status lives in the body, separate from the HTTP code; any value but 200
                // only shows the server message as a toast.
                if (model.getStatus() == 200) {

                    // Only the first entry of the data list is used here and below, so the list
                    // must hold at least one entry.
                    Utils.loadImageUsingGlidePlaceHolder(this, model.getData().get(0)
                                    .getProfile_pic(), img_dr_image,
                            R.mipmap.sehat_sahayak);

                    // Only the first hospital is shown. With none, its name and label are hidden,
                    // which also removes the tap that would open the hospital page with a null
                    // hid, and the clinic location icon is shown instead.
                    if (model.getData().get(0).getHospitals().size() > 0) {
                        tv_dr_address.setText(model.getData().get(0).getHospitals().get(0).getName());
                        hid = model.getData().get(0).getHospitals().get(0).getHid()+"";
                    }else {
                        tv_dr_address.setVisibility(View.GONE);
                        txt_address.setVisibility(View.GONE);
                        img_clinic_location.setVisibility(View.VISIBLE);
                    }

                    // A new adapter is built on each successful response, replacing any earlier
                    // list.
                    timing_List = (ArrayList<Doctors_Details_Model.Data.Timing>) model.getData().get(0).getTiming();
                    timing_slot_adapter = new Timing_Slot_Adapter(this, timing_List);
                    rclyr_timing.setAdapter(timing_slot_adapter);

                    str_dr_image = model.getData().get(0).getProfile_pic();
                    str_dr_name = model.getData().get(0).getName();
                    str_dr_special = model.getData().get(0).getSpcial_name();
                    // String concatenation turns the number into text, e.g. 5 becomes "5", for the
                    // booking screen.
                    str_dr_exp = model.getData().get(0).getExperience()+"";
                    str_dr_address = model.getData().get(0).getAddress();

                    tv_dr_name.setText(model.getData().get(0).getName());
                    tv_specialist.setText(model.getData().get(0).getSpcial_name());
                    // Experience 5 gives "Exp. 5 Years".
                    tv_exp.setText("Exp." +
                            " " + model.getData().get(0).getExperience() + " " + "Years");
                    latitude = model.getData().get(0).getLatitude();
                    longitude = model.getData().get(0).getLongitude();
                    tv_dr_clinic_address.setText(model.getData().get(0).getAddress());
                    // Start "10:00" and end "18:00" give "10:00 TO 18:00"; a null end shows as
                    // "null".
                    tv_timing.setText(model.getData().get(0).getTime_start() + " TO " + model.getData().get(0).getTime_end());

                    // This block and the three below render server HTML and hide their view only
                    // on null; an empty string keeps the view visible but blank.
                    if (model.getData().get(0).getMessage() !=null){
                        tv_dr_detail.setText(Html.fromHtml(model.getData().get(0).getMessage()));
                    }else {
                        tv_dr_detail.setVisibility(View.GONE);
                    }
                    // Until this is set, the call button does nothing because of the null check in
                    // onClick.
                    dr_mobile = model.getData().get(0).getContact_no();
                    if (model.getData().get(0).getEducation_details() !=null){
                        tv_dr_edu.setText(Html.fromHtml(model.getData().get(0).getEducation_details()));
                    }else {
                        tv_dr_edu.setVisibility(View.GONE);
                    }
                    if (model.getData().get(0).getExperience_details() !=null){
                        tv_dr_exp.setText(Html.fromHtml(model.getData().get(0).getExperience_details()));
                    }else {
                        tv_dr_exp.setVisibility(View.GONE);
                    }
                    if (model.getData().get(0).getAwards_details() !=null){
                        tv_dr_awards.setText(Html.fromHtml(model.getData().get(0).getAwards_details()));
                    }else {
                        tv_dr_awards.setVisibility(View.GONE);
                    }
                    Log.d("ServerMessage", model.getMessage());
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                Log.d("Response", "Unexpected body");
            }
        }
    }

    /**
     * On failure the dialog closes and the error's message is shown; the views keep their layout
     * defaults.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        Utils.showToast(this, t.getMessage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // hid is forwarded as set in onResponse; this view is hidden when the doctor has no
            // hospital.
            case R.id.tv_dr_address:
                Intent intent = new Intent(this, Hospital_Page_Activity.class);
                intent.putExtra("hid",hid);
                startActivity(intent);
                break;
            case R.id.img_cart:
                startActivity(new Intent(this, Cart_Activity.class));
                break;
            case R.id.img_clinic_location:
                // A null latitude from the server makes this tap do nothing, while an empty one
                // shows a toast.
                if (latitude != null) {
                    if (!latitude.equalsIgnoreCase("") && !latitude.isEmpty()) {
                        // Builds, for example, "geo:22.7,75.8?q=22.7,75.8(Clinic)", the app name
                        // being the pin's label. A non-numeric latitude or longitude makes
                        // Double.parseDouble throw NumberFormatException.
                        Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse
                                        ("geo:" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude)
                                                + "?q=" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) + "(" + Uri.encode(getResources()
                                                .getString(R.string.app_name)) + ")"));
                        startActivity(mapIntent);
                    } else {
                        Utils.showToast(this, "Location not found");
                    }
                }
                break;
            case R.id.btn_book_dr:
                Intent intent1 = new Intent(this, Book_Slot_Activity.class);
                // Prefixing "" turns a null did into the text "null".
                intent1.putExtra("did", "" + did);
                intent1.putExtra("image", str_dr_image);
                intent1.putExtra("name", str_dr_name);
                intent1.putExtra("speciality", str_dr_special);
                intent1.putExtra("expe", str_dr_exp);
                intent1.putExtra("address", str_dr_address);
                startActivity(intent1);
                break;
            case R.id.btn_call_dr:
                if (dr_mobile != null) {
                    callPhoneNumber(dr_mobile);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // 101 is the code used by callPhoneNumber's request. A grant retries the call with the
        // current dr_mobile, and a denial is only logged.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhoneNumber(dr_mobile);
            } else {
                Log.e("Permission", "Permission not Granted");
            }
        }
    }

    /**
     * Dials the number straight away with ACTION_CALL. On API 23+ (SDK_INT > LOLLIPOP_MR1) CALL_PHONE is a
     * runtime permission: if it is missing, the method requests it and returns, and
     * onRequestPermissionsResult repeats the call. Exceptions from starting the call are printed
     * and swallowed. A null mobile produces "tel:null".
     */
    public void callPhoneNumber(String mobile) {
        try {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission
                        .CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new
                            String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mobile));
                startActivity(callIntent);
            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mobile));
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
