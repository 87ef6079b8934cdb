/*
 * Collects connection statistics in public fields, and toBundle turns them into an Android Bundle
 * for tracking. Extras set through withExtras are copied in first, then the fixed keys are written
 * over them. String fields are added only when non-empty, while start time, error code, IPv6 flag
 * and tunnel count are always written. Notes are rebuilt as JSON merged with the sd tag and error
 * details, and the network type becomes a readable connection type name.
 */
package app.vpn;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import tracking.TrackingEvent;
import util.NetworkTypes;

public class ConnectionStatsEvent extends TrackingEvent {

    public String details = "";
    public String sdTag = null;
    public Bundle extras = new Bundle();
    public long connectStartTime;
    public int errorCode;
    public String error = "";
    public String reason;
    public String hydraVersion = "";
    public int networkType = 20;
    public String networkQuality = "";
    public String sessionId = "";
    public String serverIp = "";
    public boolean ipv6Only = false;
    public int sdInTunnel = 0;
    public String protocol = "";
    /**
     * A negative port means unset, and toBundle omits server_port for it; 0 and above are written.
     */
    public int serverPort = -1;
    public String carrierId = "";
    public String errorDetails = null;
    public String notesJson = "";

    public ConnectionStatsEvent(String name) {
        super(name, 4);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        // Putting extras first lets every explicit key below replace an extras entry of the same
        // name.
        bundle.putAll(extras);
        bundle.putLong("catime", connectStartTime);
        bundle.putInt("error_code", errorCode);
        bundle.putInt("is_ipv6_only", ipv6Only ? 1 : 0);
        bundle.putInt("sd_in_tunnel", sdInTunnel);
        if (serverPort >= 0) {
            bundle.putInt("server_port", serverPort);
        }

        putIfNotEmpty(bundle, "caid", carrierId);
        putIfNotEmpty(bundle, "error", error);
        putIfNotEmpty(bundle, "details", details);

        String finalNotes;
        try {
            // Unparseable notes start from an empty object, an unparseable sd tag is dropped
            JSONObject notes;
            // An empty or invalid notesJson throws here, so the default "" yields an empty object
            // and the notes key ends up holding at least "{}".
            try {
                notes = new JSONObject(notesJson);
            } catch (Throwable t) {
                notes = new JSONObject();
            }
            JSONObject sdTagJson;
            try {
                sdTagJson = null != sdTag ? new JSONObject(sdTag) : null;
            } catch (Throwable t) {
                sdTagJson = null;
            }
            // In org.json, putting a null value removes the key, so a missing or unparseable sd
            // tag and null error details leave no such keys in the notes.
            finalNotes = notes
                    .put("sd_tag", sdTagJson)
                    .put("error_details", errorDetails)
                    .toString();
        } catch (Throwable t) {
            // If the merge itself fails, the original notes string is sent unchanged.
            finalNotes = notesJson;
        }

        putIfNotEmpty(bundle, "notes", finalNotes);
        putIfNotEmpty(bundle, "protocol", protocol);

        putIfNotEmpty(bundle, "server_ip", serverIp);

        // Most keys are already written at this point, yet a null or empty reason still aborts the
        // whole call with IllegalArgumentException, and no bundle is returned.
        if (TextUtils.isEmpty(reason)) {
            throw new IllegalArgumentException("Value with key reason must be non empty");
        }
        bundle.putString("reason", reason);

        putIfNotEmpty(bundle, "session_id", sessionId);
        putIfNotEmpty(bundle, "hydra_version", hydraVersion);

        String connectionType;
        // Only the listed ordinals get names; any other value, such as 19 or 21, becomes unknown.
        switch (NetworkTypes.ordinal(networkType)) {
            case 0:
                connectionType = "WiFi";
                break;
            case 1:
                connectionType = "1xRTT";
                break;
            case 2:
                connectionType = "CDMA";
                break;
            case 3:
                connectionType = "EDGE";
                break;
            case 4:
                connectionType = "EVDO_0";
                break;
            case 5:
                connectionType = "EVDO_A";
                break;
            case 6:
                connectionType = "GPRS";
                break;
            case 7:
                connectionType = "GSM";
                break;
            case 8:
                connectionType = "HSDPA";
                break;
            case 9:
                connectionType = "HSPA";
                break;
            case 10:
                connectionType = "HSUPA";
                break;
            case 11:
                connectionType = "UMTS";
                break;
            case 12:
                connectionType = "EHRPD";
                break;
            case 13:
                connectionType = "EVDO_B";
                break;
            case 14:
                connectionType = "HSPAP";
                break;
            case 15:
                connectionType = "IDEN";
                break;
            case 16:
                connectionType = "IWLAN";
                break;
            case 17:
                connectionType = "LTE";
                break;
            case 18:
                connectionType = "TD_SCDMA";
                break;
            case 20:
                connectionType = "no_internet";
                break;
            default:
                connectionType = "unknown";
                break;
        }

        putIfNotEmpty(bundle, "connection_type", connectionType);
        putIfNotEmpty(bundle, "network_quality", networkQuality);

        return bundle;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both leave the key absent.
     */
    public void putIfNotEmpty(Bundle bundle, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
    }

    public ConnectionStatsEvent withExtras(Bundle extras) {
        // The Bundle copy constructor leaves the caller's bundle untouched. Stripping sd_tag keeps
        // it from appearing as a top-level key, and toBundle writes its own sd_in_tunnel value
        // anyway; this method returns this for chaining.
        Bundle result = new Bundle(extras);
        result.remove("sd_tag");
        result.remove("sd_in_tunnel");
        this.extras = result;
        return this;
    }

}
