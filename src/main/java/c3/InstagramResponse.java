package c3;

import b3.InstagramMediaItem;

import java.util.List;

/**
 * The media of one fetched Instagram post, with where to save them.
 */
public class InstagramResponse {
    /**
     * Empty, not null, when the fetch failed or the answer had no media.
     */
    public List<InstagramMediaItem> items;
    public DownloadItem downloadItem;

    public InstagramResponse(List<InstagramMediaItem> items, DownloadItem downloadItem) {
        this.items = items;
        this.downloadItem = downloadItem;
    }
}
