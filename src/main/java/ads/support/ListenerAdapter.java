/*
 * Single-target adapter for three callbacks. target is cast per method: a pending token request,
 * an int array, or the splash activity. So each instance suits only the callback matching its
 * target.
 */
package ads.support;

import algo.Indexer;

import bits.BitMath;
import bits.BitTable;

import messaging.TokenRequest;
import messaging.TokenRequests;

import tasks.TaskDoneListener;
import tasks.TaskOutcome;

import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

public final class ListenerAdapter implements
        AdManager.OnAdCompleteListener,
        TaskDoneListener,
        Indexer.IndexFunction {

    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(TaskOutcome task) {
        TokenRequests.Pending pending = (TokenRequests.Pending) target;
        int setting = TokenRequest.SETTING;
        // Completes the pending token request when the watched task finishes, whether it succeeded
        // or failed.
        pending.finish();
    }

    @Override
    public int index(int index) {
        int[] values = (int[]) target;
        BitTable.Mode mode = BitTable.DEFAULT_MODE;
        return (int) BitMath.extract(index, 2, values);
    }

    @Override
    public void onComplete() {
        ((SplashActivity) target).onAdsDismissed();
    }
}
