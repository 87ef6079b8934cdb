package app.video.download.hdplayer.appcontent.imagedownloader.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the DP image list call: the images of one category.
 */
public class CatDataModel {
    /**
     * Gson fills this. It stays null when the response has no "idioms" key, so callers get null
     * rather than an empty list.
     */
    @SerializedName("idioms")
    private List<Idiom> idioms;

    public List<Idiom> getIdioms() {
        return idioms;
    }

    public static class Idiom {
        @SerializedName("image")
        private String image;

        public String getImage() {
            return image;
        }
    }
}
