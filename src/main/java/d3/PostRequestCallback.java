/*
 * Handles the xUtils outcome of one post fetch: onSuccess parses the JSON and onError logs. Both
 * hand the request's callback an InstagramResponse with folder Instagram and the shortcode as file
 * prefix. onCancelled and onFinished do nothing.
 */
package d3;

import b3.InstagramMediaItem;
import c3.DownloadItem;
import c3.InstagramResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Reads the GraphQL answer of a post (data.shortcode_media, with the children of an album) into
 * its photos and videos. An error, or an answer without media, gives an empty list.
 */
public class PostRequestCallback implements Callback.CommonCallback<String> {
    public final PostRequest request;

    public PostRequestCallback(PostRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(String result) {
        List<InstagramMediaItem> items = new ArrayList<>();
        try {
            JSONObject media = new JSONObject(result).getJSONObject("data").getJSONObject("shortcode_media");
            JSONObject children = media.optJSONObject("edge_sidecar_to_children");
            // A single photo or video has no sidecar, so the media node itself is the one item. An
            // album gives one item per child node, in edge order.
            if (children == null) {
                items.add(mediaItem(media));
            } else {
                JSONArray edges = children.getJSONArray("edges");
                for (int i = 0; i < edges.length(); i++) {
                    items.add(mediaItem(edges.getJSONObject(i).getJSONObject("node")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing drops items parsed before a failure, so a partly broken album gives an
            // empty list, not a partial one.
            items.clear();
        }
        answer(items);
    }

    private static InstagramMediaItem mediaItem(JSONObject node) {
        // The null fallbacks leave videoUrl null for photos and imageUrl null when display_url is
        // absent.
        return new InstagramMediaItem(node.optBoolean("is_video"), node.optString("video_url", null), node.optString("display_url", null));
    }

    private void answer(List<InstagramMediaItem> items) {
        request.callback.onResult(new InstagramResponse(items, new DownloadItem("Instagram", request.shortcode)));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
        answer(new ArrayList<>());
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
