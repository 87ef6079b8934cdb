/*
 * Lists the files in the image download folder as a two-column grid and opens the full-screen
 * viewer on a tap. The folder is read again in loadImageFiles on every onResume, so the first load
 * happens there rather than in onCreate, and files added or removed elsewhere appear on return.
 * The activity is its own FileClickListener, and the tapped position plus the whole file list go
 * to Download_FullViewActivity.
 */
package app.video.download.hdplayer.appcontent.imagedownloader;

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
import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.io.File;
import java.util.ArrayList;

import adapter.FileGridAdapter;
import listener.FileClickListener;
import listener.DebouncedClickListener;
import listeners.ImageRefreshListener;

//This activity is used to view all downloaded images
public class ViewAllImageActivity extends SplashActivity implements FileClickListener {
    public static final int DEFAULT_POSITION = 0;
    public RecyclerView imageList;
    public FileGridAdapter imageAdapter;
    public ArrayList<File> imageFiles;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout noResultView;

    @Override
    public void onBackPressed() {
        // The back step runs only after the interstitial when the ad config asks for one.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_image);
        this.imageList = findViewById(R.id.rv_fileList);
        this.refreshLayout = findViewById(R.id.swiperefresh);
        this.noResultView = findViewById(R.id.tv_NoResult);
        refreshLayout.setOnRefreshListener(new ImageRefreshListener(this));
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void loadImageFiles() {
        // A new list is made on each call, so imageFiles always matches the folder contents at the
        // last resume.
        this.imageFiles = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory; that case clears the
        // adapter and falls through to the no-result view with the empty list. The files keep
        // whatever order the file system returns.
        File[] listFiles = Utils.RootDirectoryImageDownloaderShow.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                this.imageFiles.add(file);
            }
            this.imageAdapter = new FileGridAdapter(this, this.imageFiles, this, 4);
            this.imageList.setAdapter(this.imageAdapter);
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            // Items of view type 1 span both columns
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a type 1 item at position 0 and ordinary files after it, the
                    // first row holds that item alone across both columns, and the files then fill
                    // two per row.
                    return ViewAllImageActivity.this.imageAdapter.getItemViewType(position) == 1 ? 2 : 1;
                }
            });
            this.imageList.setLayoutManager(manager);
        } else {
            this.imageList.setAdapter(null);
        }
        // An existing but empty folder still gets an adapter, yet shows the no-result view.
        if (this.imageFiles.isEmpty()) {
            this.noResultView.setVisibility(View.VISIBLE);
        } else {
            this.noResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileClick(int position, File file) {
        Intent galleryIntent = new Intent(this, Download_FullViewActivity.class);
        // The whole ArrayList is sent as a Serializable extra, so the viewer receives every file
        // along with the tapped position.
        galleryIntent.putExtra("ImageDataFile", this.imageFiles);
        galleryIntent.putExtra("Position", position);
        startActivity(galleryIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadImageFiles();
    }
}
