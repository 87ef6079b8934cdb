package r6;

import android.content.Context;

import java.util.ArrayList;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import callbacks.MultiCallback;

/**
 * Stand-in for the ad SDK (AdMob): the MobileAds core that App.onCreate starts. a and e are its
 * locks, b the listeners waiting for initialisation, c "running", d "done", f the settings
 * manager, g the RequestConfiguration.
 */
public final class n2_2 {
    private static n2_2 instance;

    public final Object a = new Object();
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public SettingsManager f;
    public RequestConfiguration g = new RequestConfiguration(-1, -1, null, new ArrayList<>());

    public static synchronized n2_2 b() {
        if (instance == null) {
            instance = new n2_2();
        }
        return instance;
    }

    /** The status now: the adapters the settings manager knows, or the SDK alone before it. */
    public InitializationStatus a() {
        synchronized (e) {
            return f == null ? new MultiCallback(2, null) : new MultiCallback(0, f.adapters);
        }
    }

    /** Initialises on the calling thread. */
    public void d(Context context) {
        e(context);
        f.initialize();
    }

    /** Creates the settings manager once. */
    public void e(Context context) {
        if (f == null) {
            f = new SettingsManager();
        }
    }
}
