package app.vpn;

/**
 * Told when the tunnel's Android interface changes.
 */
public interface S2cListener {
    void onInterfaceChanged(String androidInterface);
}
