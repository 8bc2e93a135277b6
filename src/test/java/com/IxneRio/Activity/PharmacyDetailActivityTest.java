/*
 * Checks the detail screen that serves both a pharmacy, opened with name Phar and a pid extra, and
 * a lab, opened with name Lab and a lid extra, against the ClinicServer. open waits until the name
 * field is filled or a toast reports an error. The pharmacy path shows discount, address, hours, a
 * collapsible description, two order buttons, a map pin and a call button. The lab path hides the
 * pin and medicine ordering and lists tests whose rows open their details. Each call asks for
 * CALL_PHONE until it is granted and only then dials.
 */
package com.IxneRio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.IxneRio.ClinicTestSupport;
import com.IxneRio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * The 1000dp height gives the layout room for both lab rows, so getChildAt can reach them; native
 * graphics let the description be measured and broken into lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PharmacyDetailActivityTest extends ClinicTestSupport {

    /**
     * idName selects the pharmacy or lab id extra; open returns as soon as the name is filled or a
     * toast appears.
     */
    private Pharmacy_Detail_Activity open(String name, String idName, String id) {
        Pharmacy_Detail_Activity activity = Robolectric.buildActivity(Pharmacy_Detail_Activity.class,
                new Intent().putExtra("name", name).putExtra(idName, id)).setup().get();
        waitFor(() -> activity.tv_phr_name.length() > 0 || toast() != null);
        return activity;
    }

    @Test
    public void showsThePharmacyWithItsDiscountAndLongMessage() {
        Pharmacy_Detail_Activity activity = open("Phar", "pid", "42");
        // The first five visible texts: title, name, discount, address, and the opening and
        // closing hours joined by TO.
        assertEquals(Arrays.asList("Pharmacy Details", "Sehat Medicos", "Get 15% Discount", "9 New Market, Bhopal",
                "09:00 TO 22:00"), texts(activity.findViewById(android.R.id.content)).subList(0, 5));
        // Native graphics lay the text out in lines, as a device does.
        waitFor(() -> activity.tv_phr_detail.getText().toString().endsWith("See More"));
        // The collapsed text ends in See More carrying a ClickableSpan; clicking the first span
        // swaps in the full description.
        Spanned collapsed = (Spanned) activity.tv_phr_detail.getText();
        collapsed.getSpans(0, collapsed.length(), ClickableSpan.class)[0].onClick(activity.tv_phr_detail);
        assertTrue(activity.tv_phr_detail.getText().toString().trim().endsWith("sent out to you."));

        // Pharmacy 41 shows its own percentage, so the discount comes from the server's reply.
        assertEquals("Get 10% Discount", open("Phar", "pid", "41").tv_discount.getText().toString());
    }

    @Test
    public void anUnknownPharmacyShowsTheServerMessage() {
        Pharmacy_Detail_Activity activity = open("Phar", "pid", "99");
        assertEquals("Pharmacy not found", toast());
        // No number came, so call dials nothing.
        activity.btn_call_dr.performClick();
        // Null means nothing started at all, neither a dial nor a permission request.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pharmacyOrdersCallAndLocationActOnThePharmacy() {
        Pharmacy_Detail_Activity activity = open("Phar", "pid", "42");
        // The medicine order button is visible only on the pharmacy path; the lab test hides it.
        assertEquals(View.VISIBLE, activity.btn_ordrmedi.getVisibility());
        activity.btn_ordrmedi.performClick();
        assertEquals("42", opened(activity, Medicine_Activity.class).getStringExtra("ph_id"));
        activity.btn_ordr_dr.performClick();
        assertEquals("42", opened(activity, Medi_Cat_Activity.class).getStringExtra("ph_id"));
        // The pin opens a geo URI that repeats the pharmacy's coordinates as both centre and
        // query, labelled Clinic.
        activity.img_location.performClick();
        assertEquals("geo:23.2332,77.4009?q=23.2332,77.4009(Clinic)", shadowOf(activity).getNextStartedActivity().getDataString());

        // The first call without CALL_PHONE only starts the permission request; after granting,
        // the same click dials the pharmacy's number.
        activity.btn_call_dr.performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.btn_call_dr.performClick();
        assertEquals("tel:9000000042", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void showsTheLabAndItsTests() {
        Pharmacy_Detail_Activity activity = open("Lab", "lid", "31");
        // Rows arrive after the details, so the test waits for both test rows.
        waitFor(() -> activity.rclyrview.getChildCount() == 2);
        assertEquals(activity.getString(R.string.lab_detail), activity.tv_title.getText().toString());
        assertEquals("Care Diagnostics", activity.tv_phr_name.getText().toString());
        assertEquals(View.GONE, activity.img_location.getVisibility());
        assertEquals(View.GONE, activity.btn_ordrmedi.getVisibility());
        View test = activity.rclyrview.getChildAt(1);
        // Second row: name, MRP, sale price and percent off, where (1200 − 999) / 1200 = 16.75%.
        assertEquals(Arrays.asList("Thyroid Profile", "\u20b9 1200", "S. Price \u20b9 999", "16.75% OFF"), texts(test).subList(0, 4));
        TextView mrp = test.findViewById(R.id.tv_healthpack_mrp);
        // The MRP is drawn struck through, set as a paint flag rather than as text.
        assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Clicking the row passes the test's id, its lab id, name, MRP, price and the list of
        // included tests.
        test.performClick();
        Intent details = opened(activity, Lab_Test_Details_Activity.class);
        assertEquals(Arrays.asList("302", "31", "Thyroid Profile", "1200", "999", "T3, T4, TSH"), Arrays.asList(
                details.getStringExtra("test_id"), details.getStringExtra("test_lid"), details.getStringExtra("test_name"),
                details.getStringExtra("test_mrp"), details.getStringExtra("test_price"), details.getStringExtra("test_list")));

        // For a lab, the order button opens prescription upload marked with page lab and the lab's
        // id.
        activity.btn_ordr_dr.performClick();
        Intent order = opened(activity, Upload_Prescription_Activity.class);
        assertEquals("lab", order.getStringExtra("page"));
        assertEquals("31", order.getStringExtra("for_id"));

        // Granted before the click, so the call dials at once without a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.btn_call_dr.performClick();
        assertEquals("tel:9000000031", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
