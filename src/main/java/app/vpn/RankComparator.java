/*
 * Sorts VpnResult values by the connect task's rank, highest rank first.
 */
package app.vpn;

import java.util.Comparator;

public final class RankComparator implements Comparator {
    public final unified.vpn.sdk.ConnectTask service;

    public RankComparator(unified.vpn.sdk.ConnectTask service) {
        this.service = service;
    }

    @Override
    public final int compare(Object p1, Object p2) {
        unified.vpn.sdk.ConnectTask service1 = this.service;
        VpnResult first = (VpnResult)p1;
        // Subtracting p1's rank from p2's gives descending order: ranks 3 and 7 give 7 - 3 = 4, so
        // the rank-7 result goes first.
        return service1.rank(((VpnResult) p2)) - service1.rank(first);
    }
}
