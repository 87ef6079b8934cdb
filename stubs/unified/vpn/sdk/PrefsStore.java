package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): its key-value store. */
public interface PrefsStore {
    long getLong(String key, long defaultValue);

    Editor edit();

    interface Editor {
    }
}
