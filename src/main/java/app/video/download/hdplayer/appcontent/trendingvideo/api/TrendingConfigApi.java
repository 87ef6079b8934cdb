/*
 * Retrofit endpoints: a GET for categories parsed as CatModel, and a form-encoded POST that sends
 * catId as field keyword and is parsed as CatDataModel.
 */
package app.video.download.hdplayer.appcontent.trendingvideo.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TrendingConfigApi {

    @GET("/wallpaper/API/VideoS_cat.php")
    Call<CatModel> getCategoryList();

    @FormUrlEncoded
    @POST("/wallpaper/API/VideoS_cat_list.php")
    Call<CatDataModel> getCategoryVideoList(@Field("keyword") String catId);
}
