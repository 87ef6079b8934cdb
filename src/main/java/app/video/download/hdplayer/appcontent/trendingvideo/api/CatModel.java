/*
 * Gson-bound model for the category list response: a success code plus a list of Idiom entries,
 * each naming one category with its id, image link, display flag, order number and count. It
 * follows the same pattern as CatDataModel: Gson writes the private fields from the matching JSON
 * keys, a missing list leaves idioms null and a missing success key leaves success null.
 */
package app.video.download.hdplayer.appcontent.trendingvideo.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatModel {

    @SerializedName("idioms")
    private List<Idiom> idioms = null;
    @SerializedName("success")
    private Integer success;

    public List<Idiom> getIdioms() {
        return idioms;
    }

    public void setIdioms(List<Idiom> idioms) {
        this.idioms = idioms;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    /**
     * Not the same type as CatDataModel.Idiom despite the shared name, and the keys differ, so
     * parsing one response into the other model leaves most fields null.
     */
    public class Idiom {
        @SerializedName("id")
        private String id;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("ishow")
        private String ishow;
        @SerializedName("name")
        private String name;
        @SerializedName("created")
        private String created;
        @SerializedName("srno")
        private String srno;
        /**
         * This key is camelCase, unlike the snake_case image_url, and it is declared as String, so
         * a count must be parsed before use.
         */
        @SerializedName("drawableCount")
        private String drawableCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getIshow() {
            return ishow;
        }

        public void setIshow(String ishow) {
            this.ishow = ishow;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getSrno() {
            return srno;
        }

        public void setSrno(String srno) {
            this.srno = srno;
        }

        public String getDrawableCount() {
            return drawableCount;
        }

        public void setDrawableCount(String drawableCount) {
            this.drawableCount = drawableCount;
        }
    }
}
