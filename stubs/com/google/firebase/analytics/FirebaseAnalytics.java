/*
 * Stand-in for Firebase Analytics, which the registry does not serve. It holds only the member
 * the app calls, getInstance, and records and sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
