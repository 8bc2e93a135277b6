package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Searches doctors for the extra "search". This screen lies outside this part of the app: it opens empty.
 */
public class Search_Doctor_Activity extends AppCompatActivity {
}
