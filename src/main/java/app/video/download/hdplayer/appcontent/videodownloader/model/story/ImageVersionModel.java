package app.video.download.hdplayer.appcontent.videodownloader.model.story;

import java.util.ArrayList;

/**
 * The image sizes of an Instagram media item.
 */
public class ImageVersionModel {
    /**
     * Null, not empty, when the answer has no candidates key.
     */
    private ArrayList<CandidatesModel> candidates;

    public ArrayList<CandidatesModel> getCandidates() {
        return candidates;
    }
}
