package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's bookings. This screen lies outside this part of the app: it opens empty.
 */
public class Your_Booking_Activity extends AppCompatActivity {
}
