package app.vpn;

import a4.k_2;
import failures.ThrowableMapper;
import java.net.UnknownHostException;

import unified.vpn.sdk.NetworkHandler;
import unified.vpn.sdk.NetworkRelatedException;
import unified.vpn.sdk.RetryHelper;

public final class NetworkErrorHandler implements RetryHelper.Condition {
    public static final NetworkErrorHandler INSTANCE = new NetworkErrorHandler();

    @Override // unified.vpn.sdk.RetryHelper.Condition
    public final k_2 shouldRetry(int i, Throwable th) {
        TaggedLogger logger = NetworkHandler.LOGGER;
        VpnResult unWrap = VpnResult.unWrap(ThrowableMapper.convert(th));
        TaggedLogger networkLogger = NetworkHandler.LOGGER;
        networkLogger.debug(th, "Will handleNetwork with");
        Boolean bool = Boolean.TRUE;
        if (unWrap instanceof NetworkRelatedException) {
            Throwable cause = ((NetworkRelatedException) unWrap).getCause();
            if (cause instanceof RequestException) {
                if ((((RequestException) cause).getCause() instanceof UnknownHostException) && i >= 1) {
                    bool = Boolean.FALSE;
                }
            }
        }
        return k_2.i(bool);
    }
}
