/*
 * Lists the status text categories as a single column of names, fetched once from
 * ImageDownloaderConfigApiService when the screen is created. The response fills two parallel
 * lists. The adapter is attached and the progress bar hidden only after every item has been read,
 * and a tap on a row hands its position to StatusClickListener. Back, from the key or from ivBack,
 * follows the same interstitial rule as the other image downloader screens.
 */
package app.video.download.hdplayer.appcontent.imagedownloader;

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
import app.video.download.hdplayer.appcontent.imagedownloader.api.ImageDownloaderConfigApiService;
import app.video.download.hdplayer.appcontent.trendingvideo.api.CatModel;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//This activity lists the status text categories
public class ImageDownloaderDPTextActivity extends SplashActivity {
    /**
     * Filled in step with names, so index i in both names the same category; the adapter counts by
     * names.
     */
    public List<String> categoryList = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    public RecyclerView categoryView;

    @Override
    public void onBackPressed() {
        // With adOnBack on, showInterstitialThenRun runs the back action at once when the rotation
        // says no ad is due, or after an interstitial otherwise.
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
        ((TextView) findViewById(R.id.tvTitle)).setText("Status Text");
        categoryView = findViewById(R.id.recyclerView);
        loadNativeAdIntoContainer();
        new ImageDownloaderConfigApiService(ImageDownloaderConfigApiService.baseUrl).getTextCategoryList().enqueue(new Callback<CatModel>() {
            @Override
            public void onResponse(@NonNull Call<CatModel> call, @NonNull Response<CatModel> response) {
                // Any RuntimeException, such as the NullPointerException from a null body on an
                // error status, skips the adapter and spinner steps and ends in the toast. The
                // screen then stays on the loading indicator.
                try {
                    for (CatModel.Idiom idiom : response.body().getIdioms()) {
                        categoryList.add(idiom.getId());
                        names.add(idiom.getName());
                    }
                    // One span makes the grid behave as a vertical list, one category per row.
                    categoryView.setLayoutManager(new GridLayoutManager(ImageDownloaderDPTextActivity.this, 1));
                    categoryView.setAdapter(new TextAdapter());
                    findViewById(R.id.pbLoading).setVisibility(View.GONE);
                } catch (RuntimeException exception) {
                    Toast.makeText(ImageDownloaderDPTextActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CatModel> call, @NonNull Throwable t) {
                Toast.makeText(ImageDownloaderDPTextActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
        // Gives StatusClickListener access to the enclosing activity
        public final ImageDownloaderDPTextActivity activity = ImageDownloaderDPTextActivity.this;

        @NonNull
        @Override
        public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use item_category, and the holder looks up only tvCategory in it, so unlike the
            // DP image grid no image is loaded.
            return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
            holder.nameView.setText(names.get(position));
            // Set again on every bind, so a recycled row reports its current position rather than
            // the one it first showed.
            holder.itemView.setOnClickListener(new StatusClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        public class TextViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public TextViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tvCategory);
            }
        }
    }
}
