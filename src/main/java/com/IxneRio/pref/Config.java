package com.IxneRio.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.IxneRio.AppController;

/**
 * The signed-in user, kept in the app's SharedPreferences. The login that saves the user lies
 * outside this part of the app; logout clears the whole file.
 */
public class Config {

    public static final String PREF_NAME = "clinic_user";

    private static SharedPreferences prefs() {
        return AppController.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getUserid() {
        return prefs().getString("user_id", "");
    }

    public static String getUserName() {
        return prefs().getString("user_name", "");
    }

    public static void setUserName(String user_name) {
        prefs().edit().putString("user_name", user_name).apply();
    }

    public static String getContactNo() {
        return prefs().getString("contact_no", "");
    }

    public static String getEmail() {
        return prefs().getString("email", "");
    }
}
