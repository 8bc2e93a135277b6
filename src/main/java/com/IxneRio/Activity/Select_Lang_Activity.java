package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chooses the app's language. This screen lies outside this part of the app: it opens empty.
 */
public class Select_Lang_Activity extends AppCompatActivity {
}
