package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the "title" list of a "cat_id" on a map. This screen lies outside this part of the app: it opens empty.
 */
public class Map_Activity extends AppCompatActivity {
}
