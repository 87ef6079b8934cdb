/*
 * Creates a transport from an Android context, its components and a name.
 */
package app.vpn;

import android.content.Context;

import transport.Transport;

public interface TransportFactory {
    Transport create(Context context, TransportComponents deps, String name);
}
