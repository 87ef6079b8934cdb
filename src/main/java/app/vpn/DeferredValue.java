/*
 * Callable that does one of four jobs on its target, chosen by kind. It can close the held session
 * under the holder's lock, load a login token, return a remote client's connection, or read the
 * manual connected timestamp from preferences.
 */
package app.vpn;

import java.util.concurrent.Callable;

public final class DeferredValue implements Callable {
    public final int kind;
    public final Object target;

    public DeferredValue(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        // The target must have the type its kind expects, or the cast throws ClassCastException;
        // any kind other than 0, 1 or 2 takes the preferences branch.
        switch (this.kind) {
            case 0: {
                unified.vpn.sdk.SessionController controller = (unified.vpn.sdk.SessionController)this.target;
                Object lock = controller.sessionHolder;
                // The session is read and closed while the holder's monitor is held, and a null
                // session is skipped.
                synchronized (lock) {
                    unified.vpn.sdk.SessionHolder holder = (unified.vpn.sdk.SessionHolder) controller.sessionHolder;
                    ManagerVpnSession session = holder.session;
                    if(session != null) {
                        session.close();
                    }
                }
                return null;
            }
            case 1: {
                PlaceholderToken that = (PlaceholderToken) this.target;
                unified.vpn.sdk.LoginTokenStore tokenStore = (unified.vpn.sdk.LoginTokenStore) that;
                return tokenStore.load();
            }
            case 2: {
                unified.vpn.sdk.RemoteServiceClient client = (unified.vpn.sdk.RemoteServiceClient)this.target;
                return client.connection;
            }
            default: {
                unified.vpn.sdk.SdkContext sdkContext = (unified.vpn.sdk.SdkContext)this.target;
                // The second argument is the default, so an unset key yields 0.
                return sdkContext.prefs.getLong("sdk:config:manual:connected-ts", 0L);
            }
        }
    }
}
