package app.vpn;

/**
 * Whether a failed start is checked for a captive portal (the SDK's
 * "sdk:config:extra:captive-portal" setting, read by SettingsTask).
 */
public class CaptivePortalConfig {
    /**
     * Fixed at construction.
     */
    public final boolean enabled;

    public CaptivePortalConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
