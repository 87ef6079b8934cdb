/*
 * Holds the fields of a detailed connection-end report and flattens them into a Bundle on top of
 * the parent event's keys. String fields go through putIfNotEmpty, while every long and int is
 * written as is, so an unset number appears as 0.
 */
package app.vpn;

import android.os.Bundle;

/**
 * The detailed end of a session (connection_end_detailed): where and how long it ran, its traffic,
 * who ended it, and the events logged for it.
 */
public class ConnectionEndReport extends ConnectionEndEvent {
    /**
     * Strings start empty rather than null, so toBundle can pass them without a null check.
     */
    public String virtualLocation = "";
    public long duration;
    public NetworkStatus networkStatus;
    public long startedAt;
    public long endedAt;
    public String domain = "";
    public String initiator = "";
    public long bytesReceived;
    public long bytesSent;
    public String eventDetails = "";
    public String eventSummary = "";
    public int eventCounts;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public Bundle toBundle() {
        // Starting from the parent's bundle keeps the base event keys; a key written below with
        // the same name would replace the parent's value.
        Bundle bundle = super.toBundle();
        putIfNotEmpty(bundle, "virtual_location", virtualLocation);
        bundle.putLong("duration", duration);
        // network_status is the one optional numeric key: it is absent when no status was set.
        if (networkStatus != null) {
            bundle.putInt("network_status", networkStatus.status);
        }
        bundle.putLong("started_at", startedAt);
        bundle.putLong("ended_at", endedAt);
        putIfNotEmpty(bundle, "domain", domain);
        putIfNotEmpty(bundle, "initiator", initiator);
        bundle.putLong("bytes_received", bytesReceived);
        bundle.putLong("bytes_sent", bytesSent);
        putIfNotEmpty(bundle, "event_details", eventDetails);
        putIfNotEmpty(bundle, "event_summary", eventSummary);
        bundle.putInt("event_counts", eventCounts);
        return bundle;
    }
}
