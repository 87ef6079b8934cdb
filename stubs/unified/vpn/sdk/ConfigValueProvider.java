package unified.vpn.sdk;

import com.google.gson.Gson;

import app.vpn.TaggedLogger;
import app.vpn.VpnCallback;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a provider of one SDK value the core asks for (provide()); it holds the SDK
 * context for its subclasses. The base provides none. */
public class ConfigValueProvider {
    public static final TaggedLogger LOGGER = new TaggedLogger("ConfigValueProvider");

    public final SdkContext sdkContext;

    public ConfigValueProvider(Gson jsonMapper, SdkContext sdkContext, PreferencesReader preferencesReader, VpnCallback vpnCallback) {
        this.sdkContext = sdkContext;
    }

    /** The value, or null when there is none. */
    public String provide() {
        return null;
    }
}
