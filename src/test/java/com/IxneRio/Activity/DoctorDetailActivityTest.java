/*
 * Robolectric tests of the doctor page, driven by doctor ids that the test server answers in
 * different ways: 11 with a hospital and full details, 12 without a hospital, 22 without a usable
 * location and 99 unknown. Each test opens the page through open, waits for the reply, then checks
 * the views or the intents the page starts.
 */
package com.IxneRio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.IxneRio.ClinicTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailActivityTest extends ClinicTestSupport {

    private Doctor_Detail_Activity open(String did) {
        // setup takes the activity through create, start and resume. The reply comes back
        // asynchronously, so the next line waits until the name is filled or a toast appears.
        Doctor_Detail_Activity activity = Robolectric.buildActivity(Doctor_Detail_Activity.class,
                new Intent().putExtra("did", did)).setup().get();
        waitFor(() -> activity.tv_dr_name.length() > 0 || toast() != null);
        return activity;
    }

    @Test
    public void showsTheDoctorAndHidesTheSectionsLeftOut() {
        Doctor_Detail_Activity activity = open("11");
        // Compares the first nine texts in view order, so reordering the layout's text views
        // breaks this check.
        assertEquals(Arrays.asList("Dr. Meera Joshi", "Cardiologist", "Exp. 12 Years", "Hospital: ", "City Heart Hospital",
                "12 MG Road, Indore", "10:00 TO 18:00", "Monday", "10:00 TO 13:00"),
                texts(activity.findViewById(android.R.id.content)).subList(0, 9));
        assertEquals(2, activity.rclyr_timing.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Heart specialist.", "MBBS, MD", "City Hospital, 12 years"), Arrays.asList(
                activity.tv_dr_detail.getText().toString().trim(), activity.tv_dr_edu.getText().toString().trim(),
                activity.tv_dr_exp.getText().toString().trim()));
        assertEquals(View.GONE, activity.tv_dr_awards.getVisibility());
        // Doctor 11 has a hospital, so the clinic location icon stays hidden; doctor 12 below
        // shows the reverse.
        assertEquals(View.GONE, activity.img_clinic_location.getVisibility());

        Doctor_Detail_Activity noHospital = open("12");
        assertEquals(View.GONE, noHospital.tv_dr_address.getVisibility());
        assertEquals(View.GONE, noHospital.txt_address.getVisibility());
        assertEquals(View.VISIBLE, noHospital.img_clinic_location.getVisibility());
        assertEquals(View.GONE, noHospital.tv_dr_detail.getVisibility());
    }

    @Test
    public void anUnknownDoctorShowsTheServerMessage() {
        open("99");
        assertEquals("Doctor not found", toast());
    }

    @Test
    public void hospitalBookCartCallAndBackActOnTheLoadedDoctor() {
        Doctor_Detail_Activity activity = open("11");
        activity.tv_dr_address.performClick();
        assertEquals("5", opened(activity, Hospital_Page_Activity.class).getStringExtra("hid"));
        activity.btn_book_dr.performClick();
        Intent book = opened(activity, Book_Slot_Activity.class);
        assertEquals(Arrays.asList("11", "doctors/meera.png", "Dr. Meera Joshi", "Cardiologist", "12", "12 MG Road, Indore"),
                Arrays.asList(book.getStringExtra("did"), book.getStringExtra("image"), book.getStringExtra("name"),
                        book.getStringExtra("speciality"), book.getStringExtra("expe"), book.getStringExtra("address")));
        activity.img_cart.performClick();
        opened(activity, Cart_Activity.class);

        activity.btn_call_dr.performClick();
        // Without the permission, the first tap only asks for CALL_PHONE. Robolectric records that
        // request as a started activity with ACTION_REQUEST_PERMISSIONS, which must be taken off
        // before the call intent can be read.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // This step depends on 101 matching the request code that the activity checks.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000011", call.getDataString());

        activity.img_back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationOpensTheMapOrSaysItIsNotFound() {
        Doctor_Detail_Activity activity = open("12");
        activity.img_clinic_location.performClick();
        // The map link puts the doctor's coordinates in both the geo point and the labelled query.
        assertEquals("geo:23.2599,77.4126?q=23.2599,77.4126(Clinic)", shadowOf(activity).getNextStartedActivity().getDataString());

        Doctor_Detail_Activity unknownPlace = open("22");
        unknownPlace.img_clinic_location.performClick();
        // Doctor 22's reply gives no usable coordinates, so the tap shows a toast instead of
        // opening a map.
        assertEquals("Location not found", toast());
    }
}
