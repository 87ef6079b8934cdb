/*
 * Lists story trays as rows, each showing the user's full name and round profile picture. A tap on
 * a row goes through a UserClickListener to listener.onTrayClick. That click class reads users and
 * listener from this adapter at tap time, so it sees the list as it is then, not as it was at
 * bind.
 */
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

public class UserListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TrayModel> users;
    public StoryActionListener listener;

    /**
     * Static holder with the row's container, name and avatar views.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public RelativeLayout container;
        public TextView nameView;

        public UserViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.RLStoryLayout);
            nameView = view.findViewById(R.id.real_name);
            avatar = view.findViewById(R.id.story_pc);

            TextView userNameView = view.findViewById(R.id.user_name);

        }
    }


    public UserListAdapter(Context context, ArrayList<TrayModel> users, StoryActionListener listener) {
        this.context = context;
        this.users = users;
        this.listener= listener;

    }


    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        if (users==null)
        {
            return 0;
        }
        return users.size();
    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        UserViewHolder holder = (UserViewHolder) holder2;
        TrayModel tray = this.users.get(position);
        holder.nameView.setText(tray.getUser().getFull_name());
        // thumbnail(0.2f) has Glide show the avatar at a fifth of its size first.
        Glide.with(context).load(tray.getUser().getProfile_pic_url()).thumbnail(0.2f).into(holder.avatar);
        // Each bind sets a new listener with 2000 and the bind-time position, replacing any from a
        // recycled row.
        holder.container.setOnClickListener(new UserClickListener(this, 2000, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's.
        return new UserViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_user_list, parent, false));
    }

}
