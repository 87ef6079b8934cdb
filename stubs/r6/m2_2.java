package r6;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import callbacks.MultiCallback;

/**
 * Stand-in for the ad SDK (AdMob): the initialisation listener of the MobileAds core. On completion
 * it marks the core done and reports the status to the waiting listeners on the main thread.
 */
public final class m2_2 {
    public final n2_2 owner;

    public m2_2(n2_2 owner) {
        this.owner = owner;
    }

    public void a(Map<String, ?> adapters) {
        synchronized (owner.a) {
            owner.c = false;
            owner.d = true;
        }
        MultiCallback status = new MultiCallback(0, adapters);
        new Handler(Looper.getMainLooper()).post(status::invoke);
    }
}
