package r6;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.gms.ads.initialization.AdapterStatus;

import adstatus.DefaultAdapterInfo;

import s7.hy;

/**
 * Stand-in for the ad SDK (AdMob): the settings manager that n2_2.f holds (the code names no type
 * for it). J0 sets the initialisation listener, u0 the mediation adapter creator; with no network
 * and no mediation only the SDK's own adapter starts, ready at once.
 */
public final class SettingsManager {
    public final Map<String, AdapterStatus> adapters = new LinkedHashMap<>();
    private m2_2 listener;

    public void J0(m2_2 listener) {
        this.listener = listener;
    }

    public void u0(hy adapterCreator) {
    }

    public void initialize() {
        adapters.put("com.google.android.gms.ads.MobileAds", new DefaultAdapterInfo());
        if (listener != null) {
            listener.a(adapters);
        }
    }
}
