package app.vpn;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Orders servers with LastUsedComparator and records when the first one was picked.
 */
public class RecentlyUsedSorter implements ServerOrdering {

    public final Map<String, Long> lastUsedTimes = new HashMap<>();

    @Override
    public List<ServerEntry> sortServers(CredentialsPayload credentialsPayload) {
        LinkedList<ServerEntry> servers = new LinkedList<>(credentialsPayload.getServers());

        Collections.sort(servers, new LastUsedComparator(this));
        // remember when the first server in the sorted order was picked
        ServerEntry choice = servers.peek();
        // Keyed by server id; a later pick of the same server overwrites the earlier time. An
        // empty list records nothing.
        if (choice != null) {
            lastUsedTimes.put(choice.getId(), System.currentTimeMillis());
        }
        return servers;
    }
}
