package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the "cms" page (about or terms). This screen lies outside this part of the app: it opens empty.
 */
public class CMS_Activity extends AppCompatActivity {
}
