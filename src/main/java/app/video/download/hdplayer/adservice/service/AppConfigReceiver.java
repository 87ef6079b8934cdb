/*
 * A broadcast receiver that starts the app-config fetch when the device has a network and reports
 * the config as unavailable when it does not. On a connected broadcast with
 * AdManager.configFetchAllowed set, it installs a request configuration holding nine test device
 * IDs. It then enqueues the app-config request, handled by AppConfigCallback, and the
 * sponsored-apps request, and clears the flag. The callbacks share this receiver's prefs,
 * apiService and listener, and use isResponseValid and getCountryCode as helpers.
 */
package app.video.download.hdplayer.adservice.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.video.download.hdplayer.adservice.service.api.AppConfigApiService;
import app.video.download.hdplayer.adservice.service.api.LocationResModel;

import codec.StringDecoder;

import ads.support.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import r6.n2_2;

import com.google.android.gms.ads.RequestConfiguration;

public class AppConfigReceiver extends BroadcastReceiver {

    /**
     * One shared helper instance, whose preferences the callbacks read and write.
     */
    public final PrefsHelper prefs = PrefsHelper.instance;
    /**
     * Each receiver builds its own API service from a decoded string, and the later lookups in the
     * chain reuse it.
     */
    public final AppConfigApiService apiService =
            new AppConfigApiService(StringDecoder.decode(7059016400124155476L));

    public final ReceiverCallback listener;

    static {
        StringDecoder.decode(7059017847528134228L);
        StringDecoder.decode(7059017959197283924L);
    }

    public AppConfigReceiver(ReceiverCallback listener) {
        this.listener = listener;
    }

    /**
     * Accepts a response only if city, country and state are all non-empty and status equals a
     * decoded value (ignoring case) or is empty. For example, all three fields set with status ""
     * gives true, while city "" gives false whatever the status is.
     */
    boolean isResponseValid(LocationResModel res) {
        if (res == null) {
            return false;
        }
        boolean cityPresent =
                res.city != null && !res.city.isEmpty();
        boolean countryPresent =
                res.country != null && !res.country.isEmpty();
        boolean statePresent =
                res.state != null && !res.state.isEmpty();
        // A null status, like a null field above, makes the response invalid.
        boolean statusOk = res.status != null
                && (res.status.equalsIgnoreCase(StringDecoder.decode(7059017787398592084L))
                        || res.status.isEmpty());

        return cityPresent && countryPresent && statePresent && statusOk;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AdManager.isNetworkConnected(context)) {
            // configFetchAllowed lets one fetch run per connection; it is cleared below and set
            // again only when the network drops.
            if (AdManager.configFetchAllowed) {
                List<String> entries =
                        Arrays.asList(
                                StringDecoder.decode(7059016511793305172L),
                                StringDecoder.decode(7059016653527225940L),
                                StringDecoder.decode(7059016760901408340L),
                                StringDecoder.decode(7059016902635329108L),
                                StringDecoder.decode(7059017044369249876L),
                                StringDecoder.decode(7059017186103170644L),
                                StringDecoder.decode(7059017362196829780L),
                                StringDecoder.decode(7059017503930750548L),
                                StringDecoder.decode(7059017645664671316L));
                List<String> testDeviceIds = new ArrayList<>();
                testDeviceIds.clear();

                if (entries != null) {
                    testDeviceIds.addAll(entries);
                }

                // The nine IDs go into a new request configuration, which replaces the stored one
                // below.
                RequestConfiguration requestConfiguration =
                        new RequestConfiguration(-1, -1, null, testDeviceIds);
                // Swap in the new request configuration.
                n2_2 adsState = n2_2.b();
                // The replacement happens while holding the lock object taken from n2_2.b().
                synchronized (adsState.e) {
                    RequestConfiguration previous = adsState.g;
                    adsState.g = requestConfiguration;
                    if (adsState.f != null) {
                        Objects.requireNonNull(previous);
                    }
                }
                String packageName = context.getPackageName();

                // The package name identifies this app to both requests.
                apiService
                        .getApp(packageName)
                        .enqueue(new AppConfigCallback(AppConfigReceiver.this, context));

                // This try block keeps a failure to build or enqueue the sponsored-apps request
                // from skipping the flag reset below.
                try {
                    apiService.getSponsoredApps(packageName).enqueue(new media.MediaStoreSaver(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The flag is cleared only after both requests are enqueued, so later connected
                // broadcasts do nothing until a disconnect sets it again.
                AdManager.configFetchAllowed = false;
            }

        } else {
            // Losing the network re-arms the fetch and reports no config at once.
            AdManager.configFetchAllowed = true;
            this.listener.onConfigUnavailable();
        }
    }

    /**
     * Returns the SIM country if it is exactly two letters. Otherwise, unless the phone is CDMA,
     * it returns the network country if that is two letters. Otherwise it falls back to the
     * locale's country. For example, SIM "US" gives "us", and an empty SIM on a GSM phone with
     * network "DE" gives "de". Exceptions also lead to the locale fallback.
     */
    public static String getCountryCode(AppConfigReceiver receiver, Context context) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager)
                            context.getSystemService(StringDecoder.decode(7059017821758330452L));

            final String simCountry = telephonyManager.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) {
                return simCountry.toLowerCase(Locale.getDefault());
            } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                final String networkCountry = telephonyManager.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    return networkCountry.toLowerCase(Locale.getDefault());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The locale's country can be empty, in which case "" is returned.
        return context.getResources().getConfiguration().locale.getCountry().toLowerCase();
    }

    /**
     * The callbacks report outcomes through this interface, and onReady and onConfigUnavailable
     * are the only two.
     */
    public interface ReceiverCallback {
        // Called when there is no network or no usable app config.
        void onConfigUnavailable();

        // Called once the location lookup has finished or was not needed.
        void onReady();
    }
}
