/*
 * Forwards a debounced tap on a user row to the adapter's StoryActionListener. It passes the
 * stored row position and the TrayModel found at that position in adapter.users when the tap
 * happens.
 */
package adapter;

import android.view.View;

import listener.DebouncedClickListener;

public class UserClickListener extends DebouncedClickListener {

    public final UserListAdapter adapter;
    public final int position;

    public UserClickListener(UserListAdapter userListAdapter, long debounceTime, int position) {
        super(debounceTime);
        this.adapter = userListAdapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        adapter.listener.onTrayClick(position, adapter.users.get(position));
    }
}
