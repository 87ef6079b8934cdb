/*
 * Delivers an asynchronous outcome: a result with its request info, or an error.
 */
package app.vpn;

public interface ResultCallback<T> {

    void onSuccess(RequestInfo requestInfo, T t);

    void onError(BaseException exception);
}
