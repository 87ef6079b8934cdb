/*
 * RemoteCallbackList drops a listener once its process dies.
 */
package app.vpn;

import android.os.RemoteCallbackList;

import unified.vpn.sdk.RemoteClientListener;

/**
 * The service's remote listeners.
 */
public class ListenerHub {
    public final RemoteCallbackList<RemoteClientListener> callbacks = new RemoteCallbackList<>();
}
