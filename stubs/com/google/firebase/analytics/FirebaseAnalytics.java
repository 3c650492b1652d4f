// Stand-in (stubs/): FirebaseAnalytics of Firebase Analytics (firebase-analytics), which is not served.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the screen last reported instead of sending it anywhere.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /**
     * Stand-in only: the name last given to setCurrentScreen, or null before any.
     */
    public volatile String currentScreen;

    private FirebaseAnalytics() {
    }

    /**
     * The one instance of the app.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Records the screen the user is on; the class override names the screen's class, the
     * activity's own class when null.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
    }
}
