/*
 * The host context must be a SplashActivity, which is cast in onAttach and passed twice to the
 * adapter. onCreateView only finds the grid and the empty-state view. loadFiles rebuilds the list
 * on every onResume, so files added or removed while away show on return.
 */
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import java.io.File;
import java.util.ArrayList;

import adapter.LocalFileAdapter;
import callback.FileActionListener;

/**
 * Every file downloaded into the app's folders (Downloads/Video Downloader/<platform>/), newest
 * first, in a two-column grid with native ads; a tap opens the full view over this list.
 */
public class DownloadsFragment extends Fragment implements FileActionListener {
    public Context context;
    public SplashActivity hostActivity;
    public ArrayList<File> fileList = new ArrayList<>();
    public RecyclerView recyclerView;
    public View noResultLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that is not a SplashActivity throws ClassCastException here.
        this.hostActivity = (SplashActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = rootView.findViewById(R.id.rv_fileList);
        noResultLayout = rootView.findViewById(R.id.tv_NoResult);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }

    public void loadFiles() {
        fileList = new ArrayList<>();
        // Only direct subfolders are read; listFiles returns null when the folder is missing or
        // unreadable.
        File[] folders = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Video Downloader").listFiles(File::isDirectory);
        for (File folder : folders == null ? new File[0] : folders) {
            // Only plain files directly inside each subfolder are listed; nested folders are
            // skipped.
            File[] files = folder.listFiles(File::isFile);
            if (files != null) {
                for (File file : files) fileList.add(file);
            }
        }
        // Comparing b before a sorts by lastModified descending, e.g. times 300, 100, 200 become
        // 300, 200, 100.
        fileList.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        LocalFileAdapter adapter = new LocalFileAdapter(hostActivity, fileList, this, hostActivity, 4);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // Ad cells span both columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, a cell of view type 1 fills its row alone, and any other
                // type takes half.
                return adapter.getItemViewType(position) == 1 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The empty view depends on the file count alone.
        noResultLayout.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
