/*
 * Profile screen that shows the stored user name, phone and email from Config and links to
 * bookings, language, store review, CMS pages, social pages and logout. Editing the name goes
 * through a dialog that showCustomDialog builds and pre-fills by splitting the stored name.
 * Update_Profile validates the two fields and sends the request. On a 200 Confirm_Booking_Model
 * reply, onResponse writes the joined name back to Config and the title, then dismisses the
 * dialog. That path shares the dialog and the str_fname/str_lname fields. An in-app review request
 * starts in onCreate; Ask_Review launches the flow with the ReviewInfo it produced.
 */
package com.IxneRio.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.IxneRio.Models.Confirm_Booking_Model;
import com.IxneRio.R;
import com.IxneRio.Rest.Rest;
import com.IxneRio.pref.Config;
import com.IxneRio.utils.Utils;
import com.IxneRio.utils.Validator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_back,img_edit;
    private Rest rest;
    TextView tv_name,tv_mobile,tv_email;
    RelativeLayout rltv_facebook, rltv_insta, rltv_linkedin;

    CardView card_your_consult,card_change_lang,card_review,card_about_us,card_t_n_c,card_logOut,card_social;
    ReviewManager manager;
    /**
     * Stays null until requestReviewFlow completes successfully; Ask_Review passes it on as it is.
     */
    ReviewInfo reviewInfo;


    /**
     * Replaced on every edit tap; onResponse dismisses whichever dialog was created last.
     */
    Dialog dialog;
    TextInputEditText et_f_name,et_l_name;
    /**
     * The values from the last update attempt, set before validation and read by onResponse as the
     * name to save, since the reply body does not supply it.
     */
    String str_fname= "", str_lname= "";
    Button btn_update;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_profile);
        rest = new Rest(this, this);

        manager = ReviewManagerFactory.create(this);

        img_back=findViewById(R.id.img_back);
        img_edit=findViewById(R.id.img_edit);
        tv_name=findViewById(R.id.tv_name);
        tv_mobile=findViewById(R.id.tv_mobile);
        tv_email=findViewById(R.id.tv_email);
        rltv_facebook = findViewById(R.id.rltv_facebook);
        rltv_insta = findViewById(R.id.rltv_insta);
        rltv_linkedin = findViewById(R.id.rltv_linkedin);
        card_social=findViewById(R.id.card_social);
        tv_name.setText(Config.getUserName());
        // The country prefix is fixed text in front of the stored number.
        tv_mobile.setText("Mobile:  +91 "+Config.getContactNo());
        tv_email.setText("Email: "+Config.getEmail());
        card_your_consult=findViewById(R.id.card_your_consult);
        card_change_lang=findViewById(R.id.card_change_lang);
        card_review=findViewById(R.id.card_review);
        card_about_us=findViewById(R.id.card_about_us);
        card_t_n_c=findViewById(R.id.card_t_n_c);
        card_logOut=findViewById(R.id.card_logOut);
        // The social card is hidden, although its three links still get click listeners below.
        card_social.setVisibility(View.GONE);



        ////////////////Implementing In-App Rating///////////////////
         manager = ReviewManagerFactory.create(this);
        // The request is asynchronous; only a successful task stores its result, so a failure
        // leaves reviewInfo null.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    reviewInfo = task.getResult();
                }
            }
        });

        img_back.setOnClickListener(this);
        img_edit.setOnClickListener(this);
        card_your_consult.setOnClickListener(this);
        card_review.setOnClickListener(this);
        card_change_lang.setOnClickListener(this);
        card_about_us.setOnClickListener(this);
        card_t_n_c.setOnClickListener(this);
        rltv_facebook.setOnClickListener(this);
        rltv_insta.setOnClickListener(this);
        rltv_linkedin.setOnClickListener(this);
        card_logOut.setOnClickListener(this);



    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object resp = response.body();
            // Only Update_Profile sends a request from this screen, so this model type is taken as
            // the name-update reply.
            if (resp instanceof Confirm_Booking_Model) {
                Confirm_Booking_Model bookingModel = (Confirm_Booking_Model) resp;
                if (bookingModel.getStatus() == 200) {
                    // The two parts are joined with one space, the same separator showCustomDialog
                    // splits on when the dialog reopens.
                    Config.setUserName(str_fname+" "+str_lname);
                    tv_name.setText(str_fname+" "+str_lname);

                   // The dialog stays open on a non-200 status, so the user can correct the input
                   // and retry.
                   dialog.dismiss();

                    Utils.showToast(this,bookingModel.getMessage());

                } else {
                    Utils.showToast(this,bookingModel.getMessage());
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();

                break;

            case R.id.img_edit:
               showCustomDialog(this);

                break;

            case R.id.card_your_consult:
                startActivity(new Intent(this, Your_Booking_Activity.class));
                break;

            case R.id.card_review:
                // Tries the store app's market: URI first; if no app handles it,
                // ActivityNotFoundException falls back to the web page for the same package.
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                break;

            case R.id.card_change_lang:
                startActivity(new Intent(Profile_Activity.this, Select_Lang_Activity.class));

                break;

            case R.id.card_about_us:
                Intent intent5 = new Intent(this, CMS_Activity.class);
                // The "cms" extra picks the page: "about" here and "terms" for the next card.
                intent5.putExtra("cms", "about");
                startActivity(intent5);

                break;

            case R.id.card_t_n_c:
                Intent intent6 = new Intent(this, CMS_Activity.class);
                intent6.putExtra("cms", "terms");
                startActivity(intent6);

                break;

                case R.id.rltv_facebook:
                Intent intent7 = new Intent(Intent.ACTION_VIEW);
                intent7.setData(Uri.parse("https://www.facebook.com/exampleclinic/"));
                startActivity(intent7);
                break;

            case R.id.rltv_insta:
                Intent intent8 = new Intent(Intent.ACTION_VIEW);
                intent8.setData(Uri.parse("https://www.instagram.com/exampleclinic/"));
                startActivity(intent8);
                break;

            case R.id.rltv_linkedin:
                Intent intent9 = new Intent(Intent.ACTION_VIEW);
                intent9.setData(Uri.parse("https://in.linkedin.com/company/exampleclinic"));
                startActivity(intent9);
                break;

            case R.id.card_logOut:
                // Logout is handed entirely to Utils with this activity as context.
                Utils.logoutUser(Profile_Activity.this);
                break;
        }
    }

    /**
     * Launches the review flow with whatever reviewInfo holds at the time of the call; the
     * completion listener ignores the result.
     */
    public void Ask_Review() {

        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
        flow.addOnCompleteListener(new OnCompleteListener<Void>() {

                                       public void onComplete(Task<Void> task) {
                                       }
                                   }
        );
    }

    public void showCustomDialog(Context context) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's root params are overridden by the window
        // layout set below.
        View vi = inflater.inflate(R.layout.dialog_update_name, null, false);

        btn_update = vi.findViewById(R.id.btn_update);
        et_f_name=vi.findViewById(R.id.et_f_name);
        et_l_name=vi.findViewById(R.id.et_l_name);

        // Splits on single spaces: "First Last" gives both fields, a one-word name leaves the last
        // name empty, and any third word is dropped.
        String name1[]=Config.getUserName().split(" ");
        et_f_name.setText(name1[0]);
        // A stored name may consist of a single word
        et_l_name.setText(name1.length > 1 ? name1[1] : "");

        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(vi);
        Window window = dialog.getWindow();
        // Full width and content height, with a transparent background so the layout's own shape
        // shows, centered on screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        // The button only validates and sends; the dialog closes only after a successful reply.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Update_Profile();
            }
        });

        dialog.show();
    }

    private void Update_Profile() {

        // Trimmed before checking, so a field of spaces only counts as empty.
        str_fname = et_f_name.getText().toString().trim();
        str_lname = et_l_name.getText().toString().trim();

        // The checks run in order: first name empty, first name with spaces, then the same two for
        // the last name. Each gets its own error string, and the first check that returns false
        // stops the chain, so no request is sent. Names free of spaces split back into the same
        // two parts when the dialog reopens.
        if (!Validator.checkNullValidation(this, str_fname, getResources().getString(R.string.please_enter_first_name))) {
        } else if (!Validator.checkSpaceValidation(this, str_fname, getResources().getString(R.string.please_enter_f_name_without_space))) {
        } else if (!Validator.checkNullValidation(this, str_lname, getResources().getString(R.string.please_enter_last_name))) {
        } else if (!Validator.checkSpaceValidation(this, str_lname, getResources().getString(R.string.please_enter_l_name_without_space))) {
        }  else {
            rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
            // The reply returns to onResponse, which saves the name only on status 200.
            rest.Update_Profile(Config.getUserid(), str_fname, str_lname, "44", "7");

        }
    }

}
