package c3;

/**
 * Where a fetched Instagram post is saved: a folder name and the prefix of its file names.
 */
public class DownloadItem {
    public String folderName;
    /**
     * PostRequestCallback fills this with the post's shortcode, under folder "Instagram".
     */
    public String fileNamePrefix;

    public DownloadItem(String folderName, String fileNamePrefix) {
        this.folderName = folderName;
        this.fileNamePrefix = fileNamePrefix;
    }
}
