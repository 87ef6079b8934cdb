/*
 * Fetches a JSON array of videos over HTTP with Volley, collects the distinct "tag" values into
 * categories, and lists them one per row. The response callback fills videos and categories before
 * it sets VideoCategoryAdapter, so the adapter reads data that is already parsed. Tapping a row
 * passes the adapter and position to CategoryClickListener. That listener reads videos and
 * categories through the adapter's activity field and writes categoryVideoLinks. Both system back
 * and the on-screen arrow go through onBackPressed.
 */
package app.video.download.hdplayer.appcontent.allvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.adservice.service.SplashSingleInstance;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import listener.DebouncedClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AllVideoActivity extends SplashActivity {

    /** The all-videos list; runs and tests point it at the local stand-in server. */
    public static String allVideoUrl = "http://203.0.113.10:2080/app.video.download.hdplayer/allvideo.json";

    /**
     * Distinct tags in first-seen order, and row positions index this list; for example, tags A,
     * B, A give [A, B].
     */
    public ArrayList<String> categories = new ArrayList<>();
    /**
     * Overwritten by CategoryClickListener with the video_link values of the tapped category, then
     * passed to the list screen.
     */
    public ArrayList<String> categoryVideoLinks = new ArrayList<>();
    /**
     * Null until a response arrives, and it stays null if the response is not a JSON array.
     */
    public JSONArray videos;

    public RecyclerView categoryList;
    public RequestQueue queue;

    @Override
    public void onBackPressed() {
        // When adOnBack is set, default back handling runs only from onFinished of the listener
        // given to showInterstitialThenRun; otherwise it runs at once.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(
                    new SplashSingleInstance.SplashFinishedListener() {
                        @Override
                        public void onFinished() {
                            AllVideoActivity.super.getOnBackPressedDispatcher().onBackPressed();
                        }
                    }
            );
        } else {
            super.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_video);

        categoryList = findViewById(R.id.recyclerView);
        loadNativeAdIntoContainer();

        // The queue belongs to this screen and is stopped in onDestroy.
        queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, allVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parsing and tag collection run inside Volley's response callback,
                            // before any adapter exists.
                            videos = new JSONArray(response);

                            for (int i = 0; i < videos.length(); i++) {
                                // Each element must be an object with a string "tag", or a
                                // JSONException ends the loop early; contains keeps only the first
                                // occurrence of each tag.
                                if (!categories.contains(videos.getJSONObject(i).getString("tag"))) {
                                    categories.add(videos.getJSONObject(i).getString("tag"));
                                }
                            }

                        } catch (JSONException e) {
                            // After a failure partway through, the tags collected so far are kept,
                            // and the code after the catch still runs.
                            e.printStackTrace();
                            Toast.makeText(AllVideoActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
                        }

                        // The adapter is set even after a parse error, so the list shows whatever
                        // categories were collected, possibly none.
                        categoryList.setLayoutManager(new GridLayoutManager(AllVideoActivity.this, 1));

                        categoryList.setAdapter(new VideoCategoryAdapter());

                        // The loading indicator is hidden only on this success path.
                        findViewById(R.id.pbLoading).setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only a toast is shown, and the list gets no adapter.
                Toast.makeText(AllVideoActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
            }
        }
        );
        queue.add(stringRequest);

        // Routes arrow taps to onBackPressed, so they follow the same ad-aware path as system
        // back.
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen's request queue stops its dispatcher threads with the screen.
        queue.stop();
    }

    /**
     * Reads the activity's categories directly, so it shows one row per collected tag at bind
     * time.
     */
    public class VideoCategoryAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.CategoryViewHolder> {
        // Gives CategoryClickListener access to the enclosing activity
        final AllVideoActivity activity = AllVideoActivity.this;

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            // "(Videos)" is removed only for display, and CategoryClickListener still matches the
            // raw tag; for example, "Funny(Videos)" shows as "Funny".
            holder.titleView.setText(categories.get(position).replace("(Videos)", ""));
            // Rows 0, 2, 4 get main_btn_bg2 and rows 1, 3 get main_btn_bg, which alternates the
            // row backgrounds.
            if (position % 2 == 0) {
                holder.titleView.setBackground(getResources().getDrawable(R.drawable.main_btn_bg2));
            } else {
                holder.titleView.setBackground(getResources().getDrawable(R.drawable.main_btn_bg));
            }

            // Each bind creates a new listener that captures this row's position.
            holder.itemView.setOnClickListener(new CategoryClickListener(VideoCategoryAdapter.this, position));
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tvCategory);
            }
        }
    }
}
