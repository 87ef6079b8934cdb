/*
 * Provides two shared Bolts continuations selected by kind: stateMapper reads the state of a
 * RemoteVpnInterface from a finished task, and wrapMapper builds a ConnectionInfo from a finished
 * ConnectionInfo.Builder. An instance holds nothing but its kind, so the two static instances can
 * be reused across task chains.
 */
package app.vpn;

import java.util.Objects;

public final class ConnectionInfoMapper implements bolts.Continuation {
    public static final ConnectionInfoMapper stateMapper = new ConnectionInfoMapper(0);
    public static final ConnectionInfoMapper wrapMapper = new ConnectionInfoMapper(1);

    public final int kind;

    public ConnectionInfoMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(bolts.Task task) throws Exception {
        // Kind 0 maps a task result to its state; every other kind wraps the builder result in a new ConnectionInfo.
        switch (this.kind) {
            case 0: {
                Object object = task.getResult();
                // A null result throws NullPointerException with this message before the cast is
                // reached.
                Objects.requireNonNull(object, "task must have not null result");
                return ((unified.vpn.sdk.RemoteVpnInterface) object).getState();
            }
        }
        TaggedLogger logger = unified.vpn.sdk.ConnectionInfoLoader.LOGGER;
        unified.vpn.sdk.ConnectionInfo.Builder result = (unified.vpn.sdk.ConnectionInfo.Builder) task.getResult();
        // A null builder result throws NullPointerException here instead of reaching the
        // constructor.
        Objects.requireNonNull(result);
        return new unified.vpn.sdk.ConnectionInfo(result);
    }
}
