package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the tunnel settings a credentials source is built with (the service's bridge to its tunnel). */
public class TunnelSettings {
    /** The stored settings a Hydra credentials answer is merged with. */
    public final StoredSettings source = new StoredSettings();
    /** The settings last applied for a credentials answer. */
    public java.util.Map<String, String> applied;
}
