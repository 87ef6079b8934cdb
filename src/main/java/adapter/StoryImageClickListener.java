/*
 * Opens ImageViewActivity for a story node's preview image when its icon is tapped. Taps are
 * filtered by DebouncedClickListener using the time the adapter passes in.
 */
package adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.video.download.hdplayer.appcontent.videodownloader.activity.ImageViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.model.FBStoryModel.NodeModel;

import listener.DebouncedClickListener;

public class StoryImageClickListener extends DebouncedClickListener {

    public final StoryAdapter adapter;
    public final NodeModel node;

    public StoryImageClickListener(StoryAdapter storyAdapter, long debounceTime, NodeModel node) {
        super(debounceTime);
        this.adapter = storyAdapter;
        this.node = node;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(adapter.context, ImageViewActivity.class);
        // The image URI travels under the key "PathVideo", the same key the video screens use.
        intent.putExtra("PathVideo", node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString());

        // A null or empty URI shows a short toast instead of opening the viewer. The intent is
        // built first but started from adapter.activity only when this check passes.
        if (node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString() == null || node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString().equals(""))
            Toast.makeText(adapter.context, "Unable To View!", Toast.LENGTH_SHORT).show();
        else adapter.activity.startActivity(intent);
    }
}
