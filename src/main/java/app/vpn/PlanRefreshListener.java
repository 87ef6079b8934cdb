/*
 * Listener that reacts to a ConfigEvent named "bpl" for its profile. It runs a FetcherCallable on
 * the fetcher's executor, then on the UI thread checks that the resulting profile is still this
 * one and fetches again if so. The outcome goes to SwitchTask kind 1 for the update handler.
 */
package app.vpn;

import java.util.concurrent.Executor;

import bolts.Task;

import unified.vpn.sdk.ProfileFetcher;
import unified.vpn.sdk.RemoteUpdateHandler;
import unified.vpn.sdk.VpnProfile;

public final class PlanRefreshListener implements CoreEventListener {

    public final RemoteUpdateHandler service;
    public final VpnProfile profile;
    public final ProfileFetcher fetcher;

    public PlanRefreshListener(RemoteUpdateHandler service, VpnProfile profile, ProfileFetcher fetcher) {
        this.service = service;
        this.profile = profile;
        this.fetcher = fetcher;
    }

    @Override
    public final void onEvent(Object event) {
        if (event instanceof ConfigEvent) {
            ConfigEvent configEvent = (ConfigEvent) event;
            if (configEvent.profileId.equals(profile.getId()) && "bpl".equals(configEvent.name)) {
                Task task = Task.call(new FetcherCallable(fetcher, 2), fetcher.executor);
                ExpectedProfileCheckTask check = new ExpectedProfileCheckTask(profile, fetcher);
                Executor executor = Task.UI_THREAD_EXECUTOR;
                // continueWithTask flattens the Task returned by the check. SwitchTask therefore
                // sees the fetch result, or null after a mismatch, in which case it applies
                // nothing.
                task.continueWithTask(check, executor, null).continueWith(new SwitchTask(service, 1), executor, null);
            }
        }
    }

}
