package app.video.download.hdplayer.appcontent.trendingvideo;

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
import app.video.download.hdplayer.adservice.service.SplashSingleInstance;
import app.video.download.hdplayer.appcontent.trendingvideo.api.CatDataModel;
import app.video.download.hdplayer.appcontent.trendingvideo.api.TrendingConfigApiService;

import com.bumptech.glide.Glide;

import listener.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import ve.y_2;

public class TrendingListActivity extends SplashActivity {

    public RecyclerView recyclerView;

    public final TrendingConfigApiService apiService;
    public List<CatDataModel.Idiom> idioms = new ArrayList<>();
    public TrendingListActivity()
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
        setContentView(R.layout.activity_trending_list);
        ((TextView)findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView)findViewById(R.id.tvTitle)).setSelected(true);

        recyclerView = findViewById(R.id.recyclerView);

        loadNativeAdIntoContainer();

        String category = getIntent().getStringExtra("CATEGORY");
        apiService.getCategoryVideoList(category.replace(" ", "_")).T(new ve.d_2<CatDataModel>() {
            @Override
            public void b(ve.b_2<CatDataModel> call, y_2<CatDataModel> response) {
                try {
                    idioms.clear();
                    idioms = response.b.getIdioms();
                    recyclerView.setLayoutManager(new GridLayoutManager(TrendingListActivity.this, 2));
                    recyclerView.setAdapter(new TrendingListAdapter());
                    findViewById(R.id.pbLoading).setVisibility(View.GONE);
                } catch (RuntimeException e) {
                    Toast.makeText(TrendingListActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a(ve.b_2<CatDataModel> call, Throwable t) {
                Toast.makeText(TrendingListActivity.this, "Something went wrong, No Data Found!", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    public class TrendingListAdapter extends RecyclerView.e_2<TrendingListAdapter.TrendingListViewHolder> {
        // Owning activity, used by the item click listener
        final TrendingListActivity activity = TrendingListActivity.this;

        @Override
        public void d(@NonNull TrendingListViewHolder holder, int position) {
             Glide.with(TrendingListActivity.this).load(idioms.get(position).getThumbUrl()).into(holder.thumbnail);
            holder.a.setOnClickListener(new TrendingListItemClickListener(this,position));
        }

        @NonNull
        @Override
        public TrendingListViewHolder e(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
            return new TrendingListViewHolder(view);
        }

        @Override
        public int a() {
            return idioms.size();
        }

         public class TrendingListViewHolder extends RecyclerView.a0_2 {
            public ImageView thumbnail;

            public TrendingListViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.ivList);
            }
        }
    }
}
