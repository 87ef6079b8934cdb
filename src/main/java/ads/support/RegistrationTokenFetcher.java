/*
 * Turns the Bundle from a registration RPC into a token string or an IOException, and also adapts
 * two other callbacks through the same value field. A token is taken from registration_id, then
 * from unregistered. Otherwise the error field chooses the exception.
 */
package ads.support;

import android.os.Bundle;

import algo.Indexer;

import bits.BitMath;
import bits.BitTable;

import messaging.RegistrationRpc;

import tasks.TaskOutcome;
import tasks.TaskStep;

import app.video.download.hdplayer.adservice.service.AppOpenManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import java.io.IOException;
import java.util.Objects;

public final class RegistrationTokenFetcher implements
        AppOpenManager.AdFinishedListener,
        TaskStep,
        Indexer.IndexFunction {

    public final Object value;

    public RegistrationTokenFetcher(Object value) {
        this.value = value;
    }

    @Override
    public int index(int index) {
        int[] values = (int[]) value;
        BitTable.Mode mode = BitTable.DEFAULT_MODE;
        // Delegates to BitMath.extract with the index, the constant 10 and the int array held in
        // value.
        return (int) BitMath.extract(index, 10, values);
    }

    @Override
    public Object onResult(TaskOutcome task)
            throws IOException {
        // A value that is not a RegistrationRpc fails here with ClassCastException, before the
        // result is read.
        Objects.requireNonNull((RegistrationRpc) value);
        Bundle bundle = (Bundle) task.getResultOrThrow(IOException.class);
        if (bundle != null) {
            String token = bundle.getString("registration_id");
            if (token != null) {
                return token;
            }
            token = bundle.getString("unregistered");
            if (token != null) {
                return token;
            }
            String error = bundle.getString("error");
            // The error code RST becomes INSTANCE_ID_RESET. Any other non-null error text becomes
            // the exception message as it is.
            if ("RST".equals(error)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (error != null) {
                throw new IOException(error);
            }
            bundle.toString();
            new Throwable();
            // A bundle with neither token field nor an error, and a null bundle below, both give
            // SERVICE_NOT_AVAILABLE.
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public void onAdFinished() {
        ((SplashActivity) value).onAdsDismissed();
    }
}
