package com.IxneRio.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last location saved by the app, as the decimal strings that the requests send; "" when none.
 */
public class SessionManager {

    public static final String PREF_NAME = "clinic_session";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getLast_Lat(Context context) {
        return prefs(context).getString("last_lat", "");
    }

    public static String getLast_Lng(Context context) {
        return prefs(context).getString("last_lng", "");
    }
}
