/*
 * Runnable that logs a network id and then passes it to the native layer through the static
 * NativeNW call.
 */
package app.vpn;

import com.anchorfree.hdr.AFHydra;

import java.util.Objects;

import unified.vpn.sdk.HydraTransport;

public class NetworkNotifier implements Runnable {
    public final HydraTransport transport;
    public final int networkId;

    public NetworkNotifier(HydraTransport transport, int networkId) {
        this.transport = transport;
        this.networkId = networkId;
    }

    @Override
    public void run() {
        transport.log("Notify network " + networkId);

        AFHydra hydra = transport.hydra;
        // This throws if the transport has no native instance yet, even though NativeNW itself is
        // static.
        Objects.requireNonNull(hydra);
        AFHydra.NativeNW(networkId);
    }
}
