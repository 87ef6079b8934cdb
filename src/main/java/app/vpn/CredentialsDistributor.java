/*
 * Continuation that takes a finished task's list of class specs, builds an instance from each spec
 * through the shared ClassInflator, and passes it the stored tag and force flag through onResult.
 * The list is read with getResult, so when the task produced no list, nothing is built or called.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import reflection.ClassInflator;

import unified.vpn.sdk.SwitchableCredentialsSource;

public final class CredentialsDistributor implements Continuation {
    public final SwitchableCredentialsSource source;
    public final String tag;
    public final boolean force;

    public CredentialsDistributor(SwitchableCredentialsSource switchableCredentialsSource, String tag, boolean force) {
        this.source = switchableCredentialsSource;
        this.tag = tag;
        this.force = force;
    }

    @Override // bolts.Continuation
    public final Object then(Task task) {
        SwitchableCredentialsSource switchableCredentialsSource = this.source;
        Objects.requireNonNull(switchableCredentialsSource);
        List list = (List) task.getResult();
        // A missing list ends the continuation with null rather than an error.
        if (list == null) {
            return null;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Throws if the source has no factory; this check runs once per spec, before that spec
            // is inflated.
            Objects.requireNonNull(switchableCredentialsSource.factory);
            ((BooleanResultListener) ClassInflator.INSTANCE.inflate((ClassSpec) it.next())).onResult(tag, force);
        }
        return null;
    }
}
