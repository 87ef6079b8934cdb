package app.vpn;

import android.net.NetworkInfo;

/**
 * Reports whether a network is available and returns Android's NetworkInfo.
 */
public interface NetworkStateProvider {

    boolean isNetworkAvailable();

    NetworkInfo getNetworkInfo();
}
