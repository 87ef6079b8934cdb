/*
 * Orders Integer values so that 0xBA comes before every other value, while all other values
 * compare as equal to each other.
 */
package app.vpn;

import java.util.Comparator;
import java.util.Objects;

public final class ConfigOrderComparator implements Comparator {
    public final SparseStore store;

    public ConfigOrderComparator(SparseStore store) {
        this.store = store;
    }

    @Override
    public final int compare(Object p1, Object p2) {
        SparseStore store = this.store;
        Object o2 = p2;
        Object o1 = p1;
        // The store is only null-checked, so a null store makes every comparison throw
        // NullPointerException.
        Objects.requireNonNull(store);
        // The arguments are swapped to sort descending: comparing 0xBA with 5 gives
        // Integer.compare(100, 101) = -1, so 0xBA goes first.
        return Integer.compare(
            ((Integer) o2).intValue() == 0xBA ? 101 : 100,
            ((Integer) o1).intValue() == 0xBA ? 101 : 100
        );
    }
}
