package r6;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ad SDK (AdMob): the task that initialises the MobileAds core off the calling
 * thread; the listener is already queued on the core.
 */
public class i2_2 implements Runnable {
    public final n2_2 owner;
    public final Context context;
    public final OnInitializationCompleteListener listener;
    public final int kind;

    public i2_2(n2_2 owner, Context context, OnInitializationCompleteListener listener, int kind) {
        this.owner = owner;
        this.context = context;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.d(context);
    }
}
