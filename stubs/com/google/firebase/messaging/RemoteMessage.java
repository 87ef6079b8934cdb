package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase's RemoteMessage (firebase-messaging): the message's extras and, once read,
 * its notification payload.
 */
public final class RemoteMessage {
    public final Bundle bundle;
    /**
     * Never filled in here; Firebase's getNotification builds it on first call for a notification
     * message.
     */
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /**
     * Stand-in for RemoteMessage.Notification: the title and body of a notification payload.
     */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(NotificationParams params) {
            title = params.getString("gcm.n.title");
            body = params.getString("gcm.n.body");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
