package util;

/**
 * The network kind as stored in events: already the ordinal of the kind (0 WiFi .. 20 no internet).
 */
public class NetworkTypes {
    public static int ordinal(int networkType) {
        // Returns its input unchanged, since stored values are already ordinals.
        return networkType;
    }
}
