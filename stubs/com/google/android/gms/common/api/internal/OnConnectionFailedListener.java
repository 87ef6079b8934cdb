package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' OnConnectionFailedListener.
 */
public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult status);
}
