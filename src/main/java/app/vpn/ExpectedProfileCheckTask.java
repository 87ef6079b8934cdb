/*
 * Continuation that calls the source's fetch only when the prior task yields a profile whose id
 * equals the expected profile's id. In every other case it returns a task already completed with
 * null.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;

import unified.vpn.sdk.ProfileFetcher;
import unified.vpn.sdk.VpnProfile;

public final class ExpectedProfileCheckTask implements Continuation {

    public final VpnProfile expected;
    public final ProfileFetcher source;

    public ExpectedProfileCheckTask(VpnProfile expected, ProfileFetcher source) {
        this.expected = expected;
        this.source = source;
    }

    @Override
    public final Object then(Task task) {
        VpnProfile current = (VpnProfile) task.getResult();
        // A null profile counts as a mismatch.
        if (current != null && expected.getId().equals(current.getId())) {
            return source.fetch();
        }
        return Task.forResult(null);
    }

}
