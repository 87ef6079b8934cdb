package app.vpn;

/**
 * Receives either a result or a VpnResult error.
 */
public interface ResultCallback3<T> {
    void onResult(T result);

    void onError(VpnResult error);
}
