package unified.vpn.sdk;

import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the Hydra proxy service; a start operation holds the callback that hears its failure. */
public class HydraProxyService {

    public interface Callback {
        void onFailure(VpnResult error);
    }

    public static class StartOperation {
        public final Callback callback;

        public StartOperation(Callback callback) {
            this.callback = callback;
        }
    }
}
