package unified.vpn.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.vpn.ServiceController;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK's daemons service. It hosts the
 * daemons (ServiceControllers) the SDK config lists; a command starts the daemon whose id it names. */
public class DaemonsService extends Service {
    public static final List<ServiceController> DAEMONS = new CopyOnWriteArrayList<>();
    private final IBinder binder = new LocalBinder();

    /** The binder a bound client calls (in-process). */
    public class LocalBinder extends Binder implements VpnServiceInterface {
        @Override
        public void sendCommand(int command, Bundle extras, ServiceStartCallback callback) {
            for (ServiceController daemon : DAEMONS) {
                if (daemon.getId() == command) {
                    daemon.attach(DaemonsService.this);
                    daemon.start(DaemonsService.this, extras, callback);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
