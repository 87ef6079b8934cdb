package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): its per-carrier preference keys over the key-value storage. */
public class CarrierPrefs {
    public final KeyValueStorage storage;

    public CarrierPrefs(KeyValueStorage storage) {
        this.storage = storage;
    }

    /** The key under which one carrier's value is kept. */
    public String buildKey(String carrierId, String key) {
        return key + carrierId;
    }
}
