package connection;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' OnConnectionFailedListener.
 */
public interface FailureCallbacks extends ConnectionCallbacks {
    void onFailure(ConnectionResult status);
}
