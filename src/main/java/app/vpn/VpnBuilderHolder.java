package app.vpn;

import android.net.VpnService;

/**
 * Wraps one Android VpnService.Builder so it can be passed along as a single object.
 */
public class VpnBuilderHolder {

    public final VpnService.Builder builder;

    public VpnBuilderHolder(VpnService.Builder builder) {
        this.builder = builder;
    }

}
