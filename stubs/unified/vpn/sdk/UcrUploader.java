package unified.vpn.sdk;

import java.io.IOException;
import java.util.List;

import app.vpn.JsonEvent;
import app.vpn.LogSerializer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a tracker's uploader. It posts one batch
 * of the log (LogSerializer: at most 101 events or 3 MB, numbered on from its sequence number) to
 * the tracker's URL; the batch counts as sent only when the server accepts it. Its Factory is the upload transport the tracker config names. */
public class UcrUploader implements transport.Transport {
    /** The factory the tracker config names for an uploader to its URL (the config's url). */
    public static class Factory implements app.vpn.TransportFactory {
        @Override
        public transport.Transport create(android.content.Context context, app.vpn.TransportComponents deps, String name) {
            app.vpn.TrackerConfig config = (app.vpn.TrackerConfig) new app.vpn.ConfigLoadTask(deps, 0).call();
            return new UcrUploader(deps.networkClient, config.url, new LogSerializer(deps.gson));
        }
    }

    private final OkHttpClient client;
    private final String url;
    private final LogSerializer serializer;
    private int seqNo;

    public UcrUploader(OkHttpClient client, String url, LogSerializer serializer) {
        this.client = client;
        this.url = url;
        this.serializer = serializer;
    }

    @Override
    public synchronized boolean upload(List<String> sentIds, List<JsonEvent> events) {
        LogSerializer.SerializeResult batch = serializer.serialize(seqNo, events, sentIds);
        if (sentIds.isEmpty()) {
            return false;
        }
        Request request = new Request.Builder().url(url).post(new FormBody.Builder().add("data", batch.data).build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                seqNo = batch.seqNo;
                return true;
            }
        } catch (IOException e) {
            TelemetryTracker.LOGGER.error(e, "upload to %s failed", url);
        }
        sentIds.clear();
        return false;
    }
}
