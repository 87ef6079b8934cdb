package app.video.download.hdplayer.appcontent.imagedownloader.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the status text list call: the texts of one category.
 */
public class CatDataStatusModel {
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
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
