/*
 * Plays a story node's HD video URL in VideoPlayerActivity when its play icon is tapped. Taps pass
 * through DebouncedClickListener's time filter first.
 */
package adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.video.download.hdplayer.appcontent.videodownloader.activity.VideoPlayerActivity;
import app.video.download.hdplayer.appcontent.videodownloader.model.FBStoryModel.NodeModel;

import listener.DebouncedClickListener;

public class StoryVideoClickListener extends DebouncedClickListener {

    public final StoryAdapter adapter;
    public final NodeModel node;

    public StoryVideoClickListener(StoryAdapter storyAdapter, long debounceTime, NodeModel node) {
        super(debounceTime);
        this.adapter = storyAdapter;
        this.node = node;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
        // The URL goes under "PathVideo", the key the file adapters also use for this player.
        intent.putExtra("PathVideo", node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd());
        // A null or empty URL shows a short toast instead. Otherwise the player starts from
        // adapter.context, not adapter.activity as the image listener does.
        if (node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd() == null || node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd().equals(""))
            Toast.makeText(adapter.context, "Unable To Play!", Toast.LENGTH_SHORT).show();
        else adapter.context.startActivity(intent);
    }
}
