package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Medicine categories of the pharmacy "ph_id". This screen lies outside this part of the app: it opens empty.
 */
public class Medi_Cat_Activity extends AppCompatActivity {
}
