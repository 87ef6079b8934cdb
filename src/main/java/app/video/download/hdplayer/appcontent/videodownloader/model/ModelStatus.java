package app.video.download.hdplayer.appcontent.videodownloader.model;

/**
 * One saved status file: its path, its title (the name without extension), its type and the
 * package of the app it came from.
 */
public class ModelStatus {
    /**
     * All fields are final, so a changed file needs a new instance.
     */
    public final String path;
    public final String title;
    public final int type;
    public final String pack;

    public ModelStatus(String path, String title, int type, String pack) {
        this.path = path;
        this.title = title;
        this.type = type;
        this.pack = pack;
    }
}
