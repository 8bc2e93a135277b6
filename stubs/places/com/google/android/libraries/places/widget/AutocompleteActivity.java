/*
 * Stand-in for Google Places' place search screen (not served by Maven Central): a plain screen.
 * Whoever picks the place (a test or a run) finishes it with RESULT_OK and Autocomplete's result
 * intent, or with RESULT_ERROR and a Status, as Google's screen would.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;
}
