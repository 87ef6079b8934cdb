package app.video.download.hdplayer.appcontent.trendingvideo.api;

import hb.b_2;

import java.util.List;

/**
 * Response body of the category list call. It has the same envelope shape as CatDataModel but a
 * different item type, so the two are not interchangeable.
 */
public class CatModel {

    @b_2("idioms")
    private List<Idiom> idioms = null;
    @b_2("success")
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
     * Inner, non-static class; instances are tied to an outer CatModel.
     */
    public class Idiom {
        @b_2("id")
        private String id;
        @b_2("image_url")
        private String imageUrl;
        @b_2("ishow")
        private String ishow;
        @b_2("name")
        private String name;
        @b_2("created")
        private String created;
        @b_2("srno")
        private String srno;
        @b_2("drawableCount")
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
