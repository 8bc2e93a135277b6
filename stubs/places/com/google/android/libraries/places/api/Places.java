/*
 * Stand-in for Google Places (not served by Maven Central): only what the app calls. It holds the
 * key that the app initializes it with; no place is looked up here.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    /**
     * Like Google's, a client can only be had after initialize.
     */
    public static void createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
    }
}
