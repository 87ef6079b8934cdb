/*
 * Contract for starting and stopping a VPN process from connection settings, and for extracting a
 * field from a status string.
 */
package app.vpn;

public interface VpnProcessController {

    boolean start(ConnectionSettings connectionSettings,
                  StateMarker stateMarker,
                  VpnBuilderHolder builderHolder,
                  OpenVpnProcess.ProcessParams processParams);

    void stop();

    String parseField(String key, String info);
}
