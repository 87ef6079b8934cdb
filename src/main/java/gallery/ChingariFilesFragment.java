/*
 * Lists the files of one download directory named in Utils as a two-column grid and opens the
 * full-screen viewer when one is tapped. onResume and the swipe-to-refresh listener both call
 * loadFiles, which rebuilds the file list, a new FileGridAdapter and a GridLayoutManager. That
 * layout manager's SpanLookup reads item view types back from the same adapter. Views are bound in
 * onCreateView, which the fragment lifecycle runs before onResume, so loadFiles always finds them.
 */
package gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_GalleryActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.io.File;
import java.util.ArrayList;

import adapter.FileGridAdapter;
import listener.FileClickListener;

public class ChingariFilesFragment extends Fragment implements FileClickListener {
    public FileGridAdapter adapter;
    public Download_GalleryActivity baseActivity;
    public LinearLayout noResultLayout;
    public ArrayList<File> files;
    public View rootView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    // Items of view type 1 span both grid columns
    class SpanLookup extends GridLayoutManager.SpanSizeLookup {
        final ChingariFilesFragment fragment;

        SpanLookup(ChingariFilesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getSpanSize(int position) {
            // Reads the fragment's adapter field on every call, so after a reload it follows the
            // newest adapter. With 2 columns, a type-1 item fills a whole row and any other takes
            // half.
            if (this.fragment.adapter.getItemViewType(position) == 1) {
                return 2;
            }
            return 1;
        }
    }

    @Override
    public void onFileClick(int position, File file) {
        // Sends the whole current list plus the tapped index rather than the single File, so the
        // viewer gets every item of this grid.
        Intent intent = new Intent(this.baseActivity, Download_FullViewActivity.class);
        intent.putExtra("ImageDataFile", this.files);
        intent.putExtra("Position", position);
        this.baseActivity.startActivity(intent);
    }

    public final void loadFiles() {
        // A new list on each call, so a reload never keeps or duplicates entries from the previous
        // one.
        this.files = new ArrayList();
        File[] listFiles = Utils.ROOTDIRECTORYCHINGARISHOW.listFiles();
        // listFiles gives null when the directory is missing or unreadable; then nothing is
        // rebuilt, files stays empty and only the no-result view changes.
        if (listFiles != null) {
            for (File file : listFiles) {
                this.files.add(file);
            }
            // The adapter field is set before the SpanLookup is installed, because getSpanSize
            // reads it.
            this.adapter = new FileGridAdapter(this.baseActivity, this.files, this, 4);
            this.recyclerView.setAdapter(this.adapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new SpanLookup(this));
            this.recyclerView.setLayoutManager(gridLayoutManager);
        }
        // Runs on both paths, so an empty or unlistable directory shows the no-result layout and a
        // non-empty one hides it.
        if (this.files.isEmpty()) {
            this.noResultLayout.setVisibility(View.VISIBLE);
        } else {
            this.noResultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("m");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.rv_fileList);
        this.refreshLayout = this.rootView.findViewById(R.id.swiperefresh);
        this.noResultLayout = this.rootView.findViewById(R.id.tv_NoResult);
        this.refreshLayout.setOnRefreshListener(new ChingariRefreshListener(this));
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset here because loadFiles and onFileClick use it as the adapter's context and to
        // start the viewer; the cast needs the host to be a Download_GalleryActivity.
        this.baseActivity = (Download_GalleryActivity) getActivity();
        loadFiles();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.baseActivity = (Download_GalleryActivity) context;
    }
}
