/*
 * Stand-in for Firebase Analytics, a service that is not available here. Events go nowhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Drops every logged event, unlike Firebase Analytics, which records and uploads them.
 */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }
}
