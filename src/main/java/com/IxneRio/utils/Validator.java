package com.IxneRio.utils;

import android.content.Context;

/**
 * Form checks: each returns false and shows its message when the value fails.
 */
public class Validator {

    public static boolean checkNullValidation(Context context, String value, String message) {
        if (value.isEmpty()) {
            Utils.showToast(context, message);
            return false;
        }
        return true;
    }

    public static boolean checkSpaceValidation(Context context, String value, String message) {
        if (value.contains(" ")) {
            Utils.showToast(context, message);
            return false;
        }
        return true;
    }
}
