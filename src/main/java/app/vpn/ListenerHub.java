package app.vpn;

import android.os.RemoteCallbackList;

import unified.vpn.sdk.h0_2;

/**
 * The service's remote listeners.
 */
public class ListenerHub {
    public final RemoteCallbackList<h0_2> callbacks = new RemoteCallbackList<>();
}
