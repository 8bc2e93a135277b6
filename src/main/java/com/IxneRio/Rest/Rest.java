/*
 * Sends the app's form-posted requests through one Retrofit client built for each Rest object. Its
 * Api interface declares each endpoint with its form fields and reply model. Every public request
 * method builds a call and hands it to send, which enqueues it with the single callback given to
 * the constructor. The calls therefore run in the background, and all replies of one Rest reach
 * the same callback. Callers show and dismiss the progress dialog themselves around their
 * requests.
 */
package com.IxneRio.Rest;

import android.app.ProgressDialog;
import android.content.Context;

import com.IxneRio.Models.Confirm_Booking_Model;
import com.IxneRio.Models.Doctors_Details_Model;
import com.IxneRio.Models.Dr_List_Model;
import com.IxneRio.Models.Hospital_Details_Model;
import com.IxneRio.Models.Hospital_Test_Model;
import com.IxneRio.Models.Pharmacy_Details_Model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends the app's requests to the clinic server as form posts. Each reply's JSON body is parsed
 * into its own model and handed to the screen's callback, which tells the replies apart by class.
 */
public class Rest {

    /**
     * The clinic server's address. Tests and runs point it at the replacement server in stubs/.
     */
    public static String BASE_URL = "http://clinic-portal.example/crm/api/";

    interface Api {
        @FormUrlEncoded
        @POST("doctors_list")
        Call<Dr_List_Model> doctors_list(@Field("user_id") String user_id, @Field("cat_id") String cat_id,
                                         @Field("lang_id") String lang_id, @Field("version") String version,
                                         @Field("latitude") String latitude, @Field("longitude") String longitude);

        @FormUrlEncoded
        @POST("doctor_details")
        Call<Doctors_Details_Model> doctor_details(@Field("user_id") String user_id, @Field("did") String did,
                                                   @Field("lang_id") String lang_id, @Field("version") String version);

        @FormUrlEncoded
        @POST("hospital_details")
        Call<Hospital_Details_Model> hospital_details(@Field("user_id") String user_id, @Field("lid") String lid,
                                                      @Field("lang_id") String lang_id, @Field("version") String version);

        /**
         * Unlike the other requests, this one sends no lang_id or version, only the page.
         */
        @FormUrlEncoded
        @POST("hospital_tests")
        Call<Hospital_Test_Model> hospital_tests(@Field("user_id") String user_id, @Field("lid") String lid,
                                                 @Field("page") String page);

        @FormUrlEncoded
        @POST("pharmacy_details")
        Call<Pharmacy_Details_Model> pharmacy_details(@Field("user_id") String user_id, @Field("pid") String pid,
                                                      @Field("lang_id") String lang_id, @Field("version") String version);

        /**
         * The update reply carries only status and message, so it reuses Confirm_Booking_Model.
         */
        @FormUrlEncoded
        @POST("update_profile")
        Call<Confirm_Booking_Model> update_profile(@Field("user_id") String user_id,
                                                   @Field("first_name") String first_name,
                                                   @Field("last_name") String last_name,
                                                   @Field("lang_id") String lang_id, @Field("version") String version);
    }

    private final Context context;
    /**
     * One callback serves every request this object makes, and it receives each parsed model as
     * Object.
     */
    private final Callback<Object> callback;
    private final Api api;
    private ProgressDialog progressDialog;

    public Rest(Context context, Callback<Object> callback) {
        this.context = context;
        this.callback = callback;
        // BASE_URL is read here, so changing it affects only Rest objects created afterwards;
        // Retrofit requires the base address to end in a slash.
        api = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
    }

    public void ShowDialogue(String message) {
        // Each call makes a new dialog and keeps only that one, so dismissProgressdialog closes
        // the latest one, and back or outside taps cannot cancel it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressdialog() {
        // The null check lets this run before any dialog has been shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    private void send(Call<?> call) {
        ((Call<Object>) call).enqueue(callback);
    }

    public void Dr_Data(String user_id, String cat_id, String lang_id, String version, String latitude,
                        String longitude) {
        send(api.doctors_list(user_id, cat_id, lang_id, version, latitude, longitude));
    }

    public void Doctor_details(String user_id, String did, String lang_id, String version) {
        send(api.doctor_details(user_id, did, lang_id, version));
    }

    public void Hospital_Details(String user_id, String lid, String lang_id, String version) {
        send(api.hospital_details(user_id, lid, lang_id, version));
    }

    public void Hospital_Test(String user_id, String lid, String page) {
        send(api.hospital_tests(user_id, lid, page));
    }

    public void Pharmacy_details(String user_id, String pid, String lang_id, String version) {
        send(api.pharmacy_details(user_id, pid, lang_id, version));
    }

    public void Update_Profile(String user_id, String first_name, String last_name, String lang_id,
                               String version) {
        send(api.update_profile(user_id, first_name, last_name, lang_id, version));
    }
}
