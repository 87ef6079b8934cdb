package app.video.download.hdplayer.appcontent.videodownloader.activity;

import app.video.download.hdplayer.appcontent.videodownloader.model.ResponseModel;

/**
 * The Gson type of a ResponseModel, for InstagramActivity's downloadCallback, which the
 * constructor takes but does not store.
 */
public class ResponseModelType extends com.google.gson.reflect.TypeToken<ResponseModel> {
        /**
         * Subclassing captures ResponseModel as the generic superclass, which is all getType
         * needs. The argument is ignored.
         */
        public ResponseModelType(io.reactivex.observers.DisposableObserver<com.google.gson.JsonObject> responseCallback) {
        }
    }
