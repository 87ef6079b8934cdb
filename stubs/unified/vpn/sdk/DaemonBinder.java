package unified.vpn.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.vpn.TaggedLogger;
import bolts.TaskCompletionSource;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client's binding to DaemonsService; result ends with the bound service's interface. */
public class DaemonBinder {
    public static final TaggedLogger LOG = new TaggedLogger("DaemonBinder");
    public final Context context;
    public volatile TaskCompletionSource result;
    public Connection connection;

    public DaemonBinder(Context context) {
        this.context = context;
    }

    /** Completes result when the service is bound; a lost service is bound again on the next call. */
    public class Connection implements ServiceConnection {
        public Connection(Object unused) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TaskCompletionSource bound = result;
            if (bound == null) {
                return;
            }
            if (service instanceof VpnServiceInterface) {
                bound.trySetResult(service);
            } else {
                bound.trySetError(new ServiceBindFailedException());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            result = null;
        }
    }
}
