/*
 * Gson fills items from the answer's "items" key by field name; it stays null when that key is
 * absent.
 */
package app.video.download.hdplayer.appcontent.videodownloader.model;

import app.video.download.hdplayer.appcontent.videodownloader.model.story.ItemModel;

import java.util.List;

/**
 * Instagram media info answer: its items.
 */
public class ResponseModel {
    private List<ItemModel> items;

    public List<ItemModel> getItems() {
        return items;
    }
}
