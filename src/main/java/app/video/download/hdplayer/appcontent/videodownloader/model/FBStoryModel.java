/*
 * Gson-mapped shape of a Facebook stories answer, read from the outside in: EdgesModel's "edges"
 * list holds NodeModels, each node's "attachments" list holds MediaModels, and each attachment's
 * "media" is a MediaDataModel with the type name, preview image and HD playable URL. Each level
 * offers only a getter, so callers walk the chain step by step, and a key absent from the JSON
 * leaves that getter returning null.
 */
package app.video.download.hdplayer.appcontent.videodownloader.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Facebook stories answer (data.bucket.unified_stories): edges of nodes, each with its
 * attachments' media.
 */
public class FBStoryModel {

    public static class EdgesModel {
        @SerializedName("edges")
        private ArrayList<NodeModel> edgeModel;

        public ArrayList<NodeModel> getEdgeModel() {
            return edgeModel;
        }
    }

    public static class NodeModel {
        @SerializedName("node")
        private NodeDataModel nodeDataModel;

        public NodeDataModel getNodeDataModel() {
            return nodeDataModel;
        }
    }

    public static class NodeDataModel {
        @SerializedName("attachments")
        private ArrayList<MediaModel> attachmentsList;

        public ArrayList<MediaModel> getAttachmentsList() {
            return attachmentsList;
        }
    }

    public static class MediaModel {
        @SerializedName("media")
        private MediaDataModel mediaDataModel;

        public MediaDataModel getMediaDataModel() {
            return mediaDataModel;
        }
    }

    public static class MediaDataModel {
        private String __typename;
        private JsonObject previewImage;
        private String playable_url_quality_hd;

        public String get__typename() {
            return __typename;
        }

        public JsonObject getPreviewImage() {
            return previewImage;
        }

        public String getPlayable_url_quality_hd() {
            return playable_url_quality_hd;
        }
    }
}
