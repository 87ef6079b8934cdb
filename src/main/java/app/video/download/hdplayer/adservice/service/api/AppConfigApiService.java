/*
 * Builds two Retrofit clients on one base URL, and each getter returns an unexecuted Call that the
 * caller runs with execute or enqueue. Config and sponsored-app requests use a client that has the
 * profiler interceptor and the logging interceptor. IP and location requests use a client with
 * only the logging interceptor. Both clients use Gson for bodies and an RxJava2 call adapter. The
 * fields are final and are set only in the constructor, so one instance serves all four calls.
 */
package app.video.download.hdplayer.adservice.service.api;

import java.util.List;

import retrofit2.Call;

import com.itkacher.okhttpprofiler.OkHttpProfilerInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public class AppConfigApiService {
    private final AppConfigApi appConfigApi;
    private final LocateApi locateApi;


    public AppConfigApiService(String baseUrl) {
        OkHttpProfilerInterceptor okHttpProfilerInterceptor = new OkHttpProfilerInterceptor();
        okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in both chains but writes out no request or response
        // data.
        httpLoggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder locateClientBuilder = new OkHttpClient.Builder();
        locateClientBuilder.addInterceptor(httpLoggingInterceptor);
        OkHttpClient locateClient = locateClientBuilder.build();

        Retrofit.Builder locateRetrofitBuilder = new Retrofit.Builder();
        locateRetrofitBuilder.baseUrl(baseUrl);
        locateRetrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        locateRetrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        locateRetrofitBuilder.client(locateClient);
        // LocateApi declares absolute URLs, and Retrofit uses those in place of baseUrl, so
        // baseUrl only has to be a valid URL for that builder.
        locateApi = locateRetrofitBuilder.build().create(LocateApi.class);

        OkHttpClient.Builder appConfigClientBuilder = new OkHttpClient.Builder();
        appConfigClientBuilder.addInterceptor(okHttpProfilerInterceptor);
        appConfigClientBuilder.addInterceptor(httpLoggingInterceptor);
        OkHttpClient appConfigClient = appConfigClientBuilder.build();

        Retrofit.Builder appConfigRetrofitBuilder = new Retrofit.Builder();
        appConfigRetrofitBuilder.baseUrl(baseUrl);
        appConfigRetrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        appConfigRetrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        appConfigRetrofitBuilder.client(appConfigClient);
        appConfigApi = appConfigRetrofitBuilder.build().create(AppConfigApi.class);
    }

    public Call<AppConfigModel> getApp(String packageName) {
        return appConfigApi.getApp(packageName);
    }

    public Call<List<LocalAdModel>> getSponsoredApps(String packageName) {
        return appConfigApi.getSponsoredApps(packageName);
    }

    public Call<IpResModel> getIp() {
        return locateApi.getIp();
    }

    public Call<LocationResModel> getLocation(String ip) {
        return locateApi.getLocation(ip);
    }
}
