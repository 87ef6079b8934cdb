package app.vpn;

/**
 * Single-method callback that receives an untyped result object.
 */
public interface ResultCallback2 {

    void onResult(Object result);
}
