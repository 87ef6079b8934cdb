/*
 * Holds two mutable int-keyed maps: one of counts, one of string sets.
 */
package app.vpn;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.Set;

public class SparseStore {
    public SparseIntArray counts = new SparseIntArray();
    public SparseArray<Set<String>> tagsByKey= new SparseArray<>();
}
