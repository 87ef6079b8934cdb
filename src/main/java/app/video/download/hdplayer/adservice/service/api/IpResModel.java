package app.video.download.hdplayer.adservice.service.api;

import hb.b_2;

/**
 * Defaults to an empty string so a response without the field leaves a non-null value.
 */
public class IpResModel {
    @b_2("ip")
    public String ip = "";
}
