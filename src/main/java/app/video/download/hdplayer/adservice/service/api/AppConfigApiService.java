package app.video.download.hdplayer.adservice.service.api;

import java.util.List;

import r2.b_2;

import rd.x_2;

import ve.z_2;

import we.g_2;

import xe.a_2;

/**
 * Builds two separate HTTP clients over one base URL; the locate client carries only the logging
 * interceptor, the app-config client also carries the profiler interceptor.
 */
public class AppConfigApiService {
    private final AppConfigApi appConfigApi;
    private final LocateApi locateApi;


    public AppConfigApiService(String baseUrl) {
        b_2 okHttpProfilerInterceptor = new b_2();
        ee.b_2 httpLoggingInterceptor = new ee.b_2();
        httpLoggingInterceptor.c(1);

        // The logging interceptor instance is shared by both clients, so a change to its level
        // affects both.
        x_2.a_2 reusableOkhttpClient = new x_2.a_2();
        reusableOkhttpClient.c.add(httpLoggingInterceptor);
        x_2 locateClient = new x_2(reusableOkhttpClient);

        z_2.b_2 locateRetrofitBuilder = new z_2.b_2();
        locateRetrofitBuilder.a(baseUrl);
        locateRetrofitBuilder.d.add(a_2.c());
        locateRetrofitBuilder.e.add(g_2.b());
        locateRetrofitBuilder.b = locateClient;
        // LocateApi endpoints use absolute URLs, so the base URL set here does not apply to its
        // calls.
        locateApi = locateRetrofitBuilder.b().b(LocateApi.class);

        x_2.a_2 okHttpClient = new x_2.a_2();
        okHttpClient.c.add(okHttpProfilerInterceptor);
        okHttpClient.c.add(httpLoggingInterceptor);
        x_2 appConfigClient = new x_2(okHttpClient);

        z_2.b_2 appConfigRetrofitBuilder = new z_2.b_2();
        appConfigRetrofitBuilder.a(baseUrl);
        appConfigRetrofitBuilder.d.add(a_2.c());
        appConfigRetrofitBuilder.e.add(g_2.b());
        appConfigRetrofitBuilder.b = appConfigClient;
        appConfigApi = appConfigRetrofitBuilder.b().b(AppConfigApi.class);
    }

    public ve.b_2<ListModel> getApp(String pkg_name) {
        return appConfigApi.getApp(pkg_name);
    }

    public ve.b_2<List<LocalAdModel>> getSponsoredApps(String packageName) {
        return appConfigApi.getSponsoredApps(packageName);
    }

    /**
     * Returns an unexecuted call; the caller decides whether to run it synchronously or enqueue
     * it.
     */
    public ve.b_2<IpResModel> getI() {
        return locateApi.getI();
    }

    public ve.b_2<LoResModel> getQ(String ip) {
        return locateApi.getQ(ip);
    }
}
