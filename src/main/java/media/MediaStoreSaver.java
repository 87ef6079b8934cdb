package media;

import java.util.ArrayList;
import java.util.List;

import app.video.download.hdplayer.adservice.service.AppConfigReceiver;
import app.video.download.hdplayer.adservice.service.api.LocalAdModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the sponsored apps that the config server lists for this package and keeps the
 * latest list; a failed request keeps the previous one.
 */
public class MediaStoreSaver implements Callback<List<LocalAdModel>> {
    public static List<LocalAdModel> sponsoredApps = new ArrayList<>();

    public final AppConfigReceiver receiver;

    public MediaStoreSaver(AppConfigReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse(Call<List<LocalAdModel>> call, Response<List<LocalAdModel>> response) {
        if (response.isSuccessful() && response.body() != null) {
            sponsoredApps = response.body();
        }
    }

    @Override
    public void onFailure(Call<List<LocalAdModel>> call, Throwable t) {
        t.printStackTrace();
    }
}
