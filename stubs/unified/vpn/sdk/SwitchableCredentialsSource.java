package unified.vpn.sdk;

import android.content.Context;

import app.vpn.ConfigResolver;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the source switching between transports; only its config-resolver factory is used. */
public class SwitchableCredentialsSource {
    public static final app.vpn.TaggedLogger LOGGER = new app.vpn.TaggedLogger("SwitchableCredentialsSource");
    /** Makes the listeners and sources the config names. */
    public final reflection.ClassInflator factory = reflection.ClassInflator.INSTANCE;

    /** A resolver patches a built config; with no config read there is none. */
    public static ConfigResolver createConfigResolver(Context context, Object config) {
        return config instanceof ConfigResolver ? (ConfigResolver) config : null;
    }
}
