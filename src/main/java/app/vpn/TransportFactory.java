package app.vpn;

import android.content.Context;

import transport.Transport;
import unified.vpn.sdk.TransportDependencies;

/**
 * Builds a named transport for the given context and dependencies.
 */
public interface TransportFactory {
    Transport create(Context context, TransportDependencies deps, String name);
}
