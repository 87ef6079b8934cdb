/*
 * Returns one of two values depending on kind. Kind 0 gives the current value of a tunnel
 * session's controller source. Any other kind gives whether the stored reconnect flag equals 1, so
 * a missing flag reads as true.
 */
package app.vpn;

import java.util.concurrent.Callable;

public final class ConfigValueCallable implements Callable {
    public final int kind;
    public final Object target;

    public ConfigValueCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return ((unified.vpn.sdk.VpnTunnelSession) this.target).controller.source.get();
            default:
                return ((unified.vpn.sdk.SdkContext) this.target).storage.getLong("sdk:config:extra:reconnect", 1L) == 1L;
        }
    }
}
