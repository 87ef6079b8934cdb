/*
 * Stores values keyed by presentation time in a SparseArray, with keys that never decrease.
 * valueAt keeps a cursor, lastIndex, and moves it backward and then forward to the entry with the
 * largest key not above the requested time. Lookups at nearby times therefore take only a few
 * steps.
 */
package app.media;

import android.util.SparseArray;

public final class TimedValueQueue {
    public final SparseArray values;
    public int lastIndex;

    public TimedValueQueue(QueueOwner owner) {
        this.values = new SparseArray<>();
        this.lastIndex = -1;
    }

    /**
     * Keys must not decrease. An equal key goes through SparseArray.append, which then stores the
     * value under that key in place of the earlier one.
     */
    public final void append(int presentationTimeUs, Object value) {
        if (this.lastIndex == -1) {
            Checks.requireState(this.values.size() == 0);
            this.lastIndex = 0;
        }
        if (this.values.size() > 0) {
            final var valuesTimestamps = this.values;
            final int lastPresentationTimeUs = valuesTimestamps.keyAt(valuesTimestamps.size() - 1);
            Checks.requireArgument(presentationTimeUs >= lastPresentationTimeUs);
            if (lastPresentationTimeUs == presentationTimeUs) {
                TrackFormat oldFormat = ((FormatHolder) this.values.valueAt(this.values.size() - 1)).format;
                final int tag = FormatDefaults.CODE;
            }
        }
        this.values.append(presentationTimeUs, value);
    }

    /**
     * Requires at least one stored value.
     */
    public final Object last() {
        var sparseArray = this.values;
        return sparseArray.valueAt(sparseArray.size() - 1);
    }

    public final Object valueAt(int presentationTimeUs) {
        if (this.lastIndex == -1) {
            this.lastIndex = 0;
        }

        // For example, with keys 0, 100 and 200 and the cursor at index 2, time 150 steps back to
        // index 1 and stays there because 150 < 200, returning the value at 100. A time before the
        // first key returns the first value.
        while (this.lastIndex > 0 && presentationTimeUs < this.values.keyAt(this.lastIndex)) {
            this.lastIndex -= 1;
        }

        while (this.lastIndex < this.values.size() - 1 && presentationTimeUs >= this.values.keyAt(this.lastIndex + 1)) {
            this.lastIndex += 1;
        }

        return this.values.valueAt(this.lastIndex);
    }

}
