package d8;

public final class z_2 {
    /**
     * Returns the entry of to at the position of the first entry of from that equals name (both
     * may be null), or null when none does.
     */
    public static String m(String name, String[] from, String[] to) {
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            if (a0_2.f(name, from[i])) {
                return to[i];
            }
        }
        return null;
    }
}
