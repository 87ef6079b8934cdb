package com.google.firebase.messaging;

/*
 * Stand-in for Firebase's FirebaseMessaging (firebase-messaging), under the member names the
 * code calls: g is the auto-init setting (b() tells whether it is enabled) and g() starts the
 * token and topic sync when needed. There is no messaging backend here, so a started sync is only
 * counted.
 */
public class FirebaseMessaging {
    public final AutoInit g = new AutoInit();
    public int syncStarts;

    public synchronized void g() {
        syncStarts++;
    }

    /** Stand-in for FirebaseMessaging's auto-init setting; enabled unless turned off. */
    public static class AutoInit {
        public volatile boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }
}
