package callbacks;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import r6.n2_2;

/**
 * Stand-in for the ad SDK (AdMob): the initialisation status. Kind 2 is the SDK alone (before its
 * settings exist); any other kind holds the adapter map in target. invoke reports this status to
 * the listeners waiting on MobileAds.
 */
public final class MultiCallback implements InitializationStatus {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void invoke() {
        n2_2 mobileAds = n2_2.b();
        List<OnInitializationCompleteListener> listeners;
        synchronized (mobileAds.a) {
            listeners = new ArrayList<>(mobileAds.b);
            mobileAds.b.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(this);
        }
    }
}
