package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A hospital's page, opened from the doctor page with the extra "hid". This screen lies outside this part of the app: it opens empty.
 */
public class Hospital_Page_Activity extends AppCompatActivity {
}
