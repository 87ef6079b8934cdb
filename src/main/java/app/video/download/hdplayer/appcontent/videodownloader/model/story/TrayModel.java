package app.video.download.hdplayer.appcontent.videodownloader.model.story;

/**
 * One entry of the Instagram story tray: the user whose stories it holds.
 */
public class TrayModel {
    /**
     * Null when the entry has no "user" key.
     */
    private UserModel user;

    public UserModel getUser() {
        return user;
    }
}
