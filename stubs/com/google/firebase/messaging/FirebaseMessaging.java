package com.google.firebase.messaging;

/*
 * Stand-in for Firebase's FirebaseMessaging (firebase-messaging): its auto-init setting and the
 * start of the token and topic sync when needed. There is no messaging backend here, so a started
 * sync is only counted.
 */
public class FirebaseMessaging {
    public final AutoInit autoInit = new AutoInit();
    public int syncStarts;

    /**
     * Only counts the call; Firebase's version starts the token sync when one is needed.
     */
    public synchronized void startSyncIfNecessary() {
        syncStarts++;
    }

    /** Stand-in for FirebaseMessaging's auto-init setting; enabled unless turned off. */
    public static class AutoInit {
        public volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
