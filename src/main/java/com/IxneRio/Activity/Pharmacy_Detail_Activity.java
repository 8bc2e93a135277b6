/*
 * Shows the details of a lab or of a pharmacy, chosen by the "name" intent extra ("Lab" or
 * "Phar"). onCreate wires the clicks and fires the REST requests for that mode. Replies arrive in
 * onResponse and onFailure, the Callback<Object> methods this class implements. onResponse
 * branches first on the mode and then on the runtime type of the body. It fills the header views
 * from the first data entry, or the test list for a Hospital_Test_Model. The reply handler stores
 * mob_no, latitude and longitude, and onClick later reads them to dial or open a map; the order
 * buttons forward pid or lid.
 */
package com.IxneRio.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Adapter.Hospital_Test_Adapter;
import com.IxneRio.Models.Hospital_Details_Model;
import com.IxneRio.Models.Hospital_Test_Model;
import com.IxneRio.Models.Pharmacy_Details_Model;
import com.IxneRio.R;
import com.IxneRio.Rest.Rest;
import com.IxneRio.pref.Config;
import com.IxneRio.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One object acts as click listener for every button and as callback for every REST reply, so both
 * handlers must tell the mode and the source apart themselves.
 */
public class Pharmacy_Detail_Activity extends AppCompatActivity implements View.OnClickListener,Callback<Object> {

    private Rest rest;
    ImageView img_back,img_location;
    ImageView img_cart;
    TextView tv_title;
    TextView tv_phr_name,tv_discount,tv_phr_address,tv_timing,tv_phr_detail;
    Button btn_call_dr,btn_ordr_dr,btn_ordrmedi;
    RecyclerView rclyrview;
    String name;
    /**
     * Only one is filled: pid in "Phar" mode, lid in "Lab" mode; the other stays null.
     */
    String pid,lid;
    Hospital_Test_Adapter hospital_test_adapter;
    String mob_no;
    RoundedImageView img_phr_image;

    /**
     * The empty defaults make the location click show "Location not found" until a pharmacy reply
     * sets real coordinates.
     */
    String latitude="",longitude="",address="";
    private ArrayList<Hospital_Test_Model.Data> tests_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pharmacy_details);
        rest=new Rest(Pharmacy_Detail_Activity.this,this);

        Intent intent=getIntent();
        name = intent.getStringExtra("name");

        img_back=findViewById(R.id.img_back);
        tv_title=findViewById(R.id.tv_title);
        img_location=findViewById(R.id.img_location);
        btn_call_dr=findViewById(R.id.btn_call_dr);
        btn_ordr_dr=findViewById(R.id.btn_ordr_dr);
        img_phr_image=findViewById(R.id.img_phr_image);
        rclyrview=findViewById(R.id.rclyrview);
        btn_ordrmedi=findViewById(R.id.btn_ordrmedi);
        tv_phr_name=findViewById(R.id.tv_phr_name);
        tv_discount=findViewById(R.id.tv_discount);
        tv_phr_address=findViewById(R.id.tv_phr_address);
        tv_timing=findViewById(R.id.tv_timing);
        tv_phr_detail=findViewById(R.id.tv_phr_detail);
        img_cart=findViewById(R.id.img_cart);

        img_back.setOnClickListener(this);
        btn_call_dr.setOnClickListener(this);
        btn_ordr_dr.setOnClickListener(this);
        img_location.setOnClickListener(this);
        btn_ordrmedi.setOnClickListener(this);
        img_cart.setOnClickListener(this);


        // The "name" extra is required, since equalsIgnoreCase is called on it; the match ignores
        // case, so "lab" also selects this branch.
        if (name.equalsIgnoreCase("Lab")) {
            rclyrview.setLayoutManager(new LinearLayoutManager(this));
            tv_title.setText(getResources().getString(R.string.lab_detail));


            lid = intent.getStringExtra("lid");
            // One dialog covers both Lab requests; onResponse dismisses it on each reply, so the
            // first reply to arrive closes it.
            rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
            rest.Hospital_Details(Config.getUserid(),lid,"44","7");

            // This reply comes through the same onResponse as the details reply and is recognised
            // there only by its Hospital_Test_Model type.
            rest.Hospital_Test(Config.getUserid(),lid,"1");



        }else if(name.equalsIgnoreCase("Phar")){
            // Only pharmacy mode shows the order-medicine button and uses a two-column grid; it
            // sends no test-list request, so the list gets no adapter here.
            btn_ordrmedi.setVisibility(View.VISIBLE);
            GridLayoutManager manager=new GridLayoutManager(getApplicationContext(),2);
            rclyrview.setLayoutManager(manager);
            tv_title.setText(getResources().getString(R.string.phar_detail));

            pid = intent.getStringExtra("pid");
            rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
            rest.Pharmacy_details(Config.getUserid(),pid,"44","7");

        }





    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Runs for every reply, including an unsuccessful HTTP status, before any body is read.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object resp = response.body();
            // The mode picks which model type is accepted; a body of another type skips this
            // branch and falls to the Hospital_Test_Model check below.
            if (name.equalsIgnoreCase("Phar")) {
                if (resp instanceof Pharmacy_Details_Model) {
                    Pharmacy_Details_Model pharmacy_details_model = (Pharmacy_Details_Model) resp;
                    if (pharmacy_details_model.getStatus() == 200) {
                        // Every field is read from entry 0, so a 200 reply is expected to carry at
                        // least one data entry.
                        Utils.loadImageUsingGlidePlaceHolder(this,pharmacy_details_model.getData().get(0).getProfile_pic(),img_phr_image,R.mipmap.sehat_sahayak);

                        tv_phr_name.setText(pharmacy_details_model.getData().get(0).getName());
                        // Adds the percent sign only when the server omits it: "10%" and "10" both
                        // give "Get 10% Discount".
                        if (pharmacy_details_model.getData().get(0).getDiscount().contains("%")) {
                            tv_discount.setText("Get " + pharmacy_details_model.getData().get(0).getDiscount() + " Discount");

                        }else{
                            tv_discount.setText("Get " + pharmacy_details_model.getData().get(0).getDiscount() + "% Discount");

                        }
                        // Kept as raw strings for the img_location click, which parses them only
                        // when tapped.
                        latitude=pharmacy_details_model.getData().get(0).getLatitude();
                        longitude=pharmacy_details_model.getData().get(0).getLongitude();

                        tv_phr_address.setText(pharmacy_details_model.getData().get(0).getAddress());


                        tv_phr_detail.setText(Html.fromHtml(pharmacy_details_model.getData().get(0).getMessage()));
                        String message = pharmacy_details_model.getData().get(0).getMessage();

                        // The length is measured on the raw message, HTML tags included, so a
                        // short text with markup can still pass 20 and get the "See More"
                        // treatment at three lines.
                        if (message.length() > 20) {
                            Utils.makeTextViewResizable(tv_phr_detail, 3, "See More", true);

                        }


                        mob_no=pharmacy_details_model.getData().get(0).getContact_no();
                        // Start and end times are joined as-is, for example "09:00" and "21:00"
                        // give "09:00 TO 21:00".
                        tv_timing.setText(pharmacy_details_model.getData().get(0).getTime_start()+" TO "+pharmacy_details_model.getData().get(0).getTime_end());

                        Log.d("ServerMessage", pharmacy_details_model.getMessage());
                    } else {
                        Utils.showToast(this, pharmacy_details_model.getMessage());
                    }
                } else {
                    Log.d("Response", "Unexpected body");
                }
            }
            else if(name.equalsIgnoreCase("Lab")){
                // Lab mode hides the map icon on every successful reply, whatever its body, so the
                // location click cannot be reached there.
                img_location.setVisibility(View.GONE);
                if (resp instanceof Hospital_Details_Model){
                    Hospital_Details_Model hospital_details_model=(Hospital_Details_Model)resp;
                    if (hospital_details_model.getStatus() == 200) {
                        Utils.loadImageUsingGlidePlaceHolder(this,hospital_details_model.getData().get(0).getProfile_pic(),img_phr_image,R.mipmap.sehat_sahayak);

                        tv_phr_name.setText(hospital_details_model.getData().get(0).getName());

                        tv_phr_address.setText(hospital_details_model.getData().get(0).getAddress());
                        mob_no=hospital_details_model.getData().get(0).getContact_no();
                        // Timing is shown only when the services value is non-null, even though
                        // the text itself comes from the time fields.
                        if (hospital_details_model.getData().get(0).getServices() !=null) {
                            tv_timing.setText(hospital_details_model.getData().get(0).getTime_start()+" TO "+hospital_details_model.getData().get(0).getTime_end());
                            }

                        tv_phr_detail.setText(Html.fromHtml(hospital_details_model.getData().get(0).getMessage()));
                        String message = hospital_details_model.getData().get(0).getMessage();

                        if (message.length() > 20) {
                            Utils.makeTextViewResizable(tv_phr_detail, 3, "See More", true);
                        }


                        Log.d("ServerMessage", hospital_details_model.getMessage());
                    } else {
                        Utils.showToast(this, hospital_details_model.getMessage());
                    }



                }

            }
            // Runs after the mode branch for every successful reply, so a details body that was
            // already handled above also reaches the else and logs "Unexpected body".
            if (resp instanceof Hospital_Test_Model) {
                Hospital_Test_Model hospital_test_model = (Hospital_Test_Model) resp;
                if (hospital_test_model.getStatus() == 200) {
                    if (hospital_test_model.getData().size() > 0) {

                        // The cast requires getData() to return an ArrayList at runtime, or a
                        // ClassCastException is thrown.
                        tests_list = (ArrayList<Hospital_Test_Model.Data>) hospital_test_model.getData();

                        hospital_test_adapter = new Hospital_Test_Adapter(this, tests_list);
                        rclyrview.setAdapter(hospital_test_adapter);

                        Log.d("ServerMessage", hospital_test_model.getMessage());
                    }else{
                        // An empty list leaves any previous adapter in place and only shows the
                        // server message.
                        Utils.showToast(this, hospital_test_model.getMessage());
                    }

                }
            } else {
                Log.d("Response", "Unexpected body");
            }

        }
    }

    /**
     * A failed call closes the dialog and shows the error's message.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        Utils.showToast(this, t.getMessage());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.btn_ordrmedi:

                Intent intent2=new Intent(this, Medicine_Activity.class);
                // pid is set only in "Phar" mode, the one mode in which this screen makes the
                // button visible.
                intent2.putExtra("ph_id",pid);
                startActivity(intent2);


                break;

            case R.id.btn_ordr_dr:
                // Lab orders go to prescription upload, tagged "lab" with lid; every other mode
                // opens medicine categories with pid.
                if (name.equalsIgnoreCase("Lab")){

                    Intent intent=new Intent(this, Upload_Prescription_Activity.class);
                    intent.putExtra("page","lab");
                    intent.putExtra("for_id",lid);
                    startActivity(intent);

                }else {
                    Intent intent3=new Intent(this, Medi_Cat_Activity.class);
                    intent3.putExtra("ph_id",pid);
                    startActivity(intent3);
                }
                break;

            case R.id.btn_call_dr:
                // mob_no stays null until the pharmacy or lab details reply sets it.
                if (mob_no != null) {
                    callPhoneNumber(mob_no);
                }
                break;

            case R.id.img_location:
                if (latitude !=null){
                    // Both tests check the same empty-string case; a null latitude skips the whole
                    // block with no message.
                    if (latitude.equalsIgnoreCase("") || latitude.isEmpty()) {
                        Utils.showToast(this, "Location not found");
                    }else{
                        // Both strings must parse as numbers, because parseDouble throws
                        // NumberFormatException otherwise. For example "12.5" and "77.1" build
                        // "geo:12.5,77.1?q=12.5,77.1(Clinic)", the app name being the pin's label.
                        double decLatitude = Double.parseDouble(latitude);
                        double decLongitude = Double.parseDouble(longitude);

                        // Opens a maps app at the stored coordinates
                        String urlAddress = "geo:" + decLatitude + "," + decLongitude + "?q=" + decLatitude + "," + decLongitude + "(" + Uri.encode(getResources().getString(R.string.app_name)) + ")";
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlAddress));
                        startActivity(intent);

                    }

                }


                break;

            case R.id.img_cart:
                // Opens the cart regardless of mode.
                startActivity(new Intent(this, Cart_Activity.class));
                break;

        }
    }

    /**
     * Above API 22 CALL_PHONE is a runtime permission: if it is not granted, the method requests
     * it with code 101 and returns without dialing. This class does not override
     * onRequestPermissionsResult, so the call is placed only on a later tap once permission is
     * granted. On older versions it dials straight away. Any exception, for example when no app
     * handles ACTION_CALL, is caught and printed.
     */
    public void callPhoneNumber(String mobile ) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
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
        }catch (Exception e){e.printStackTrace();}
    }
}
