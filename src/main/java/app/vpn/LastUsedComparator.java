/*
 * Orders ServerEntry objects by their last-used time, which it looks up by key in the sorter's
 * lastUsedTimes map. The result sorts in ascending order, least recently used first.
 */
package app.vpn;

import java.util.Comparator;
import java.util.Objects;

public final class LastUsedComparator implements Comparator {
    public final RecentlyUsedSorter sorter;

    public LastUsedComparator(RecentlyUsedSorter recentlyUsedSorter) {
        this.sorter = recentlyUsedSorter;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        RecentlyUsedSorter recentlyUsedSorter = this.sorter;
        ServerEntry serverEntry = (ServerEntry) obj;
        ServerEntry serverEntry2 = (ServerEntry) obj2;
        // Fails fast if the comparator was built without a sorter.
        Objects.requireNonNull(recentlyUsedSorter);
        String key = serverEntry.getKey();
        Long lastUsed = recentlyUsedSorter.lastUsedTimes.get(key);
        long otherTime = 0;
        // A key missing from the map counts as time 0, so never-used entries sort before used
        // ones; for times 0 and 500 the result is negative.
        long time = lastUsed == null ? 0L : lastUsed.longValue();
        String otherKey = serverEntry2.getKey();
        Long otherLastUsed = recentlyUsedSorter.lastUsedTimes.get(otherKey);
        if (otherLastUsed != null) {
            otherTime = otherLastUsed.longValue();
        }
        return Long.compare(time, otherTime);
    }
}
