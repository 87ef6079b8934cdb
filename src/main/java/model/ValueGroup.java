/*
 * Pairs an integer id with the values passed in, iterated in the order given.
 */
package model;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A group of values under an id.
 */
public final class ValueGroup implements Iterable<Object> {
    public final int id;
    private final Object[] values;

    public ValueGroup(int id, Object... values) {
        this.id = id;
        this.values = values;
    }

    @Override
    public Iterator<Object> iterator() {
        // Arrays.asList wraps the array, so the iterator's remove throws
        // UnsupportedOperationException.
        return Arrays.asList(values).iterator();
    }
}
