/*
 * Contract for a network configuration: an on/off switch, a state provider, and request creation.
 */
package app.vpn;

import java.util.concurrent.TimeUnit;

public interface NetworkConfig {
    /**
     * One second expressed in milliseconds, which is 1000.
     */
    long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(1L);
    boolean isEnabled();
    NetworkStateProvider getProvider();
    SdkMarker createRequest(String token, ProviderKey providerKey);
}
