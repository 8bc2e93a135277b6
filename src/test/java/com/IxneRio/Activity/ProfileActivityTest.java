/*
 * Tests the profile screen for user 1 as ClinicTestSupport saves them: the header texts, the cards
 * that open other screens, logout, the review card, and the name edit dialog, which validates
 * input before posting to the ClinicServer. Each test gets a fresh screen from open, run before
 * it. Saved names are read back through Config, which reads the same preferences the session was
 * written to, so a refused update can be told from an accepted one.
 */
package com.IxneRio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.IxneRio.ClinicTestSupport;
import com.IxneRio.R;
import com.IxneRio.pref.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends ClinicTestSupport {

    /**
     * Recreated before each test by open.
     */
    private Profile_Activity activity;

    @Before
    public void open() {
        // setupActivity runs the screen through create, start and resume before any assertion.
        activity = Robolectric.setupActivity(Profile_Activity.class);
    }

    @Test
    public void showsTheSavedUserOpensItsScreensAndLogsOut() {
        assertEquals("Asha Verma", activity.tv_name.getText().toString());
        // The number is shown with a +91 prefix after two spaces.
        assertEquals("Mobile:  +91 9876543210", activity.tv_mobile.getText().toString());
        assertEquals("Email: asha@example.com", activity.tv_email.getText().toString());
        activity.card_your_consult.performClick();
        opened(activity, Your_Booking_Activity.class);
        activity.card_change_lang.performClick();
        opened(activity, Select_Lang_Activity.class);
        activity.card_about_us.performClick();
        assertEquals("about", opened(activity, CMS_Activity.class).getStringExtra("cms"));
        activity.card_t_n_c.performClick();
        assertEquals("terms", opened(activity, CMS_Activity.class).getStringExtra("cms"));

        // Logout clears the saved user id and name and opens the doctors screen with CLEAR_TASK,
        // leaving no back stack.
        activity.card_logOut.performClick();
        Intent launcher = opened(activity, Doctors_Activity.class);
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Config.getUserid());
        assertEquals("", Config.getUserName());
    }

    @Test
    public void reviewFailsQuietlyAndTheCardOpensTheStorePage() {
        // No review info was obtained here, so the card falls back to opening the store app's page
        // through a market URI.
        assertNull(activity.reviewInfo);
        activity.card_review.performClick();
        assertEquals("market://details?id=com.IxneRio", shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a store app, the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity resolve intents, so the market URI has no
        // handler; an activity registered for https lets the web page open instead.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, https);
        activity.card_review.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.IxneRio",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Fills both name fields, presses update and returns the latest toast, which holds a
     * validation message or the server's reply.
     */
    private String update(String first, String last) {
        activity.et_f_name.setText(first);
        activity.et_l_name.setText(last);
        activity.btn_update.performClick();
        return toast();
    }

    @Test
    public void nameEditChecksTheNameAndSavesWhatTheServerTakes() {
        activity.img_edit.performClick();
        assertEquals("Asha", activity.et_f_name.getText().toString());
        assertEquals("Verma", activity.et_l_name.getText().toString());
        // A first name of just a space counts as empty; a space inside a name is rejected with its
        // own message, for first and last name alike.
        assertEquals(activity.getString(R.string.please_enter_first_name), update(" ", "Sharma"));
        assertEquals(activity.getString(R.string.please_enter_f_name_without_space), update("Pri ya", "Sharma"));
        assertEquals(activity.getString(R.string.please_enter_last_name), update("Priya", ""));
        assertEquals(activity.getString(R.string.please_enter_l_name_without_space), update("Priya", "Sh arma"));
        // No progress dialog appeared, so none of the rejected inputs reached the server.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // A valid pair posts; the edit dialog closes once the server accepts, and only then are
        // the saved and shown names updated.
        update("Priya", "Sharma");
        waitFor(() -> !activity.dialog.isShowing());
        assertEquals("Profile updated successfully", toast());
        assertEquals("Priya Sharma", Config.getUserName());
        assertEquals("Priya Sharma", activity.tv_name.getText().toString());
    }

    @Test
    public void aRefusedUpdateSavesNothing() {
        // User id 99 is unknown to the server, which refuses the update; the saved name stays the
        // same and the edit dialog stays open.
        activity.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE).edit().putString("user_id", "99").commit();
        activity.img_edit.performClick();
        Dialog dialog = activity.dialog;
        update("Priya", "Sharma");
        waitFor(() -> "User not found".equals(toast()));
        assertEquals("Asha Verma", Config.getUserName());
        assertTrue(dialog.isShowing());
    }
}
