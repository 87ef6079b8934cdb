package app.video.download.hdplayer.appcontent.videodownloader.activity;

import app.video.download.hdplayer.appcontent.videodownloader.model.ResponseModel;

/**
 * Bound to InstagramActivity's downloadCallback, which the constructor takes but does not store.
 */
public class InstagramResponseHandler extends com.google.gson.reflect.TypeToken<ResponseModel> {
        public InstagramResponseHandler(io.reactivex.observers.DisposableObserver<com.google.gson.JsonObject> responseCallback) {
        }
    }
