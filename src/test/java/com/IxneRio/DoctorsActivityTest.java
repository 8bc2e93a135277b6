package com.IxneRio;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Activity.Doctors_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoctorsActivityTest extends ClinicTestSupport {

    @Test
    public void listsTheDoctors() {
        Doctors_Activity activity = Robolectric.setupActivity(Doctors_Activity.class);
        RecyclerView list = activity.findViewById(R.id.rclyr_doctors);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        System.out.println(texts(list));
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
