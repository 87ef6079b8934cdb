/*
 * Initialization listener that walks an adapter-status map and formats a line for each non-null
 * entry. A status of kind 2 is replaced by a one-entry map keyed by the MobileAds class name with
 * a DefaultAdapterInfo. Any other kind supplies its map through target.
 */
package ads.support;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import adstatus.DefaultAdapterInfo;

import app.video.download.hdplayer.adservice.service.App;

import callbacks.MultiCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Logger for ad adapter status and performance
 */
public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    /**
     * Shared instance; the class keeps no state, so one object serves every initialization call.
     */
    public static final AdapterStatusLogger INSTANCE = new AdapterStatusLogger();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int totalInitialValue = App.INITIAL_VALUE;
        // Any InitializationStatus that is not a MultiCallback throws ClassCastException here.
        MultiCallback multiCallback = (MultiCallback) status;
        Map map;
        switch (multiCallback.kind) {
            case 2:
                map = new HashMap<>();
                map.put("com.google.android.gms.ads.MobileAds", new DefaultAdapterInfo());
                break;
            default:
                map = (Map) multiCallback.target;
                break;
        }
        for (String adapterName : (Set<String>) map.keySet()) {
            AdapterStatus adapterInfo = (AdapterStatus) map.get(adapterName);
            // Entries whose value is null are skipped rather than formatted.
            if (adapterInfo != null) {
                String.format("Adapter name: %s, Description: %s, Latency: %d", adapterName, adapterInfo.getDescription(), adapterInfo.getLatency());
            }
        }
    }
}
