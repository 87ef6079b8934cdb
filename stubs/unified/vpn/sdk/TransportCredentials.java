package unified.vpn.sdk;

import android.os.Bundle;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): what a transport is started with (config text, params, timeout). */
public class TransportCredentials extends TransportResponse {
    public final Bundle customParams;
    public final String config;
    public final Bundle trackingParams;
    public final Bundle extras;
    public final int connectionTimeout;
    public final String transport;

    public TransportCredentials(Builder builder, Object unused) {
        customParams = builder.customParams;
        config = builder.config;
        trackingParams = builder.trackingParams;
        extras = builder.extras;
        connectionTimeout = builder.connectionTimeout;
        transport = builder.transport;
    }

    public static class Builder {
        public Bundle customParams;
        public String config;
        public Bundle trackingParams;
        public Bundle extras;
        public int connectionTimeout;
        public String transport;

        public Builder(Object unused) {
        }
    }
}
