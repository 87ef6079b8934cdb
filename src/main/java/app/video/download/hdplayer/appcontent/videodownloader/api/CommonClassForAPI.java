/*
 * Lazy singleton wrapping one Retrofit service for the downloader's remote calls. Each public
 * method builds a call with a full URL: the Instagram ones from instagramApiUrl plus a path, the
 * Twitter one from the caller. Each subscribes on the io scheduler and delivers results on a
 * scheduler made from a main-looper Handler. Results reach the caller's DisposableObserver through
 * method references, not by subscribing the observer itself.
 */
package app.video.download.hdplayer.appcontent.videodownloader.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.video.download.hdplayer.appcontent.videodownloader.model.TwitterResponse;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.FullDetailModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.StoryModel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The downloader's remote calls (Twitter download API, Instagram story tray and a user's
 * stories), run on a background thread and answered to the observer on the main thread; an
 * Instagram answer is dropped once the screen has disposed its observer.
 */
public class CommonClassForAPI {
    /** Base of Instagram's API; a setting, so runs can point it at another server. */
    public static String instagramApiUrl = "https://i.instagram.com/api/v1/";
    /**
     * Sent as the User-Agent header on both Instagram calls, together with the caller's cookie.
     */
    private static final String INSTAGRAM_USER_AGENT = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+";

    private static CommonClassForAPI instance;
    private final ApiService apiService;
    private final Scheduler mainThread;

    interface ApiService {
        @FormUrlEncoded
        @POST
        Observable<TwitterResponse> callTwitterApi(@Url String url, @Field("id") String tweetId);

        @GET
        Observable<StoryModel> getStories(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

        @GET
        Observable<FullDetailModel> getFullDetailFeed(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
    }

    private CommonClassForAPI() {
        apiService = new Retrofit.Builder()
                .baseUrl("https://i.instagram.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
        Handler handler = new Handler(Looper.getMainLooper());
        // Schedulers.from wraps handler::post as an Executor, so observeOn delivers each event on
        // the main thread.
        mainThread = Schedulers.from(handler::post);
    }

    public static CommonClassForAPI getInstance(Activity activity) {
        // The first call creates the instance; later calls return the same one.
        if (instance == null) {
            instance = new CommonClassForAPI();
        }
        return instance;
    }

    public void callTwitterApi(DisposableObserver<TwitterResponse> observer, String url, String tweetId) {
        // Because the observer itself is not subscribed, disposing it does not cancel this
        // request, and its callbacks still run when the answer arrives.
        apiService.callTwitterApi(url, tweetId).subscribeOn(Schedulers.io()).observeOn(mainThread).subscribe(observer::onNext, observer::onError, observer::onComplete);
    }

    public void getStories(DisposableObserver<StoryModel> observer, String cookie) {
        apiService.getStories(instagramApiUrl + "feed/reels_tray/", cookie, INSTAGRAM_USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(mainThread).filter(answer -> !observer.isDisposed()).subscribe(observer::onNext, observer::onError, observer::onComplete);
    }

    public void getFullDetailFeed(DisposableObserver<FullDetailModel> observer, String userId, String cookie) {
        // For example, userId "42" requests instagramApiUrl + "users/42/full_detail_info/".
        apiService.getFullDetailFeed(instagramApiUrl + "users/" + userId + "/full_detail_info/", cookie, INSTAGRAM_USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(mainThread).filter(answer -> !observer.isDisposed()).subscribe(observer::onNext, observer::onError, observer::onComplete);
    }
}
