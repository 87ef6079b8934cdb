package codec;

/**
 * Looks up the app's hidden strings. The table is not part of the sources, so no key is decoded:
 * each comes back as its decimal text.
 */
public final class StringDecoder {
    public static String decode(long key) {
        // Negative keys keep their sign, so -5 gives "-5".
        return Long.toString(key);
    }
}
