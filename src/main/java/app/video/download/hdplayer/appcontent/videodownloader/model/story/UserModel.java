/*
 * Gson fills each field from the same-named JSON key; an absent key leaves pk at 0 and the strings
 * null.
 */
package app.video.download.hdplayer.appcontent.videodownloader.model.story;

/**
 * An Instagram user of the story tray.
 */
public class UserModel {
    private long pk;
    private String username;
    private String full_name;
    private String profile_pic_url;

    public long getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
