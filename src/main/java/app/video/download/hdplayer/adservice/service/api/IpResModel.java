/*
 * Gson target for the IP lookup reply, where a missing ip key leaves it empty.
 */
package app.video.download.hdplayer.adservice.service.api;

import com.google.gson.annotations.SerializedName;

public class IpResModel {
    @SerializedName("ip")
    public String ip = "";
}
