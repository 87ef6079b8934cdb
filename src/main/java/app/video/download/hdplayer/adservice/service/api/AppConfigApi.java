/*
 * Declares two form-encoded POST calls against the service's base URL. Each sends the app package
 * in the pkg_name field and returns an unexecuted Retrofit Call.
 */
package app.video.download.hdplayer.adservice.service.api;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppConfigApi {
    @POST("/get-app.php")
    @FormUrlEncoded
    Call<AppConfigModel> getApp(@Field("pkg_name") String packageName);

    @POST("/get-sponsored-apps.php")
    @FormUrlEncoded
    Call<List<LocalAdModel>> getSponsoredApps(@Field("pkg_name") String packageName);
}
