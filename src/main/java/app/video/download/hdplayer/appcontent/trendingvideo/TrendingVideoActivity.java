/*
 * Entry screen of the trending section. It fetches the category list once in onCreate, copies each
 * category's name into categoryNames and shows the names as a single-column list. A tap on a row
 * goes through TrendingCategoryClickListener, which reaches categoryNames through the adapter's
 * activity field and opens the list screen for that name.
 */
package app.video.download.hdplayer.appcontent.trendingvideo;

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
import app.video.download.hdplayer.appcontent.trendingvideo.api.CatModel;
import app.video.download.hdplayer.appcontent.trendingvideo.api.TrendingConfigApiService;

import listener.DebouncedClickListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingVideoActivity extends SplashActivity {
    public RecyclerView recyclerView;
    /**
     * Filled only by the response callback; the adapter and the click listener both index into it
     * by position.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();

    public final TrendingConfigApiService apiService;

    public TrendingVideoActivity()
    {
        // Built in the constructor from the static base URL as it stands when the activity object
        // is created.
        apiService = new TrendingConfigApiService(TrendingConfigApiService.baseUrl);
    }
    @Override
    public void onBackPressed() {
        // With adOnBack set, the default back action waits for showInterstitialThenRun's
        // onFinished; otherwise it runs at once through the dispatcher.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(new SplashSingleInstance.SplashFinishedListener() {
                @Override
                public void onFinished() {
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_video);

        recyclerView = findViewById(R.id.recyclerView);

        loadNativeAdIntoContainer();
        apiService.getCategoryList().enqueue(new Callback<CatModel>() {
            @Override
            public void onResponse(Call<CatModel> call, Response<CatModel> response) {
                // Clearing before the try means a failed response leaves the list empty rather
                // than holding earlier names.
                categoryNames.clear();
                try {
                    // response.body() is read on every pass. A null body throws on the first read
                    // and goes to the catch, which leaves the loading bar shown and no adapter
                    // set.
                    for (int i = 0; i < response.body().getIdioms().size(); ++i)
                    {
                        categoryNames.add(response.body().getIdioms().get(i).getName());
                    }
                    // A span count of 1 makes the grid a plain vertical list.
                    recyclerView.setLayoutManager(new GridLayoutManager(TrendingVideoActivity.this, 1));
                    recyclerView.setAdapter(new TrendingCategoryAdapter());
                    findViewById(R.id.pbLoading).setVisibility(View.GONE);
                } catch (RuntimeException e) {
                    Toast.makeText(TrendingVideoActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CatModel> call, Throwable t) {
                // Network and parse errors arrive here; the list stays empty and the loading bar
                // stays visible.
                Toast.makeText(TrendingVideoActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    public class TrendingCategoryAdapter extends RecyclerView.Adapter<TrendingCategoryAdapter.TrendingCategoryViewHolder> {
        // Owning activity, used by the item click listener
        final TrendingVideoActivity activity = TrendingVideoActivity.this;

        @Override
        public void onBindViewHolder(@NonNull TrendingCategoryViewHolder holder, int position) {
            holder.categoryText.setText(categoryNames.get(position));
            // Backgrounds alternate by position parity: positions 0, 2 and 4 use main_btn_bg, and
            // positions 1, 3 and 5 use main_btn_bg2.
            if (position % 2 == 0)
                holder.categoryText.setBackground(getResources().getDrawable(R.drawable.main_btn_bg));
            else
                holder.categoryText.setBackground(getResources().getDrawable(R.drawable.main_btn_bg2));
            // Each bind makes a listener that holds this adapter and the bound position; the name
            // itself is looked up only when tapped.
            holder.itemView.setOnClickListener(new TrendingCategoryClickListener(this,position));
        }

        @NonNull
        @Override
        public TrendingCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            return new TrendingCategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return categoryNames.size();
        }

         public class TrendingCategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView categoryText;

            public TrendingCategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                categoryText = itemView.findViewById(R.id.tvCategory);
            }
        }
    }
}
