/*
 * Holds a factory that wraps an IPv4 section in a new V4Address; the outer class has only a
 * private constructor.
 */
package v4;

public final class V4Networks {
    private V4Networks() {
    }

    /**
     * The IPv4 network's creator.
     */
    public static class AddressFactory {
        public V4Address fromSection(V4Section section) {
            return new V4Address(section);
        }
    }
}
