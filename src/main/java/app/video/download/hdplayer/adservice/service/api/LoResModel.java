package app.video.download.hdplayer.adservice.service.api;

import hb.b_2;

/**
 * The JSON key regionName is mapped to the field state; renaming the field does not change the
 * key.
 */
public class LoResModel {
    @b_2("status")
    public String status = "";
    @b_2("city")
    public String city = "";
    @b_2("country")
    public String country = "";
    @b_2("regionName")
    public String state = "";
}
