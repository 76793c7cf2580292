/*
 * Stand-in for Firebase Analytics, which the registry does not serve. It holds only the members
 * the app calls, getInstance and logEvent, and records and sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        // Gives a new object on each call, unlike Firebase, which returns one shared instance.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
    }
}
