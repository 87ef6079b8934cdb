package unified.vpn.sdk;

import app.vpn.CarrierInfo;
import bolts.Continuation;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the bound service as the carrier info of a
 * connection report: its state, or "no" when none is bound. */
public class ServiceResultMapper {
    public static final Continuation<RemoteVpnService, CarrierInfo> RESULT = task -> {
        RemoteVpnService service = task.getResult();
        return service == null ? new CarrierInfo("vpn service", "no", "", false)
                : new CarrierInfo("vpn service", service.getState().name(), "", true);
    };
}
