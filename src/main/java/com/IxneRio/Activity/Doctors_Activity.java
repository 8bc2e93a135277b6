/*
 * Lists doctors for an optional category around a set of coordinates and lets the user narrow that
 * location. onCreate starts the coordinates from the last location saved in SessionManager and
 * calls Load_Doctors_Data, whose reply arrives in onResponse and replaces the list adapter. The
 * filter bottom sheet launches Places Autocomplete; onActivityResult overwrites latitude and
 * longitude with the picked place, but only the sheet's apply button reloads the list with them.
 * Search, map and cart taps hand off to other activities, with the typed query or cat_id as
 * extras.
 */
package com.IxneRio.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Adapter.Hs_Doctors_Adapter;
import com.IxneRio.Models.Dr_List_Model;
import com.IxneRio.Models.Hospital_Dr_Model;
import com.IxneRio.R;
import com.IxneRio.Rest.Rest;
import com.IxneRio.pref.Config;
import com.IxneRio.pref.SessionManager;
import com.IxneRio.utils.Utils;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Doctors_Activity extends AppCompatActivity implements View.OnClickListener,
        Callback<Object> {

    ImageView img_back;
    ImageView img_cart;
    ImageView img_search;
    EditText edt_search;
    RecyclerView rclyr_doctors;
    FloatingActionButton fab;
    com.getbase.floatingactionbutton.FloatingActionButton fabFilter,fabMap;

    private Rest rest;
    Context context;
    /**
     * Stays empty when the intent has no "cat_id" extra, and is sent as-is to Dr_Data and
     * Map_Activity.
     */
    String cat_id = "";

    TextView tv_reset,edt_fltrsearch;

    Hs_Doctors_Adapter doctors_adapter;
    private ArrayList<Hospital_Dr_Model.DataBean> doctors_List;

    /**
     * Matched in onActivityResult to recognise the Autocomplete result.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Shared by the initial load, the place picker, reset and apply, so the next Load_Doctors_Data
     * uses whichever of these wrote last.
     */
    String latitude = "",longitude = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_doctors);

        rest = new Rest(Doctors_Activity.this, this);
        context = this;

        // Places must be initialised before the Autocomplete intent is built in the filter sheet.
        Places.initialize(getApplicationContext(), getResources().getString(R.string.google_place_api));
        Places.createClient(this);
        Intent intent = getIntent();
        if (getIntent().hasExtra("cat_id")) {
            cat_id = intent.getStringExtra("cat_id");
        }

        img_back = findViewById(R.id.img_back);
        img_search = findViewById(R.id.img_search);
        edt_search = findViewById(R.id.edt_search);
        rclyr_doctors = findViewById(R.id.rclyr_doctors);
        fabFilter =findViewById(R.id.fabFilter);
        fabMap =findViewById(R.id.fabMap);
        img_cart = findViewById(R.id.img_cart);

        img_back.setOnClickListener(this);
        img_search.setOnClickListener(this);
        fabFilter.setOnClickListener(this);
        fabMap.setOnClickListener(this);
        img_cart.setOnClickListener(this);

        // The keyboard's search action does the same as the search icon. Returning true consumes
        // only that action; other actions fall through.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(Doctors_Activity.this, Search_Doctor_Activity.class);
                    intent.putExtra("search",edt_search.getText().toString());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        rclyr_doctors.setLayoutManager(new LinearLayoutManager(this));
        latitude = SessionManager.getLast_Lat(this);
        longitude = SessionManager.getLast_Lng(this);
        Load_Doctors_Data();
    }
    /**
     * Shows the wait dialog, then requests with the current cat_id and coordinates; callers must
     * set latitude and longitude before calling.
     */
    private void Load_Doctors_Data() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Dr_Data(Config.getUserid(),cat_id,"44","7",latitude,longitude);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The dialog is closed on every outcome, including a non-2xx response, where nothing else
        // is done.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object data = response.body();
            if (data instanceof Dr_List_Model) {
                Dr_List_Model model = (Dr_List_Model) data;

                // Each successful load builds a new adapter, so a reload fully replaces the
                // earlier list.
                if (model.getStatus() == 200) {
                    doctors_List = (ArrayList<Hospital_Dr_Model.DataBean>) model.getData();
                    doctors_adapter = new Hs_Doctors_Adapter(this,doctors_List);
                    rclyr_doctors.setAdapter(doctors_adapter);
                    Log.d("ServerMessage", model.getMessage());
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                Log.d("Response", "Unexpected body");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        Utils.showToast(this, t.getMessage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_search:
                Intent intent = new Intent(Doctors_Activity.this, Search_Doctor_Activity.class);
                intent.putExtra("search",edt_search.getText().toString());
                startActivity(intent);
                break;
            case R.id.fabFilter:
                // context holds this activity, set in onCreate.
                FilterBottomSheetDialog(context);
                break;
            case R.id.fabMap:
                Intent intent1 = new Intent(Doctors_Activity.this, Map_Activity.class);
                intent1.putExtra("title","Doctors");
                intent1.putExtra("cat_id",cat_id);
                startActivity(intent1);
                break;
            case R.id.img_cart:
                startActivity(new Intent(this, Cart_Activity.class));
                break;
        }
    }

    /**
     * The sheet and its views are built fresh on each open and stored into the fields, so
     * onActivityResult writes the picked address into the most recently opened sheet.
     */
    public void FilterBottomSheetDialog(Context context) {

        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme1);
        View view = getLayoutInflater().inflate(R.layout.layout_filter_bottomsheet, null);
        dialog.setContentView(view);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        tv_reset = view.findViewById(R.id.tv_reset);
        edt_fltrsearch = view.findViewById(R.id.edt_fltrsearch);
        fab = view.findViewById(R.id.fab);

        dialog.setOnDismissListener(dialogInterface -> dialog.dismiss());
        // The picked place is handled in onActivityResult, which only stores coordinates; nothing
        // reloads until the apply button.
        edt_fltrsearch.setOnClickListener(v -> {
            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                    Place.Field.LAT_LNG);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(Doctors_Activity.this);
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        });

        // Reset closes the sheet without reloading, and puts back the last saved coordinates in
        // place of a place picked earlier.
        tv_reset.setOnClickListener(v -> {
            latitude = SessionManager.getLast_Lat(this);
            longitude = SessionManager.getLast_Lng(this);
            dialog.dismiss();
        });
        // Applies the current coordinates by reloading the list, then closes the sheet.
        fab.setOnClickListener(v -> {
            Load_Doctors_Data();
            dialog.dismiss();
        });

        dialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick matches neither branch and leaves the coordinates unchanged.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The address is shown only when the place has a non-empty name.
                if (place.getName() != null && !place.getName().isEmpty()) {
                    edt_fltrsearch.setText(place.getAddress());
                }
                if (place.getLatLng()!= null){
                    // The double is turned into text, e.g. 22.7 becomes "22.7", which is the form
                    // Dr_Data receives.
                    latitude = ""+ Objects.requireNonNull(place.getLatLng()).latitude;
                    longitude = ""+Objects.requireNonNull(place.getLatLng()).longitude;
                }
                Log.i("Autocomplete", "Place: " + place.getName() + ", " + place.getId());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // An Autocomplete error is only logged; the coordinates keep their previous
                // values.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("Autocomplete", String.valueOf(status.getStatusMessage()));
            }
        }
    }
}
