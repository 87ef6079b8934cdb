/*
 * Lets a strategy return the payload's servers in its preferred order.
 */
package app.vpn;

import java.util.List;

public interface ServerOrdering {
    List<ServerEntry> sortServers(CredentialsPayload credentialsPayload);
}
