package app.video.download.hdplayer.appcontent.videodownloader.model;

import android.net.Uri;

/**
 * One status found in WhatsApp's status folder: where it is, its file name and the package of
 * the app it came from.
 */
public class StoryModel {
    private final Uri uri;
    private final String path;
    private final String filename;
    private final String pack;

    /**
     * WhatzRecentStatusActivity builds uri with Uri.fromFile from the same file as path, so both
     * name one file.
     */
    public StoryModel(Uri uri, String path, String filename, String pack) {
        this.uri = uri;
        this.path = path;
        this.filename = filename;
        this.pack = pack;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getFilename() {
        return filename;
    }

    public String getPack() {
        return pack;
    }
}
