package com.google.firebase.messaging;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/*
 * Stand-in for Firebase messaging's TopicsSubscriber: the topic operations still to be sent
 * (such as "S!news") and whether a sync that sends them is scheduled or running. There is no
 * messaging backend here, so a scheduled sync only marks itself running.
 */
public class TopicsSubscriber {
    public final Queue<String> store = new ConcurrentLinkedQueue<>();
    public boolean syncScheduledOrRunning;

    public synchronized void syncWithDelaySecondsInternal(long delaySeconds) {
        syncScheduledOrRunning = true;
    }
}
