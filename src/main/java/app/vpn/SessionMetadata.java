/*
 * Holds the outcome of a VPN session or test, including client and VPN addresses, countries,
 * duration and protocol info, and turns it into a Bundle of string, boolean and long entries. The
 * client country, server country, transport and session id can be changed after construction; the
 * other fields are fixed.
 */
package app.vpn;

import android.os.Bundle;

import unified.vpn.sdk.ProtocolInfo;

public class SessionMetadata {

    public final String clientIp;
    public String clientCountry;
    public final String vpnIp;
    public String serverCountry;
    public final long durationMs;
    public final String countryCode;

    public final ProtocolInfo protocolInfo;

    public final boolean optimal;
    public final String testName;

    public String transport;
    public String sessionId;

    // the ninth argument is accepted but not stored
    public SessionMetadata(String sessionId,
                           String transport,
                           String clientIp,
                           String clientCountry,
                           String vpnIp,
                           String serverCountry,
                           long durationMs,
                           String countryCode,
                           String reserved,
                           ProtocolInfo protocolInfo,
                           boolean optimal,
                           String testName
    ) {
        this.clientIp = clientIp;
        this.clientCountry = clientCountry;
        this.vpnIp = vpnIp;
        this.serverCountry = serverCountry;
        this.durationMs = durationMs;
        this.countryCode = countryCode;

        this.protocolInfo = protocolInfo;
        this.optimal = optimal;

        this.testName = testName;

        this.sessionId = sessionId;
        this.transport = transport;
    }

    /**
     * protocolInfo is not written to the bundle, and several values are stored under more than one
     * key.
     */
    public Bundle toBundle() {
        Bundle data = new Bundle();
        data.putString("server_country", serverCountry);
        data.putBoolean("optimal", optimal);

        data.putString("session_id", sessionId);
        data.putString("transport", transport);

        data.putString("country_code", countryCode);
        data.putString("client_country", clientCountry);
        data.putString("test_name", testName);

        // The client IP is written twice, as client_ip and user_ip.
        data.putString("client_ip", clientIp);
        data.putString("user_ip", clientIp);

        // The VPN IP fills three keys: server_ip, vpn_ip and test_ip.
        data.putString("server_ip", vpnIp);
        data.putString("vpn_ip", vpnIp);
        data.putString("test_ip", vpnIp);

        // duration and time carry the same millisecond value, for example 4200 under both.
        data.putLong("duration", durationMs);
        data.putLong("time", durationMs);

        return data;
    }
}
