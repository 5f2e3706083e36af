/*
 * Stand-in for Firebase In-App Messaging, a service that is not available here. Events trigger
 * no message.
 */
package com.google.firebase.inappmessaging;

public final class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private FirebaseInAppMessaging() {
    }

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
    }
}
