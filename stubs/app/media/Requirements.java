package app.media;

/**
 * Stand-in for Dagger's Preconditions as shaded in the ad SDK: a builder requirement must be set.
 */
public final class Requirements {
    private Requirements() {
    }

    public static void ensureSet(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
