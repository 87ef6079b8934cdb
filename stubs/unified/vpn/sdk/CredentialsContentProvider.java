package unified.vpn.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.vpn.ConfigLoader;
import app.vpn.CredentialsPayload;
import app.vpn.ServerEntry;
import app.vpn.TaggedLogger;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the credentials provider of the VPN process. get_credentials loads through the
 * transport's credentials API (SwitchableCredentialsSource) or else the service's credentials source (cache, /user/verify, /user/provide), load_credentials first drops the cache; the answer is "response" or "exception". */
public class CredentialsContentProvider extends ContentProvider {
    public static final TaggedLogger LOGGER = new TaggedLogger("CredentialsContentProvider");
    /** The running service's controller (set by the service core). */
    public static volatile VpnController controller;

    public static Uri getUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".vpn.credentials");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle answer = new Bundle();
        // A failed start's reporting params: the transport it asked for and the partner carrier.
        if ("reporting_params".equals(method)) {
            answer.putString("server_protocol", ((Bundle) extras.getParcelable("start_params")).getString("extra:transportid", ""));
            answer.putString("partner_carrier", ((CredentialsManager) controller.credentialsSource).storage.carrierId);
            return answer;
        }
        try {
            CredentialsManager manager = (CredentialsManager) controller.credentialsSource;
            if ("load_credentials".equals(method)) {
                manager.storage.clear();
            }
            String transport = extras.getString("extra:transportid");
            String request = extras.getString("virtualLocation") + ":" + transport;
            // A preload starts the load and keeps it; the next get for the same request takes it over.
            if ("preload_credentials".equals(method)) {
                controller.preloads.put(request, load(extras, transport));
                return answer;
            }
            Task<Object> task = controller.preloads.remove(request);
            if (task == null || "load_credentials".equals(method)) {
                task = load(extras, transport);
            }
            task.waitForCompletion();
            if (task.getResult() instanceof CredentialsResponse) {
                answer.putParcelable("response", (CredentialsResponse) task.getResult());
                return answer;
            }
            task.continueWith(new app.vpn.ResultContinuation(new CarrierCredentialsLoader(manager.storage.carrierId), new ConnectRequest(extras.getString("virtualLocation"), transport), 0));
            task.waitForCompletion();
            if (task.isFaulted()) {
                throw task.getError();
            }
            CredentialsPayload payload = (CredentialsPayload) task.getResult();
            java.util.List<String> addresses = new java.util.ArrayList<>();
            for (ServerEntry server : payload.getServers()) {
                addresses.add(server.getAddress());
            }
            answer.putParcelable("response", new CredentialsResponse(manager.storage.json.toJson(payload), transport,
                    TextUtils.join(",", addresses), payload.getExpireDate(), new Bundle(), extras));
        } catch (Exception e) {
            answer.putSerializable("exception", e);
        }
        return answer;
    }

    /** A request's load: through its transport's credentials API (the switchable source) when it has one, else the cache and the partner API. */
    private Task<Object> load(Bundle extras, String transport) {
        return controller.switchable.credentials(extras).continueWithTask(viaApi -> viaApi.isFaulted() || viaApi.getResult() != null ? viaApi
                : new ConfigLoader(controller, new ConnectRequest(extras.getString("virtualLocation"), transport)).load(0));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
