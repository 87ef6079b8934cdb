package app.video.download.hdplayer.appcontent.videodownloader.activity;

import app.video.download.hdplayer.appcontent.videodownloader.model.ResponseModel;

/**
 * Bound to an InstagramActivity.ResponseCallback, which the constructor takes but does not store.
 */
public class InstagramResponseHandler extends mb.a_2<ResponseModel> {
        public InstagramResponseHandler(InstagramActivity.ResponseCallback responseCallback) {
        }
    }
