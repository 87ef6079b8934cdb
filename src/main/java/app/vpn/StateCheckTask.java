/*
 * Continuation with two roles chosen by kind. Kind 0 checks that the previous task's VpnState is
 * among the allowed states and throws WrongStateException otherwise. Any other kind loads the
 * fetcher's config source and passes the previous remote-config result to ConfigResultStep on
 * ConfigFetcher.executor.
 */
package app.vpn;

import unified.vpn.sdk.WrongStateException;

public final class StateCheckTask implements bolts.Continuation {

    public final int kind;
    public final Object payload;

    @Override
    public final Object then(final bolts.Task task) throws Exception {
        switch (this.kind) {
            case 0: {
                VpnState[] allowed = (VpnState[]) this.payload;
                VpnState current = (VpnState) task.getResult();
                // States are compared with ==, and an empty allowed array rejects every state.
                for (VpnState state : allowed) {
                    if (state == current) {
                        return null;
                    }
                }
                // Throwing faults the resulting task, so later onSuccess steps in the chain are
                // skipped.
                throw new WrongStateException("Wrong state to call start");
            }
            default: {
                unified.vpn.sdk.ConfigFetcher fetcher = (unified.vpn.sdk.ConfigFetcher) this.payload;
                unified.vpn.sdk.RemoteConfig.Result result = (unified.vpn.sdk.RemoteConfig.Result) task.getResult();
                return fetcher.configSource.load().continueWith(new ConfigResultStep(result, 3), unified.vpn.sdk.ConfigFetcher.executor, null);
            }
        }
    }
    public StateCheckTask(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
