/*
 * Drives the doctors list screen under Robolectric against the ClinicServer that ClinicTestSupport
 * starts before each test, then checks the list rows, toasts and started intents. Every test
 * builds its screen through open, which runs the main looper until rows are laid out or a toast
 * appears, because the server's reply arrives asynchronously. A cat_id extra and coordinates saved
 * in the session preferences change which doctors come back and their order. The filter sheet's
 * place picker reloads the list around a picked point. Started screens are taken one at a time
 * from the shadow's queue, so each click is checked before the next.
 */
package com.IxneRio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.IxneRio.ClinicTestSupport;
import com.IxneRio.pref.SessionManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DoctorsActivityTest extends ClinicTestSupport {

    /**
     * Builds the screen with intent through create, start and resume, then returns once rows exist
     * or a toast reports an error; waitFor throws after 15 seconds if neither happens.
     */
    private Doctors_Activity open(Intent intent) {
        Doctors_Activity activity = Robolectric.buildActivity(Doctors_Activity.class, intent).setup().get();
        waitFor(() -> activity.rclyr_doctors.getChildCount() > 0 || toast() != null);
        return activity;
    }

    /**
     * First visible text of the row at position, the doctor's name; getChildAt counts only
     * laid-out rows, so position must be on screen.
     */
    private static String doctor(Doctors_Activity activity, int position) {
        return texts(activity.rclyr_doctors.getChildAt(position)).get(0);
    }

    @Test
    public void listsTheDoctorsOfACategoryNearestTheSavedLocation() {
        Doctors_Activity all = open(new Intent());
        // With no cat_id extra, all four doctors are listed.
        assertEquals(4, all.rclyr_doctors.getAdapter().getItemCount());
        assertEquals("Dr. Meera Joshi", doctor(all, 0));

        // commit writes synchronously, so the next screen reads the saved point and orders
        // category 1 nearest it.
        all.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("last_lat", "23.25").putString("last_lng", "77.41").commit();
        Doctors_Activity near = open(new Intent().putExtra("cat_id", "1"));
        assertEquals(2, near.rclyr_doctors.getAdapter().getItemCount());
        assertEquals("Dr. Arun Shah", doctor(near, 0));
        // The third text of a row is the experience; a value of 1 gets the singular Year.
        assertEquals("Exp. : 1 Year", texts(near.rclyr_doctors.getChildAt(0)).get(2));
    }

    @Test
    public void anEmptyCategoryShowsTheServerMessage() {
        // Category 9 has no doctors, so no rows appear and open returns on the toast carrying the
        // server's message.
        open(new Intent().putExtra("cat_id", "9"));
        assertEquals("No doctors found", toast());
    }

    @Test
    public void searchMapCartAndBackOpenTheirScreens() {
        Doctors_Activity activity = open(new Intent().putExtra("cat_id", "2"));
        // The search icon and the keyboard's search action both pass the typed text to the search
        // screen as the search extra.
        activity.edt_search.setText("skin");
        activity.img_search.performClick();
        assertEquals("skin", opened(activity, Search_Doctor_Activity.class).getStringExtra("search"));
        activity.edt_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("skin", opened(activity, Search_Doctor_Activity.class).getStringExtra("search"));
        // The map screen gets a fixed title and the cat_id this screen was opened with.
        activity.fabMap.performClick();
        Intent map = opened(activity, Map_Activity.class);
        assertEquals("Doctors", map.getStringExtra("title"));
        assertEquals("2", map.getStringExtra("cat_id"));
        activity.img_cart.performClick();
        opened(activity, Cart_Activity.class);
        // The back icon finishes the screen rather than starting another.
        activity.img_back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedPlaceReloadsTheListNearestItAndResetOnlyCloses() {
        Doctors_Activity activity = open(new Intent());
        // The filter button shows a bottom sheet, which getLatestDialog returns as the last dialog
        // created.
        activity.fabFilter.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // Tapping the sheet's search field starts the place picker for a result; receiveResult
        // hands back a Place, and the field then shows that place's address.
        activity.edt_fltrsearch.performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AutocompleteActivity.class.getName(), search.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE,
                new Place("p1", "Arera Colony", "Arera Colony, Bhopal", new LatLng(23.21, 77.43))));
        assertEquals("Arera Colony, Bhopal", activity.edt_fltrsearch.getText().toString());

        // Applying the filter closes the sheet and reloads the list nearest the picked point, so
        // the doctor closest to it moves to row 0.
        activity.fab.performClick();
        assertFalse(sheet.isShowing());
        waitFor(() -> "Dr. Arun Shah".equals(doctor(activity, 0)));

        activity.fabFilter.performClick();
        BottomSheetDialog again = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // Reset only dismisses: the latest dialog is still the one just closed, proving no new
        // sheet was created.
        activity.tv_reset.performClick();
        assertFalse(again.isShowing());
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
