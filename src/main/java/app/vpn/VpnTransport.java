/*
 * Base class for VPN transports: subclasses implement connect, disconnect and session info, while
 * optional operations throw UnsupportedOperationException unless overridden. Listeners registered
 * with addListener receive ready, error and traffic notifications through the notify methods.
 */
package app.vpn;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unified.vpn.sdk.VpnPermissionNotGrantedExeption;
import unified.vpn.sdk.VpnTransportException;

public abstract class VpnTransport {

    /**
     * Copy-on-write, so listeners may be added or removed while a notification loop runs; each
     * loop sees the list as it was when the loop started. Adding the same callback twice makes it
     * receive every notification twice, and remove drops only one copy.
     */
    public List<VpnCallback> listeners = new CopyOnWriteArrayList<>();


    public void prepare() {

    }

    public abstract void connect(CredentialsResult status, StateMarker stateMarker) throws VpnPermissionNotGrantedExeption;

    public abstract void disconnect();

    public abstract SessionInfo getConnectionInfo();

    public boolean supportsReconnect() {
        // Decided purely by type: any subclass that also implements NonReconnectingTransport
        // reports false.
        return !(this instanceof NonReconnectingTransport);
    }


    public int getIntParam(String name) {
        throw new UnsupportedOperationException();
    }

    public void updateConfig(CredentialsResult credentials) {
        throw new UnsupportedOperationException();
    }

    public int getPort() {
        throw new UnsupportedOperationException();
    }

    public void resume() {
        throw new UnsupportedOperationException();
    }

    public void onValueChanged(String name, String value) { }


    public List<ServerInfo> getServerList() {
        // By default there are no servers, and the returned list is immutable.
        return Collections.emptyList();
    }


    public void addListener(VpnCallback callback) {
        listeners.add(callback);
    }

    public void notifyReady() {
        for (VpnCallback callback : listeners) {
            callback.onComplete();
        }
    }

    public final void notifyError(VpnTransportException e) {
        for (VpnCallback callback : listeners) {
            callback.onError(e);
        }
    }

    public final void notifyTraffic(long tx, long rx) {
        for (VpnCallback callback : listeners) {
            callback.onTraffic(rx, tx);
        }
    }

    public void sendCommand(int commandType, Bundle extras) {
        throw new UnsupportedOperationException();
    }

    public void removeListener(VpnCallback callback) {
        listeners.remove(callback);
    }

    public void onExtrasReceived(Bundle extras) {

    }
}
