/*
 * Builds one Retrofit client over OkHttp with Gson conversion and exposes the two
 * TrendingConfigApi calls as Call objects that have not yet run.
 */
package app.video.download.hdplayer.appcontent.trendingvideo.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrendingConfigApiService {

    /** The trending server; runs and tests point it at the local stand-in server. */
    public static String baseUrl = "http://trending-videos.example/";

    private final TrendingConfigApi trendingConfigApi;

    /**
     * Builds from the baseUrl argument, which shadows the static field of the same name; Retrofit
     * rejects a base URL whose path does not end in a slash.
     */
    public TrendingConfigApiService(String baseUrl) {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor log nothing, so no request or response data is printed.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(logInterceptor);
        OkHttpClient client = clientBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);

        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);

        RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(adapterFactory);

        builder.client(client);

        Retrofit retrofit = builder.build();

        trendingConfigApi = retrofit.create(TrendingConfigApi.class);
    }

    /**
     * The returned Call has not run yet: the caller must execute or enqueue it, and a Call can run
     * only once, so a retry needs clone().
     */
    public Call<CatModel> getCategoryList() {
        return trendingConfigApi.getCategoryList();
    }

    public Call<CatDataModel> getCategoryVideoList(String catId) {
        return trendingConfigApi.getCategoryVideoList(catId);
    }
}
