/*
 * Lists the DP image categories in a two-column grid, each cell a name and a thumbnail loaded with
 * Glide. onCreate fetches the category list once through ImageDownloaderConfigApiService. The
 * response fills three parallel lists, and only then is the adapter attached and the progress bar
 * hidden. The adapter reads those lists by position and hands each cell's click to
 * CategoryClickListener with that position.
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
import app.video.download.hdplayer.appcontent.imagedownloader.api.ImageDownloaderConfigApiService;
import app.video.download.hdplayer.appcontent.trendingvideo.api.CatModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//This activity lists the DP image categories
public class ImageDownloaderDPImagesActivity extends SplashActivity {
    /**
     * The three lists are appended together in one loop, so index i in each refers to the same
     * category. Any change must keep them the same length, since the adapter counts names but also
     * indexes images.
     */
    public List<String> categoryList = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    public List<String> images = new ArrayList<>();
    public RecyclerView categoryView;

    @Override
    public void onBackPressed() {
        // Back, from the key or from ivBack, may show an interstitial first when adOnBack is set.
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
        ((TextView) findViewById(R.id.tvTitle)).setText("DP Images");
        categoryView = findViewById(R.id.recyclerView);
        loadNativeAdIntoContainer();
        // One request is made each time the screen is created, with no retry, so a failure leaves
        // the spinner up with only a toast.
        new ImageDownloaderConfigApiService(ImageDownloaderConfigApiService.baseUrl).getDPCategoryList().enqueue(new Callback<CatModel>() {
            @Override
            public void onResponse(@NonNull Call<CatModel> call, @NonNull Response<CatModel> response) {
                // A null body, as Retrofit returns for an error status, or a null idiom list
                // throws a NullPointerException here. The catch shows the toast, and because the
                // adapter and progress bar steps come after the loop, the spinner stays up and no
                // grid appears.
                try {
                    for (CatModel.Idiom idiom : response.body().getIdioms()) {
                        categoryList.add(idiom.getId());
                        names.add(idiom.getName());
                        images.add(idiom.getImageUrl());
                    }
                    // The adapter is attached only after the loop finishes, so getItemCount never
                    // sees a half-filled list.
                    categoryView.setLayoutManager(new GridLayoutManager(ImageDownloaderDPImagesActivity.this, 2));
                    categoryView.setAdapter(new ImagesAdapter());
                    findViewById(R.id.pbLoading).setVisibility(View.GONE);
                } catch (RuntimeException exception) {
                    Toast.makeText(ImageDownloaderDPImagesActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CatModel> call, @NonNull Throwable t) {
                Toast.makeText(ImageDownloaderDPImagesActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImagesViewHolder> {
        // Gives CategoryClickListener access to the enclosing activity
        public final ImageDownloaderDPImagesActivity activity = ImageDownloaderDPImagesActivity.this;

        @NonNull
        @Override
        public ImagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImagesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImagesViewHolder holder, int position) {
            holder.nameView.setText(names.get(position));
            Glide.with(activity).load(images.get(position)).into(holder.imageView);
            // A new listener is set on every bind because recycled views keep the listener of
            // their previous position.
            holder.itemView.setOnClickListener(new CategoryClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        public class ImagesViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView nameView;

            public ImagesViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.ivList);
                nameView = itemView.findViewById(R.id.tvCategory);
            }
        }
    }
}
