package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): its key-value storage. */
public interface KeyValueStorage {
    String getString(String key, String defaultValue);

    long getLong(String key, long defaultValue);

    Editor edit();

    interface Editor {
        void apply();
    }
}
