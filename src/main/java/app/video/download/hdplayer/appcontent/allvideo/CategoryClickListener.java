/*
 * Handles a tap on a category row: it gathers that category's video links and opens the list
 * screen with them. It works only through the adapter's activity field. It reads videos and
 * categories there and overwrites categoryVideoLinks.
 */
package app.video.download.hdplayer.appcontent.allvideo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;

public class CategoryClickListener implements View.OnClickListener {
    public final AllVideoActivity.VideoCategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(AllVideoActivity.VideoCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // Collect the video links whose tag matches the chosen category
            adapter.activity.categoryVideoLinks.clear();
            for (int i = 0; i < adapter.activity.videos.length(); i++) {
                // Matches the raw tag, including any "(Videos)" marker; for example, tags A, B, A
                // with A tapped collect the links of elements 0 and 2.
                if (adapter.activity.videos.getJSONObject(i).getString("tag").equals(adapter.activity.categories.get(position))) {
                    adapter.activity.categoryVideoLinks.add(adapter.activity.videos.getJSONObject(i).getString("video_link"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error the links may be partly collected, and no screen is opened.
            Toast.makeText(adapter.activity, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The activity's shared list goes into the Intent, and the title drops "(Videos)" the same
        // way the row label does.
        adapter.activity.launchWithAds(new Intent(adapter.activity, AllVideoListActivity.class)
                .putStringArrayListExtra("LIST", adapter.activity.categoryVideoLinks)
                .putExtra("TITLE", adapter.activity.categories
                        .get(position).replace("(Videos)","")));
    }
}
