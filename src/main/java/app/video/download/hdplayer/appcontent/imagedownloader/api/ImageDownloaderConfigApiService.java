/*
 * Builds one Retrofit client over OkHttp for ImageDownloaderConfigApi and wraps its four
 * endpoints, so callers pass only category and type, or nothing at all. The token, package and
 * language values, and the type for the category-list calls, are fixed strings produced by
 * StringDecoder.decode from constant numbers. Each method returns an unexecuted Call, and the
 * caller chooses execute or enqueue.
 */
package app.video.download.hdplayer.appcontent.imagedownloader.api;

import codec.StringDecoder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.video.download.hdplayer.appcontent.trendingvideo.api.CatModel;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageDownloaderConfigApiService {
    /** The status-content server; runs and tests point it at the local stand-in server. */
    public static String baseUrl = "http://www.status-content.example:80/";

    private final ImageDownloaderConfigApi imageDownloaderConfigApi;

    public ImageDownloaderConfigApiService(String baseUrl)
    {
        // HTTP client with a logging interceptor
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor logs no request or response data.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient okHttpClient = clientBuilder.build();

        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl(baseUrl);
        // Gson turns the JSON bodies into CatModel, CatDataModel and CatDataStatusModel.
        retrofit.addConverterFactory(GsonConverterFactory.create());
        retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit.client(okHttpClient);

        // The interface implementation is built once here and reused by every wrapper below, so
        // all calls from one instance share one OkHttp client and its connection pool.
        imageDownloaderConfigApi = retrofit.build().create(ImageDownloaderConfigApi.class);
    }
    public Call<CatModel> getTextCategoryList()
    {
        return imageDownloaderConfigApi.getTextCategoryList(StringDecoder.decode(7059014372899591764L),
                StringDecoder.decode(7059014394374428244L), StringDecoder.decode(7059014501748610644L), StringDecoder.decode(7059014536108349012L));
    }
    public Call<CatModel> getDPCategoryList()
    {
        return imageDownloaderConfigApi.getDPCategoryList(StringDecoder.decode(7059014540403316308L),
                StringDecoder.decode(7059014596237891156L), StringDecoder.decode(7059014703612073556L), StringDecoder.decode(7059014737971811924L));
    }
    /**
     * Callers pass category first and type second, while the interface takes type before
     * language_id and takes category last.
     */
    public Call<CatDataModel> getCategoryDataList(String category, String type)
    {
        return imageDownloaderConfigApi.getCategoryDataList(StringDecoder.decode(7059014742266779220L),
                StringDecoder.decode(7059014832461092436L), type, StringDecoder.decode(7059014905475536468L), category);
    }

    public Call<CatDataStatusModel> getCategoryDataListText(String category, String type)
    {
        return imageDownloaderConfigApi.getCategoryDataListText(StringDecoder.decode(7059014909770503764L),
                StringDecoder.decode(7059014999964816980L), type, StringDecoder.decode(7059015107338999380L), category);
    }

}
