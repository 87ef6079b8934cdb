package app.media;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK (AdMob): the task that hands the JSON state to the fetcher's listener
 * (kind is R8's index of the merged task).
 */
public final class PayloadTask implements Runnable {
    public final JsonFetcher fetcher;
    public final JSONObject payload;
    public final int kind;

    public PayloadTask(JsonFetcher fetcher, JSONObject payload, int kind) {
        this.fetcher = fetcher;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        fetcher.listener.onPayload(payload);
    }
}
