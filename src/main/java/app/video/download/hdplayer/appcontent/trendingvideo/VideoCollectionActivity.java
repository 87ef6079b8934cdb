package app.video.download.hdplayer.appcontent.trendingvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.adservice.service.SplashSingleInstance;
import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import listener.DebouncedClickListener;

import v2.RefreshListener;

import adapter.FileGridAdapter;

import listener.FileClickListener;

import java.io.File;
import java.util.ArrayList;

public class VideoCollectionActivity extends SplashActivity implements FileClickListener {
    public ArrayList<File> files;
    public FileGridAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout noResultLayout;

    public final void loadFiles() {
        files = new ArrayList<>();
        File[] root = Utils.RootDirectoryTrendingShow.listFiles();
        if (root != null)
        {
            for (File f : root) {
                files.add(f);
            }
            adapter = new FileGridAdapter(this, files, this, 4);
            recyclerView.setAdapter(adapter);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.K = new GridLayoutManager.c_2() {
                @Override
                public int c(int position) {
                    if (adapter.c(position) == 1) {
                        return 2;
                    }
                    return 1;
                }
            };
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        if (files.isEmpty()) {
            noResultLayout.setVisibility(View.VISIBLE);
        } else {
            noResultLayout.setVisibility(View.GONE);
        }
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
        setContentView(R.layout.activity_video_collection);


        recyclerView = findViewById(R.id.rv_fileList);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        noResultLayout = findViewById(R.id.tv_NoResult);

        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onFileClick(int position, File currentFile) {
        Intent intent = new Intent(VideoCollectionActivity.this, Download_FullViewActivity.class);
        intent.putExtra("ImageDataFile", files);
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }
}
