/*
 * Async result callback: onSuccess carries a T value, and onError carries a VpnResult.
 */
package app.vpn;

public interface TypedCallback<T> {
    void onSuccess(T result);

    void onError(VpnResult error);
}
