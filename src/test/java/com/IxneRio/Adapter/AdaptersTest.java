/*
 * Checks list adapters on their own: each gets items parsed from JSON by Gson, is shown in a
 * RecyclerView set as the content of a Cart_Activity, and its row texts and click results are
 * checked. No server is started; the items are passed in directly. show idles the main looper once
 * so rows are laid out before getChildAt reads them. Started screens and permission requests are
 * read from the activity's shadow in the order the clicks made them.
 */
package com.IxneRio.Adapter;

import static com.IxneRio.ClinicTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.IxneRio.Activity.Book_Slot_Activity;
import com.IxneRio.Activity.Cart_Activity;
import com.IxneRio.Activity.Doctor_Detail_Activity;
import com.IxneRio.Fragments.HealthCare_List_Fragment;
import com.IxneRio.Models.Doctors_Details_Model;
import com.IxneRio.Models.Health_Record_Model;
import com.IxneRio.Models.Hospital_Dr_Model;
import com.IxneRio.Models.Hospital_Offer_Model;
import com.IxneRio.Models.Inbox_Model;
import com.IxneRio.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list adapters that the app's other screens use, each shown in a list of a screen, with items
 * parsed from JSON as the server sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own host screen and empty
     * intent queue.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(Cart_Activity.class);

    /**
     * The TypeToken keeps the element type, so Gson builds model beans instead of maps.
     */
    private static <T> ArrayList<T> parse(String json, TypeToken<ArrayList<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /**
     * Setting the list as content attaches it to a window, and idling the looper lays out its
     * rows.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Visible texts of the laid-out row at position, in layout order.
     */
    private List<String> row(RecyclerView list, int position) {
        return texts(list.getChildAt(position));
    }

    @Test
    public void doctorCardsShowExperienceAndActOnClicks() {
        // The second doctor has no contact, picture or address, to check that a row still shows
        // with missing fields.
        RecyclerView list = show(new Hs_Doctors_Adapter(activity, parse("[{\"did\":\"11\",\"name\":\"Dr. Meera\","
                + "\"spcial_name\":\"Cardiologist\",\"experience\":\"5\",\"fees\":\"500\",\"contact_no\":\"900\","
                + "\"profile_pic\":\"m.png\",\"address\":\"MG Road\"},{\"did\":\"12\",\"name\":\"Dr. Arun\","
                + "\"spcial_name\":\"Dentist\",\"experience\":\"1\",\"fees\":\"300\"}]",
                new TypeToken<ArrayList<Hospital_Dr_Model.DataBean>>() {})));
        // A row's texts are name, specialty, experience, and the Call and Book button labels; 5
        // years is plural.
        assertEquals(Arrays.asList("Dr. Meera", "Cardiologist", "Exp. : 5 Years", "Call", "Book"), row(list, 0));
        assertEquals("Exp. : 1 Year", row(list, 1).get(2));
        ShadowActivity shadow = shadowOf(activity);

        // Clicking a whole row opens the doctor's details with only the did extra.
        list.getChildAt(1).performClick();
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(Doctor_Detail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("did"));

        // Booking passes six of the doctor's fields; experience goes as the bare number, not the
        // formatted text.
        list.getChildAt(0).findViewById(R.id.btn_book_dr).performClick();
        Intent book = shadow.getNextStartedActivity();
        assertEquals(Book_Slot_Activity.class.getName(), book.getComponent().getClassName());
        assertEquals(Arrays.asList("11", "m.png", "Dr. Meera", "Cardiologist", "5", "MG Road"), Arrays.asList(
                book.getStringExtra("did"), book.getStringExtra("image"), book.getStringExtra("name"),
                book.getStringExtra("speciality"), book.getStringExtra("expe"), book.getStringExtra("address")));

        // Without the permission a call only asks for it; with it, it dials.
        list.getChildAt(0).findViewById(R.id.btn_call_dr).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        list.getChildAt(0).findViewById(R.id.btn_call_dr).performClick();
        assertEquals("tel:900", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void healthRecordDownloadIconsCarryTheirPosition() {
        List<Object> tags = new ArrayList<>();
        // Each row tags its download icon with its position and hands clicks to the given
        // listener, so clicking rows 1 then 0 records 1 then 0.
        RecyclerView list = show(new Health_Records_Adapter(activity, v -> tags.add(v.getTag()),
                parse("[{\"title\":\"Blood report\",\"files\":\"r1.png\"},{\"title\":\"X-ray\",\"files\":\"r2.png\"}]",
                        new TypeToken<ArrayList<Health_Record_Model.DataBean>>() {})));
        // Only the title is text; the file name is not shown.
        assertEquals(Arrays.asList("X-ray"), row(list, 1));
        list.getChildAt(1).findViewById(R.id.img_download).performClick();
        list.getChildAt(0).findViewById(R.id.img_download).performClick();
        assertEquals(Arrays.asList(1, 0), tags);
    }

    @Test
    public void hospitalOffersHideTheDownloadIcon() {
        RecyclerView list = show(new Hospital_Offer_Adapter(activity, parse("[{\"title\":\"Free checkup\","
                + "\"banner_image\":\"b1.png\"},{\"title\":\"20% off scans\",\"banner_image\":\"b2.png\"}]",
                new TypeToken<ArrayList<Hospital_Offer_Model.DataBean>>() {})));
        assertEquals(Arrays.asList("20% off scans"), row(list, 1));
        // Offer rows show their title but hide the download icon.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_download).getVisibility());
    }

    @Test
    public void inboxRowsShowTheDateAsSent() {
        RecyclerView list = show(new Inbox_Adapter(activity, parse("[{\"title\":\"Booked\",\"created_at\":"
                + "\"2026-12-01 10:30:00\",\"description\":\"Your slot is booked\"},{\"title\":\"Reminder\","
                + "\"created_at\":\"2026-12-02\",\"description\":\"Visit today\"}]",
                new TypeToken<ArrayList<Inbox_Model.Data>>() {})));
        // The created_at string is shown exactly as sent, whether or not it holds a time.
        assertEquals(Arrays.asList("Booked", "2026-12-01 10:30:00", "Your slot is booked"), row(list, 0));
        assertEquals(Arrays.asList("Reminder", "2026-12-02", "Visit today"), row(list, 1));
    }

    @Test
    public void timingSlotsShowDayAndTimes() {
        RecyclerView list = show(new Timing_Slot_Adapter(activity, parse("[{\"day\":\"Monday\",\"time_start\":"
                + "\"10:00\",\"time_end\":\"13:00\"},{\"day\":\"Friday\",\"time_start\":\"14:00\",\"time_end\":\"18:00\"}]",
                new TypeToken<ArrayList<Doctors_Details_Model.Data.Timing>>() {})));
        // Each slot shows its day, then its start and end joined by TO.
        assertEquals(Arrays.asList("Monday", "10:00 TO 13:00"), row(list, 0));
        assertEquals(Arrays.asList("Friday", "14:00 TO 18:00"), row(list, 1));
    }

    @Test
    public void pagerHasTwoTitledTabs() {
        // A FragmentManager attaches pages to a container by id, so the pager needs one before it
        // is given the adapter.
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        HomeHealth_Pager_Adapter adapter = new HomeHealth_Pager_Adapter(activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getCount());
        // Titles are checked as the adapter spells them.
        assertEquals("Home Healtcare", adapter.getPageTitle(0));
        assertEquals("Healtcare List", adapter.getPageTitle(1));
        // The visible texts are the two tab titles, in order.
        assertEquals(Arrays.asList("Home Healtcare", "Healtcare List"), texts(pager));
        assertTrue(adapter.getItem(1) instanceof HealthCare_List_Fragment);
    }
}
