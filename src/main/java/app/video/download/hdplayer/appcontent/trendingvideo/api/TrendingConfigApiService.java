package app.video.download.hdplayer.appcontent.trendingvideo.api;

import ee.b_2;

import rd.x_2;

import ve.z_2;

import we.g_2;

import xe.a_2;

public class TrendingConfigApiService {

    private final TrendingConfigApi trendingConfigApi;

    /**
     * baseUrl is combined with the absolute paths in TrendingConfigApi, so those paths resolve
     * from the host root.
     */
    public TrendingConfigApiService(String baseUrl) {
        b_2 logInterceptor = new b_2();
        // The logging level is set before the interceptor is added, so every request made through
        // this client is logged at that level.
        logInterceptor.c(1);

        x_2.a_2 okHttpClient = new x_2.a_2();
        okHttpClient.c.add(logInterceptor);
        x_2 client = new x_2(okHttpClient);

        z_2.b_2 builder = new z_2.b_2();
        builder.a(baseUrl);

        a_2 converterFactory = a_2.c();
        builder.d.add(converterFactory);

        g_2 adapterFactory = g_2.b();
        builder.e.add(adapterFactory);

        // The client must be assigned before build(), or the builder would use its own default
        // client without the logging interceptor.
        builder.b = client;

        z_2 retrofit = builder.b();

        trendingConfigApi = retrofit.b(TrendingConfigApi.class);
    }

    public ve.b_2<CatModel> getCategoryList() {
        return trendingConfigApi.getCategoryList();
    }

    public ve.b_2<CatDataModel> getCategoryVideoList(String catId) {
        return trendingConfigApi.getCategoryVideoList(catId);
    }
}
