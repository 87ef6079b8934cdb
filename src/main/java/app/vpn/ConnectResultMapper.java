package app.vpn;

import java.util.Objects;

/**
 * Maps the Hydra connect reply to its credentials: a failed reply passes its error on, an empty
 * one fails.
 */
public final class ConnectResultMapper implements bolts.Continuation<Object, CredentialsPayload> {
    public static final ConnectResultMapper INSTANCE = new ConnectResultMapper();

    @Override
    public CredentialsPayload then(bolts.Task<Object> task) throws Exception {
        if (task.isFaulted()) {
            // The original error is rethrown as it is, so callers see the real cause.
            throw task.getError();
        }
        // A null result fails with this message; any other type fails at the cast.
        return (CredentialsPayload) Objects.requireNonNull(task.getResult(), "Empty connect reply");
    }
}
