package app.video.download.hdplayer.appcontent.imagedownloader.api;

import a0.d_2;

import ee.b_2;

import rd.x_2;

import ve.z_2;

import we.g_2;

import xe.a_2;

public class ImageDownloaderConfigApiService {
    private final ImageDownloaderConfigApi imageDownloaderConfigApi;

    public ImageDownloaderConfigApiService(String baseUrl)
    {
        // HTTP client with a logging interceptor
        b_2 loggingInterceptor = new b_2();
        loggingInterceptor.c(1);
        x_2.a_2 clientBuilder = new x_2.a_2();
        clientBuilder.c.add(loggingInterceptor);
        x_2 okHttpClient = new x_2(clientBuilder);

        z_2.b_2 retrofit = new z_2.b_2();
        retrofit.a(baseUrl);
        retrofit.d.add(a_2.c());
        retrofit.e.add(g_2.b());
        retrofit.b = okHttpClient;

        imageDownloaderConfigApi = retrofit.b().b(ImageDownloaderConfigApi.class);
    }
    public ve.b_2<CatModel> getTextCategoryList()
    {
        return imageDownloaderConfigApi.getTextCategoryList(d_2.m(7059014372899591764L),
                d_2.m(7059014394374428244L), d_2.m(7059014501748610644L), d_2.m(7059014536108349012L));
    }
    public ve.b_2<CatModel> getDPCategoryList()
    {
        return imageDownloaderConfigApi.getDPCategoryList(d_2.m(7059014540403316308L),
                d_2.m(7059014596237891156L), d_2.m(7059014703612073556L), d_2.m(7059014737971811924L));
    }
    public ve.b_2<CatDataModel> getCategoryDataList(String category, String type)
    {
        return imageDownloaderConfigApi.getCategoryDataList(d_2.m(7059014742266779220L),
                d_2.m(7059014832461092436L), type, d_2.m(7059014905475536468L), category);
    }

    public ve.b_2<CatDataStatusModel> getCategoryDataListText(String category, String type)
    {
        return imageDownloaderConfigApi.getCategoryDataListText(d_2.m(7059014909770503764L),
                d_2.m(7059014999964816980L), type, d_2.m(7059015107338999380L), category);
    }

}
