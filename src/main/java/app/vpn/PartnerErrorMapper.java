/*
 * Decides whether a failed call should be retried, answering with an already finished Bolts task.
 */
package app.vpn;

import unified.vpn.sdk.PartnerApiException;

public final class PartnerErrorMapper implements unified.vpn.sdk.RetryHelper.Condition {
    public static final PartnerErrorMapper INSTANCE = new PartnerErrorMapper();

    public PartnerErrorMapper() {
    }

    @Override
    public final bolts.Task shouldRetry(int n, Throwable throwable) {
        VpnResult vpnResult = VpnResult.unWrap(VpnResult.cast(throwable));
        PartnerApiException partnerApiException = null;
        if (vpnResult instanceof PartnerApiException) {
            partnerApiException = (PartnerApiException)vpnResult;
        }

        // A PartnerApiException is retried only when PartnerErrors.hasResult reports
        // PARSE_EXCEPTION for it; any other error is retried.
        return bolts.Task.forResult(partnerApiException != null ? Boolean.valueOf(unified.vpn.sdk.PartnerErrors.hasResult(partnerApiException, "PARSE_EXCEPTION")) : Boolean.TRUE);
    }
}
