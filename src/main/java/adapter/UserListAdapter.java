package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.TrayModel;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import g3.StoryActionListener;


import java.util.ArrayList;

/**
 * List of story owners; a null list counts as empty.
 */
public class UserListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TrayModel> users;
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


    public UserListAdapter(Context activity, ArrayList<TrayModel> arrayList, StoryActionListener viewStoryFragment) {
        this.context = activity;
        this.users = arrayList;
        this.listener= viewStoryFragment;

    }


    public int getItemCount() {
        ArrayList<TrayModel> arrayList = this.users;
        if (arrayList==null)
        {
            return 0;
        }
        return users.size();
    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        UserViewHolder holder = (UserViewHolder) holder2;
        TrayModel tray = this.users.get(position);
        holder.nameView.setText(tray.getUser().getFull_name());
        Glide.with(context).load(tray.getUser().getProfile_pic_url()).thumbnail(0.2f).into(holder.avatar);
        // Avatar and name rows open the user after a 2000 ms debounce.
        holder.container.setOnClickListener(new UserClickListener(this, 2000, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_user_list, parent, false));
    }

}
