package s7;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Stand-in for the ad SDK (AdMob): its background executors.
 */
public final class j60 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor b = AsyncTask.SERIAL_EXECUTOR;
}
