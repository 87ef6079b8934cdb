package app.video.download.hdplayer.adservice.service.api;

import hb.b_2;

/**
 * All fields default to empty strings, so missing JSON keys never leave them null.
 */
public class LocalAdModel {
    @b_2("apppkg")
    public String appPackage = "";
    @b_2("appname")
    public String appName = "";
    @b_2("applogo")
    public String appLogo = "";
}
