package app.vpn;

import android.os.IBinder;

import binding.ServiceBinder;
import unified.vpn.sdk.ServiceBindFailedException;

/**
 * Turns a dead remote binder into a bind failure on the callback.
 */
public final class BinderDeathListener implements IBinder.DeathRecipient {

    public final ServiceBinder callback;

    public BinderDeathListener(ServiceBinder callback) {
        this.callback = callback;
    }

    @Override
    public void binderDied() {
        callback.onBindFailed(new ServiceBindFailedException());
    }
}
