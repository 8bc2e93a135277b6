package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's cart. This screen lies outside this part of the app: it opens empty.
 */
public class Cart_Activity extends AppCompatActivity {
}
