package app.video.download.hdplayer.adservice.service.api;

import ve.b_2;

import ye.f_2;
import ye.s;

public interface LocateApi {
    @f_2("https://api64.ipify.org?format=json")
    b_2<IpResModel> getI();

    /**
     * The query limits the response to country, city and regionName, so status is not requested
     * and keeps its empty default.
     */
    @f_2("http://ip-api.com/json/{zx}?fields=country,city,regionName")
    b_2<LoResModel> getQ(@s("zx") String ip);
}
