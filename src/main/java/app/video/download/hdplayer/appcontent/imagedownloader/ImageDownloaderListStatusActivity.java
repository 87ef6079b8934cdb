/*
 * Shows the text statuses of one category, read from the CATEGORY and TITLE extras, in a
 * one-column list whose sort is chosen by three tabs. Each tab tap sets sortType, restyles the
 * tabs and calls loadStatuses. That method sends category and sortType to the API service and, on
 * the reply, refills the shared statuses list and installs a fresh StatusAdapter over it. Replies
 * for a sort that is no longer selected are ignored, and a failed or empty reply leaves the list
 * empty with a toast. Each row gets copy and share listeners built from the adapter and the row
 * position.
 */
package app.video.download.hdplayer.appcontent.imagedownloader;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.imagedownloader.api.CatDataStatusModel;
import app.video.download.hdplayer.appcontent.imagedownloader.api.ImageDownloaderConfigApiService;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;
import listeners.StatusCopyClickListener;
import listeners.StatusShareClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//This activity is used to show the text list activity for categories in images
public class ImageDownloaderListStatusActivity extends SplashActivity {
    public static final int DEFAULT_POSITION = 0;
    /**
     * When the ad config asks for an ad on back, the back step is deferred into the callback run
     * after the interstitial; otherwise the dispatcher handles it straight away.
     */
    @Override
    public void onBackPressed() {
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public TextView latestTab, randomTab, popularTab;
    public RecyclerView statusList;
    public List<CatDataStatusModel.Idiom> statuses = new ArrayList<>();
    public String category;
    /**
     * Built once per activity against the fixed base URL and reused by every loadStatuses call.
     */
    public final ImageDownloaderConfigApiService apiService = new ImageDownloaderConfigApiService(
            ImageDownloaderConfigApiService.baseUrl
    );
    /**
     * Sort value sent with each request; it starts as latest, so the first load in onCreate asks
     * for the latest statuses, and each tab handler overwrites it before loading again.
     */
    public String sortType = "latest";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_downloader_list);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.tvTitle)).setSelected(true);
        latestTab = findViewById(R.id.tvLatest);
        randomTab = findViewById(R.id.tvRandom);
        popularTab = findViewById(R.id.tvPopular);
        statusList = findViewById(R.id.recyclerView);
        loadNativeAdIntoContainer();
        // Must be read before loadStatuses below, since the request sends it; a missing extra
        // leaves it null and it is passed on as null.
        category = getIntent().getStringExtra("CATEGORY");
        loadStatuses();
        // Each tab handler follows the same order: set sortType first, because loadStatuses
        // captures it as the requested sort, then restyle all three tabs, then reload.
        latestTab.setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                sortType = "latest";
                latestTab.setTextColor(Color.parseColor("#FF5785"));
                // The selected background is set on the tapped tab and taken off the others.
                latestTab.setBackgroundResource(R.drawable.btn_dark_blue);
                randomTab.setTextColor(Color.parseColor("#4DFFFFFF"));
                randomTab.setBackgroundResource(0);
                popularTab.setTextColor(Color.parseColor("#4DFFFFFF"));
                popularTab.setBackgroundResource(0);
                loadStatuses();
            }
        });

        randomTab.setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                sortType = "random";
                latestTab.setTextColor(Color.parseColor("#4DFFFFFF"));
                latestTab.setBackgroundResource(0);
                randomTab.setTextColor(Color.parseColor("#FF5785"));
                randomTab.setBackgroundResource(R.drawable.btn_dark_blue);
                popularTab.setTextColor(Color.parseColor("#4DFFFFFF"));
                popularTab.setBackgroundResource(0);
                loadStatuses();
            }
        });

        popularTab.setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                sortType = "popular";
                latestTab.setTextColor(Color.parseColor("#4DFFFFFF"));
                latestTab.setBackgroundResource(0);
                randomTab.setTextColor(Color.parseColor("#4DFFFFFF"));
                randomTab.setBackgroundResource(0);
                popularTab.setTextColor(Color.parseColor("#FF5785"));
                popularTab.setBackgroundResource(R.drawable.btn_dark_blue);
                loadStatuses();
            }
        });
        // The toolbar back arrow goes through the same onBackPressed, so it shows the same
        // optional ad.
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows the spinner and requests the current category with the current sortType. Each call
     * builds a fresh adapter; a reply for a sort no longer selected is dropped, so the list always
     * shows the selected tab's reply.
     */
    public final void loadStatuses() {
        // Snapshot of the sort this request is for, which the callbacks compare with the live
        // sortType. Example: tap random and then popular quickly; the random reply arrives with
        // requestedSort random while sortType is popular, so it returns without touching the list.
        final String requestedSort = sortType;
        // A reply dropped as stale leaves the spinner on; the callback of the newer request hides
        // it.
        findViewById(R.id.pbLoading).setVisibility(View.VISIBLE);
        apiService.getCategoryDataListText(
                category,
                sortType
        ).enqueue(new Callback<CatDataStatusModel>() {
            @Override
            public void onResponse(@NonNull Call<CatDataStatusModel> call,
                                   @NonNull Response<CatDataStatusModel> response) {
                if (!requestedSort.equals(sortType)) {
                    return;
                }
                // A null body or null idiom list throws inside this block. It is caught below with
                // a toast, the list left empty and the spinner hidden.
                try {
                    // Clearing first means rows from the earlier sort never mix with the new ones.
                    statuses.clear();
                    CatDataStatusModel model = response.body();
                    // Fills the list that every adapter of this screen reads.
                    statuses.addAll(model.getIdioms());
                    // The grid has one column, so the rows are laid out as a plain vertical list.
                    statusList.setLayoutManager(new GridLayoutManager(ImageDownloaderListStatusActivity.this, 1));
                    statusList.setAdapter(new StatusAdapter());
                    findViewById(R.id.pbLoading).setVisibility(View.GONE);
                } catch (RuntimeException exception) {
                    // The list shown was emptied above, so its adapter is told before it binds
                    // again.
                    if (statusList.getAdapter() != null) {
                        statusList.getAdapter().notifyDataSetChanged();
                    }
                    findViewById(R.id.pbLoading).setVisibility(View.GONE);
                    Toast.makeText(ImageDownloaderListStatusActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CatDataStatusModel> call,
                                  @NonNull Throwable t) {
                // Same stale check as in onResponse: a failed request for an old sort must not
                // empty the list of the current one.
                if (!requestedSort.equals(sortType)) {
                    return;
                }
                // Network or conversion failures empty the list, as a reply without data does.
                statuses.clear();
                if (statusList.getAdapter() != null) {
                    statusList.getAdapter().notifyDataSetChanged();
                }
                findViewById(R.id.pbLoading).setVisibility(View.GONE);
                Toast.makeText(ImageDownloaderListStatusActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the activity's statuses list directly, so its count and rows follow whatever
     * loadStatuses last put there; it holds no copy of its own.
     */
    public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
        // Gives the copy and share listeners access to the enclosing activity
        public final ImageDownloaderListStatusActivity activity = ImageDownloaderListStatusActivity.this;

        @NonNull
        @Override
        public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false);
            return new StatusViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
            // The position indexes statuses, which is valid because getItemCount returns that
            // list's size.
            holder.statusText.setText(statuses.get(position).getText());
            if (position % 2 == 0) {

            } else {

            }
            // New listeners are made on each bind, so a recycled row always carries the position
            // it now shows.
            holder.copyButton.setOnClickListener(new StatusCopyClickListener(this, position));
            holder.shareButton.setOnClickListener(new StatusShareClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }

        /**
         * Holds the three views looked up once per inflated row; the status text goes into the
         * view with id tvCategory.
         */
        public class StatusViewHolder extends RecyclerView.ViewHolder {
            public TextView statusText;
            public ImageView copyButton, shareButton;

            public StatusViewHolder(@NonNull View itemView) {
                super(itemView);
                statusText =  itemView.findViewById(R.id.tvCategory);
                copyButton =  itemView.findViewById(R.id.ivCopy);
                shareButton =  itemView.findViewById(R.id.ivShare);
            }
        }
    }
}
