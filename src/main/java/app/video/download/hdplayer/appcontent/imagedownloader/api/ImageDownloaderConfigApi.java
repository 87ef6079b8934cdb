package app.video.download.hdplayer.appcontent.imagedownloader.api;

import ve.b_2;

import ye.c_2;
import ye.e_2;
import ye.o_2;

public interface ImageDownloaderConfigApi {
    @e_2
    @o_2("/api/getTextCategories")
    b_2<CatModel> getTextCategoryList(
            @c_2("token")
            String apiKey,
            @c_2("package")
            String packageName,
            @c_2("type")
            String type,
            @c_2("language_id")
             String languageId
    );

    @e_2
    @o_2("api/getTexts")
    b_2<CatDataStatusModel> getCategoryDataListText(
            @c_2("token")
            String apiKey,
            @c_2("package")
            String packageName,
            @c_2("type")
            String type,
            @c_2("language_id")
            String languageId,
            @c_2("category")
            String category
    );
    @e_2
    @o_2("/api/getDpCategories")
    b_2<CatModel> getDPCategoryList(
            @c_2("token")
            String apiKey,
            @c_2("package")
            String packageName,
            @c_2("type")
            String type,
            @c_2("language_id")
            String languageId
    );

    @e_2
    @o_2("/api/getDps")
    b_2<CatDataModel> getCategoryDataList(
            @c_2("token")
            String apiKey,
            @c_2("package")
            String packageName,
            @c_2("type")
            String type,
            @c_2("language_id")
            String languageId,
            @c_2("category")
            String category
    );
}
