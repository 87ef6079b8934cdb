package transport;

import groups.GroupInfo;

/**
 * A tracker's upload channel, as a TransportFactory makes it (the tracker's uploader, GroupInfo):
 * sends the events and names the ones sent; true when the sent ones may be removed from storage.
 */
public interface Transport extends GroupInfo {
}
