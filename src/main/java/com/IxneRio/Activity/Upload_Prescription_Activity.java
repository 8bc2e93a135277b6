package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Uploads a prescription for a "page" (lab) and its "for_id". This screen lies outside this part of the app: it opens empty.
 */
public class Upload_Prescription_Activity extends AppCompatActivity {
}
