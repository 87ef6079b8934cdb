/*
 * Shows story nodes as cells with a preview thumbnail, a play or image icon and a download button.
 * The icon is chosen from the first attachment's media type. Each bind builds fresh listener
 * objects holding this adapter and the node: StoryVideoClickListener and StoryImageClickListener
 * for the icons, both given 2000, and StoryDownloadClickListener for the download button. Those
 * listeners read context and activity from this adapter at tap time.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.model.FBStoryModel.NodeModel;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<NodeModel> nodes;
    public SplashActivity activity;

    public StoryAdapter(Context context, ArrayList<NodeModel> nodes, SplashActivity activity) {
        this.context = context;
        this.nodes = nodes;
        this.activity = activity;
    }

    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        if (this.nodes == null) {
            return 0;
        }
        return this.nodes.size();
    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        StoryViewHolder holder = (StoryViewHolder) holder2;
        final NodeModel node = this.nodes.get(position);

        try {
            // Both icons are set back to gone first, so a recycled holder shows only the matching
            // one, and none when the node has no media to tell.
            holder.playView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            // Only the attachment at index 0 decides, compared ignoring case, so "video" counts
            // too. An empty attachment list throws into the catch, leaving both icons gone and no
            // icon listeners set.
            if (node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
                holder.playView.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
            }
            holder.playView.setOnClickListener(new StoryVideoClickListener(this, 2000, node));
            holder.imageView.setOnClickListener(new StoryImageClickListener(this, 2000, node));

            // thumbnail(0.2f) has Glide show the same image at a fifth of its size while the full
            // one loads.
            com.bumptech.glide.Glide.with(context).load(node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString()).thumbnail(0.2f).into(holder.thumbnail);

        } catch (Exception e) {
            e.printStackTrace();
            // A recycled holder keeps no thumbnail of the story it showed before.
            com.bumptech.glide.Glide.with(context).clear(holder.thumbnail);
        }


        // Set outside the try, so the button gets a listener even when the media lookup above
        // failed.
        holder.downloadButton.setOnClickListener(new StoryDownloadClickListener(this, node));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's.
        return new StoryViewHolder(LayoutInflater.from(StoryAdapter.this.context).inflate(R.layout.items_whatsapp_view, parent, false));
    }


    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public TextView downloadButton;
        public ImageView imageView;
        public ImageView playView;

        public ImageView thumbnail;

        public StoryViewHolder(View view) {
            super(view);
            RelativeLayout storyLayout = view.findViewById(R.id.RLM);
            this.imageView = view.findViewById(R.id.iv_image);
            this.playView = view.findViewById(R.id.iv_play);
            this.thumbnail = view.findViewById(R.id.pcw);
            RelativeLayout mainLayout = view.findViewById(R.id.rl_main);
            this.downloadButton = view.findViewById(R.id.tv_download);

            // The 900 ms FadeInUp runs once per created holder, not on every bind.
            YoYo.with(Techniques.FadeInUp).duration(900).playOn(view.findViewById(R.id.rl_main));
        }
    }
}
