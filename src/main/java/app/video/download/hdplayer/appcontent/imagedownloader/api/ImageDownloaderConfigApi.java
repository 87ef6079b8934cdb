/*
 * Declares the Retrofit endpoints of the text and picture status server. Two calls fetch category
 * lists and two fetch the items of one category. Every call is a form-encoded POST with the fields
 * token, package, type and language_id, and the item calls add category. Category lists
 * deserialize into CatModel, text items into CatDataStatusModel and picture items into
 * CatDataModel.
 */
package app.video.download.hdplayer.appcontent.imagedownloader.api;

import app.video.download.hdplayer.appcontent.trendingvideo.api.CatModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ImageDownloaderConfigApi {
    @FormUrlEncoded
    @POST("/api/getTextCategories")
    Call<CatModel> getTextCategoryList(
            @Field("token")
            String apiKey,
            @Field("package")
            String packageName,
            @Field("type")
            String type,
            @Field("language_id")
             String languageId
    );

    @FormUrlEncoded
    @POST("api/getTexts")
    Call<CatDataStatusModel> getCategoryDataListText(
            @Field("token")
            String apiKey,
            @Field("package")
            String packageName,
            @Field("type")
            String type,
            @Field("language_id")
            String languageId,
            @Field("category")
            String category
    );
    @FormUrlEncoded
    @POST("/api/getDpCategories")
    Call<CatModel> getDPCategoryList(
            @Field("token")
            String apiKey,
            @Field("package")
            String packageName,
            @Field("type")
            String type,
            @Field("language_id")
            String languageId
    );

    @FormUrlEncoded
    @POST("/api/getDps")
    Call<CatDataModel> getCategoryDataList(
            @Field("token")
            String apiKey,
            @Field("package")
            String packageName,
            @Field("type")
            String type,
            @Field("language_id")
            String languageId,
            @Field("category")
            String category
    );
}
