package app.video.download.hdplayer.appcontent.trendingvideo.api;

import ve.b_2;

import ye.c_2;
import ye.e_2;
import ye.f_2;
import ye.o_2;

public interface TrendingConfigApi {

    /**
     * A GET with no parameters.
     */
    @f_2("/wallpaper/API/VideoS_cat.php")
    b_2<CatModel> getCategoryList();

    /**
     * Form-encoded POST. The category id is sent under the form field "keyword", not "id".
     */
    @e_2
    @o_2("/wallpaper/API/VideoS_cat_list.php")
    b_2<CatDataModel> getCategoryVideoList(@c_2("keyword") String catId);
}
