/*
 * Gson target for one sponsored-app entry; a field keeps its empty default when its key is absent.
 */
package app.video.download.hdplayer.adservice.service.api;

import com.google.gson.annotations.SerializedName;

public class LocalAdModel {
    @SerializedName("apppkg")
    public String appPackage = "";
    @SerializedName("appname")
    public String appName = "";
    @SerializedName("applogo")
    public String appLogo = "";
}
