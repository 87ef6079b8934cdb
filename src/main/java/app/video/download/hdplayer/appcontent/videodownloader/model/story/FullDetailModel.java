package app.video.download.hdplayer.appcontent.videodownloader.model.story;

import java.util.ArrayList;

/**
 * Instagram user detail answer: the user's current story reel.
 */
public class FullDetailModel {
    /**
     * The snake_case name must match the JSON key for Gson to fill it; it is null when absent.
     */
    private ReelFeed reel_feed;

    public ReelFeed getReel_feed() {
        return reel_feed;
    }

    public static class ReelFeed {
        private ArrayList<ItemModel> items;

        public ArrayList<ItemModel> getItems() {
            return items;
        }
    }
}
