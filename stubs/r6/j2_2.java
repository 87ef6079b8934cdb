package r6;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ad SDK (AdMob): the same initialisation task as i2_2, run on the other
 * executor.
 */
public final class j2_2 extends i2_2 {
    public j2_2(n2_2 owner, Context context, OnInitializationCompleteListener listener, int kind) {
        super(owner, context, listener, kind);
    }
}
