package transport;

import java.util.List;

import app.vpn.JsonEvent;

/**
 * A tracker's upload channel: sends the events and names the ones sent in sent; true when the sent
 * ones may be removed from storage.
 */
public interface Transport {
    boolean upload(List<String> sent, List<JsonEvent> events);
}
