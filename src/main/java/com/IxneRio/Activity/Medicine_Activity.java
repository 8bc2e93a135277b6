package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Medicines of the pharmacy "ph_id". This screen lies outside this part of the app: it opens empty.
 */
public class Medicine_Activity extends AppCompatActivity {
}
