package unified.vpn.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.vpn.TimeoutTask;
import app.vpn.VpnServiceStarter;
import bolts.CancellationToken;
import bolts.Task;
import bolts.TaskCompletionSource;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the invisible activity that asks the user
 * for the VPN permission (VpnService.prepare's dialog). A start waits on its pending result, which
 * the user's answer completes and a TimeoutTask fails after PERMISSION_TIMEOUT_MS. */
public class StartVPNServiceShadowActivity extends Activity {
    public static final int PERMISSION_TIMEOUT_MS = 60_000;
    public static volatile TaskCompletionSource pendingResult;
    private static Handler handler;
    private static Runnable timeout;

    /** Done at once when the permission is held; else the activity asks and the task ends with the answer, a cancel or the timeout. */
    public static Task<Object> requestPermission(Context context, CancellationToken token) {
        if (VpnService.prepare(context) == null) {
            return Task.forResult(null);
        }
        TaskCompletionSource pending = new TaskCompletionSource();
        pendingResult = pending;
        handler = new Handler(Looper.getMainLooper());
        timeout = new TimeoutTask(pending, PERMISSION_TIMEOUT_MS);
        handler.postDelayed(timeout, PERMISSION_TIMEOUT_MS);
        if (token != null) {
            token.register(() -> handler.post(() -> finish(pending, null, true)));
        }
        context.startActivity(new Intent(context, StartVPNServiceShadowActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return ((Task<Object>) pending.getTask()).onSuccess(task -> VpnServiceStarter.INSTANCE.call());
    }

    private static void finish(TaskCompletionSource pending, Exception error, boolean cancelled) {
        handler.removeCallbacks(timeout);
        if (cancelled) {
            pending.trySetCancelled();
        } else if (error != null) {
            pending.trySetError(error);
        } else {
            pending.trySetResult(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent prepare = VpnService.prepare(this);
        if (prepare == null) {
            onActivityResult(1, RESULT_OK, null);
        } else {
            startActivityForResult(prepare, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TaskCompletionSource pending = pendingResult;
        if (pending != null) {
            finish(pending, resultCode == RESULT_OK ? null : new VpnPermissionNotGrantedExeption(), false);
        }
        finish();
    }
}
