package app.vpn;

import java.util.Comparator;
import java.util.Objects;

/**
 * Orders entries by last-used time, oldest first. Entries missing from lastUsedTimes count as 0
 * and sort before every stored time.
 */
public final class ByLatencyComparator implements Comparator {
    public final RecentlyUsedSorter sortKeys;

    public ByLatencyComparator(RecentlyUsedSorter recentlyUsedSorter) {
        this.sortKeys = recentlyUsedSorter;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        RecentlyUsedSorter recentlyUsedSorter = this.sortKeys;
        ServerEntry serverEntry = (ServerEntry) obj;
        ServerEntry serverEntry2 = (ServerEntry) obj2;
        Objects.requireNonNull(recentlyUsedSorter);
        String key = serverEntry.getId();
        Long lastUsed = recentlyUsedSorter.lastUsedTimes.get(key);
        long otherTime = 0;
        long time = lastUsed == null ? 0L : lastUsed.longValue();
        String otherKey = serverEntry2.getId();
        Long otherLastUsed = recentlyUsedSorter.lastUsedTimes.get(otherKey);
        if (otherLastUsed != null) {
            otherTime = otherLastUsed.longValue();
        }
        // Long.compare avoids the overflow that subtracting two long times could cause.
        return Long.compare(time, otherTime);
    }
}
