package groups;

import java.util.List;

import app.vpn.JsonEvent;

/**
 * A tracker's uploader: sends the events, adds the id of each one sent to sentIds, and tells
 * whether any was sent (so that those are removed from storage).
 */
public interface GroupInfo {
    /**
     * sentIds is an output: the uploader appends to the caller's list.
     */
    boolean upload(List<String> sentIds, List<JsonEvent> events);
}
