/*
 * Both lookups use absolute URLs that override the Retrofit base URL, and getLocation places ip
 * into the path.
 */
package app.video.download.hdplayer.adservice.service.api;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LocateApi {
    @GET("https://api64.ipify.org?format=json")
    Call<IpResModel> getIp();

    @GET("http://ip-api.com/json/{ip}?fields=country,city,regionName")
    Call<LocationResModel> getLocation(@Path("ip") String ip);
}
