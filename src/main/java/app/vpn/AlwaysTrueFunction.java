package app.vpn;

import unified.vpn.sdk.VpnClient;

/**
 * Continuation that ignores the task outcome and yields true.
 */
public final class AlwaysTrueFunction implements a4.i_2 {
    public static final AlwaysTrueFunction instance = new AlwaysTrueFunction();

    @Override
    public final Object a(a4.k_2 task) {
        TaggedLogger logger = VpnClient.LOGGER;
        return true;
    }
}
