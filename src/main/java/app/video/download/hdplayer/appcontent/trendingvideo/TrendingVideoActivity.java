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

import ve.y_2;

public class TrendingVideoActivity extends SplashActivity {
    public RecyclerView recyclerView;
    public ArrayList<String> categoryNames = new ArrayList<>();

    public final TrendingConfigApiService apiService;

    public TrendingVideoActivity()
    {
        apiService = new TrendingConfigApiService("http://trending-videos.example/");
    }
    @Override
    public void onBackPressed() {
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
        apiService.getCategoryList().T(new ve.d_2<CatModel>() {
            @Override
            public void b(ve.b_2<CatModel> call, y_2<CatModel> response) {
                categoryNames.clear();
                try {
                    for (int i = 0; i < response.b.getIdioms().size(); ++i)
                    {
                        categoryNames.add(response.b.getIdioms().get(i).getName());
                    }
                    recyclerView.setLayoutManager(new GridLayoutManager(TrendingVideoActivity.this, 1));
                    recyclerView.setAdapter(new TrendingCategoryAdapter());
                    findViewById(R.id.pbLoading).setVisibility(View.GONE);
                } catch (RuntimeException e) {
                    Toast.makeText(TrendingVideoActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a(ve.b_2<CatModel> call, Throwable t) {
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

    public class TrendingCategoryAdapter extends RecyclerView.e_2<TrendingCategoryAdapter.TrendingCategoryViewHolder> {
        // Owning activity, used by the item click listener
        final TrendingVideoActivity activity = TrendingVideoActivity.this;

        @Override
        public void d(@NonNull TrendingCategoryViewHolder holder, int position) {
            holder.categoryText.setText(categoryNames.get(position));
            if (position % 2 == 0)
                holder.categoryText.setBackground(getResources().getDrawable(R.drawable.main_btn_bg));
            else
                holder.categoryText.setBackground(getResources().getDrawable(R.drawable.main_btn_bg2));
            holder.a.setOnClickListener(new TrendingCategoryClickListener(this,position));
        }

        @NonNull
        @Override
        public TrendingCategoryViewHolder e(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            return new TrendingCategoryViewHolder(view);
        }

        @Override
        public int a() {
            return categoryNames.size();
        }

         public class TrendingCategoryViewHolder extends RecyclerView.a0_2 {
            public TextView categoryText;

            public TrendingCategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                categoryText = itemView.findViewById(R.id.tvCategory);
            }
        }
    }
}
