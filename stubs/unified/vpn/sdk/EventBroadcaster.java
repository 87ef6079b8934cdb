package unified.vpn.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.vpn.CredentialsCallable;
import app.vpn.ResultListener;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): in-process broadcast of the SDK's objects ("extra:object") to its listeners. */
public class EventBroadcaster {
    public final List<ResultListener> listeners = new CopyOnWriteArrayList<>();

    public class Receiver extends BroadcastReceiver {
        public final EventBroadcaster owner = EventBroadcaster.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            new CredentialsCallable(this, intent, 0).call();
        }
    }
}
