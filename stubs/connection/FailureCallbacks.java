package connection;

import status.ConnectionStatus;

/**
 * Stand-in for Google Play services' OnConnectionFailedListener.
 */
public interface FailureCallbacks extends ConnectionCallbacks {
    void onFailure(ConnectionStatus status);
}
