package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.model.FBStoryModel.NodeModel;

import de.hdodenhof.circleimageview.CircleImageView;

import callback.StoryActionListener;

import gb.r_2;

import java.util.ArrayList;

/**
 * List of story owners; a null list counts as empty.
 */
public class UserListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<NodeModel> users;
    public StoryActionListener listener;

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public RelativeLayout container;
        public TextView nameView;

        public UserViewHolder(View V) {
            super(V);
            container = (RelativeLayout) V.findViewById(R.id.RLStoryLayout);
            nameView = (TextView) V.findViewById(R.id.real_name);
            avatar = (CircleImageView) V.findViewById(R.id.story_pc);

            TextView tv = (TextView) V.findViewById(R.id.user_name);

        }
    }


    public UserListAdapter(Context activity, ArrayList<NodeModel> arrayList, StoryActionListener viewStoryFragment) {
        this.context = activity;
        this.users = arrayList;
        this.listener= viewStoryFragment;

    }


    public int getItemCount() {
        ArrayList<NodeModel> arrayList = this.users;
        if (arrayList==null)
        {
            return 0;
        }
        return users.size();
    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        UserViewHolder holder = (UserViewHolder) holder2;
        NodeModel node = this.users.get(position);

        holder.nameView.setText(node.getNodeDataModel().getStory_bucket_owner().l("name").i());
        // The owner's "profile_picture" entry may be missing
        ib.k_2.e_2 pictureNode = node.getNodeDataModel().getOwner().a.c("profile_picture");
        // A missing "profile_picture" gives a null node, and the cast then calls l("uri") on null,
        // so the bind throws.
        com.bumptech.glide.a_2.d(context).j(((r_2) (pictureNode != null ? pictureNode.G : null)).l("uri").i()).D(0.2f).A(holder.avatar);

        // Avatar and name rows open the user after a 2000 ms debounce.
        holder.container.setOnClickListener(new UserClickListener(this, 2000, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_user_list, parent, false));
    }

}
