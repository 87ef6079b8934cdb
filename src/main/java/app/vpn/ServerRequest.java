/*
 * Bundles the SDK context, a tag and a response listener for one server request; the
 * three-argument constructor always leaves persistent false, while the four-argument one lets the
 * caller set it.
 */
package app.vpn;

public class ServerRequest {
    public final unified.vpn.sdk.SdkContext config;
    public final ResponseListener listener;
    public final String tag;
    public final boolean persistent;

    public ServerRequest(unified.vpn.sdk.SdkContext config, String tag, ResponseListener listener) {
        this.config = config;
        this.tag = tag;
        this.listener = listener;
        this.persistent = false;
    }

    public ServerRequest(unified.vpn.sdk.SdkContext config, String tag, ResponseListener listener, boolean persistent) {
        this.config = config;
        this.tag = tag;
        this.listener = listener;
        this.persistent = persistent;
    }

}
