/*
 * Access to the app's private shared preferences file.
 */
package com.ellaza.tooltxai.utils;

import android.content.Context;

public class PrefHelper {

    /**
     * Package-private so NotificationHelper opens this same file.
     */
    static final String PREFS_NAME = "tooltxai_prefs";

    /**
     * The user's email kept in the app's preferences, or empty text when none is kept.
     */
    public static String getEmail(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("email", "");
    }
}
