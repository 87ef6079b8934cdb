/*
 * Handles the app-config response. A usable config is stored in AdManager.adConfig. If four
 * preference entries already exist, the listener is told it is ready at once. Otherwise the device
 * country code is saved and an IP lookup starts, which leads on to the location lookup. Each early
 * exit, including a failed response, an empty package name or a thrown exception, ends in
 * onConfigUnavailable.
 */
package app.video.download.hdplayer.adservice.service;

import android.content.Context;
import android.widget.Toast;

import app.video.download.hdplayer.adservice.service.api.AppConfigModel;

import codec.StringDecoder;

import retrofit2.Call;
import retrofit2.Response;

public class AppConfigCallback implements retrofit2.Callback<AppConfigModel> {
    public final Context context;
    public final AppConfigReceiver receiver;

    public AppConfigCallback(AppConfigReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onResponse(Call<AppConfigModel> call, Response<AppConfigModel> response) {
        // A null body or an unsuccessful response counts as no config.
        if (response.body() == null || !response.isSuccessful()) {
            this.receiver.listener.onConfigUnavailable();
            return;
        }

        try {
            // The config is stored before the package-name check, so a rejected config still stays
            // in AdManager.adConfig.
            AdManager.adConfig = response.body();
            if (AdManager.adConfig.packageName.isEmpty()) {
                this.receiver.listener.onConfigUnavailable();
                return;
            }
            // When all four entries are already stored, both lookups are skipped and the flow goes
            // straight to onReady.
            if (this.receiver.prefs.hasValue(StringDecoder.decode(7059010614803207764L))
                    && this.receiver.prefs.hasValue(StringDecoder.decode(7059010683522684500L))
                    && this.receiver.prefs.hasValue(StringDecoder.decode(7059010769422030420L))
                    && this.receiver.prefs.hasValue(StringDecoder.decode(7059010812371703380L))) {
                this.receiver.listener.onReady();
                return;
            }

            String countryCode =
                    AppConfigReceiver.getCountryCode(this.receiver, context).toLowerCase().trim();
            // The country code is saved before the IP lookup starts, so it is kept even if the
            // later lookups fail.
            this.receiver.prefs.prefs.edit().putString(StringDecoder.decode(7059010816666670676L), countryCode).apply();

            // IpLookupCallback continues the chain, and each of its outcomes ends in a listener
            // call.
            this.receiver.apiService.getIp().enqueue(new IpLookupCallback(this.receiver));
        } catch (Exception e) {
            e.printStackTrace();
            this.receiver.listener.onConfigUnavailable();
        }
    }

    /**
     * A network failure counts as no config, so the screen can offer a retry, and shows a toast.
     */
    @Override
    public void onFailure(Call<AppConfigModel> call, Throwable t) {
        t.printStackTrace();
        this.receiver.listener.onConfigUnavailable();
        Toast.makeText(context, StringDecoder.decode(7059010885386147412L), Toast.LENGTH_SHORT).show();
    }
}
