/*
 * Shows the images of one DP category in a two-column grid. The category id and the screen title
 * come from the CATEGORY and TITLE intent extras. The id goes with the fixed "latest" argument to
 * getCategoryDataList, and the returned list replaces items outright before the adapter is
 * attached and the spinner hidden. Each cell loads its image with Glide, and a tap passes the
 * adapter and position to ImageDetailsClickListener.
 */
package app.video.download.hdplayer.appcontent.imagedownloader;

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
import app.video.download.hdplayer.appcontent.imagedownloader.api.CatDataModel;
import app.video.download.hdplayer.appcontent.imagedownloader.api.ImageDownloaderConfigApiService;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//This activity shows the images of one DP category
public class ImageDownloaderListActivity extends SplashActivity {
    /**
     * Starts empty so getItemCount works before any response. Afterwards the field holds whatever
     * list getIdioms returned.
     */
    public List<CatDataModel.Idiom> items = new ArrayList<>();
    public RecyclerView imageList;

    @Override
    public void onBackPressed() {
        // With adOnBack on, the back action is deferred through showInterstitialThenRun and runs
        // after an interstitial if one is due; otherwise it runs at once.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_downloader_category);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("TITLE"));
        imageList = findViewById(R.id.recyclerView);
        loadNativeAdIntoContainer();
        new ImageDownloaderConfigApiService(ImageDownloaderConfigApiService.baseUrl)
                .getCategoryDataList(getIntent().getStringExtra("CATEGORY"), "latest").enqueue(new Callback<CatDataModel>() {
            @Override
            public void onResponse(@NonNull Call<CatDataModel> call, @NonNull Response<CatDataModel> response) {
                // A null body on an error status throws inside the try, so the toast appears, the
                // spinner stays, and no grid is attached.
                try {
                    // Replaced rather than appended to, so each response shows exactly the list
                    // the server sent.
                    items = response.body().getIdioms();
                    imageList.setLayoutManager(new GridLayoutManager(ImageDownloaderListActivity.this, 2));
                    imageList.setAdapter(new ListAdapter());
                    findViewById(R.id.pbLoading).setVisibility(View.GONE);
                } catch (RuntimeException exception) {
                    Toast.makeText(ImageDownloaderListActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CatDataModel> call, @NonNull Throwable t) {
                Toast.makeText(ImageDownloaderListActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
        // Gives ImageDetailsClickListener access to the enclosing activity
        public final ImageDownloaderListActivity activity = ImageDownloaderListActivity.this;

        @NonNull
        @Override
        public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
            // Cells show only the image. The position indexes items, which is also what the
            // adapter counts, so the index stays in range.
            Glide.with(activity).load(items.get(position).getImage()).into(holder.imageView);
            // Set again on each bind so a recycled cell opens the details for its current
            // position.
            holder.itemView.setOnClickListener(new ImageDetailsClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ListViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.ivList);
            }
        }
    }
}
