package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase's NotificationParams (firebase-messaging): reads the "gcm.n." keys of a
 * message, or their older "gcm.notification." form.
 */
public final class NotificationParams {
    private final Bundle data;

    public NotificationParams(Bundle data) {
        this.data = data;
    }

    /** A message is a notification message when it carries gcm.n.e = "1". */
    public static boolean isNotification(Bundle data) {
        return "1".equals(new NotificationParams(data).getString("gcm.n.e"));
    }

    public String getString(String key) {
        String value = data.getString(key);
        return value != null ? value : data.getString(key.replace("gcm.n.", "gcm.notification."));
    }
}
