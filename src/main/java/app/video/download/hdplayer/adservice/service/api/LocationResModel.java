/*
 * Gson target for the location reply: JSON regionName is stored in state, and missing keys leave
 * empty strings.
 */
package app.video.download.hdplayer.adservice.service.api;

import com.google.gson.annotations.SerializedName;

public class LocationResModel {
    @SerializedName("status")
    public String status = "";
    @SerializedName("city")
    public String city = "";
    @SerializedName("country")
    public String country = "";
    @SerializedName("regionName")
    public String state = "";
}
