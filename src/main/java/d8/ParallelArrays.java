package d8;

public final class ParallelArrays {
    /**
     * Returns the entry of to at the position of the first entry of from that equals name (both
     * may be null), or null when none does.
     */
    public static String lookup(String name, String[] from, String[] to) {
        // The shorter array's length bounds the scan, so entries past it in either array never
        // match.
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            if (StaticHelpers.equal(name, from[i])) {
                return to[i];
            }
        }
        return null;
    }
}
