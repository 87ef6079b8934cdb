/*
 * Gson-bound model for the category video list response: a success code plus a list of Idiom
 * entries, each describing one video with its download, thumbnail and archive links, size, title,
 * category and flags. Gson fills the private fields straight from the JSON keys, and callers read
 * them through the getters; the setters only matter when building instances by hand. Every Idiom
 * field is declared as String, so numeric-looking values such as height, width or srno reach
 * callers as text and must be parsed before any arithmetic.
 */
package app.video.download.hdplayer.appcontent.trendingvideo.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the category video list call. Field names bound through the SerializedName annotation must
 * match the JSON keys exactly, so renaming a Java field is harmless but changing a key string
 * breaks parsing.
 */
public class CatDataModel {


    /**
     * Starts as null and stays null when the response has no idioms key, so callers must check for
     * null as well as for an empty list before iterating.
     */
    @SerializedName("idioms")
    private List<Idiom> idioms = null;
    /**
     * Boxed Integer, so a missing success key yields null, and unboxing it into an int comparison
     * would throw NullPointerException.
     */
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
     * One video entry. It shares the simple name Idiom with the nested type in CatModel, so code
     * that uses both must qualify them as CatDataModel.Idiom and CatModel.Idiom.
     */
    public class Idiom {
        @SerializedName("id")
        private String id;
        @SerializedName("zip")
        private String zip;
        @SerializedName("zip_url")
        private String zipUrl;
        @SerializedName("height")
        private String height;
        @SerializedName("width")
        private String width;
        @SerializedName("video_url")
        private String videoUrl;
        @SerializedName("thumb_url")
        private String thumbUrl;
        @SerializedName("title")
        private String title;
        @SerializedName("cat")
        private String cat;
        @SerializedName("flag")
        private String flag;
        /**
         * is_new and is_hot arrive as text, so testing a flag is a string comparison rather than a
         * boolean check.
         */
        @SerializedName("is_new")
        private String isNew;
        @SerializedName("is_hot")
        private String isHot;
        @SerializedName("srno")
        private String srno;
        @SerializedName("created")
        private String created;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public String getZipUrl() {
            return zipUrl;
        }

        public void setZipUrl(String zipUrl) {
            this.zipUrl = zipUrl;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCat() {
            return cat;
        }

        public void setCat(String cat) {
            this.cat = cat;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getSrno() {
            return srno;
        }

        public void setSrno(String srno) {
            this.srno = srno;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

    }
}
