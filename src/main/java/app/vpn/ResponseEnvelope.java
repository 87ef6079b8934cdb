/*
 * Gson maps the JSON "result" key to status and "error" to message; either stays null when its key
 * is absent.
 */
package app.vpn;

import com.google.gson.annotations.SerializedName;

/**
 * The status envelope of every partner-API reply.
 */
public class ResponseEnvelope {
    @SerializedName("result")
    private String status;

    @SerializedName("error")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
