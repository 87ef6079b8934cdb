/*
 * Tests how MediationAdapterWrapper reports load results to an AdapterCallbackBinder, sends a JS
 * message carrying its parameters, and builds a ContextComponent from a context and a component
 * factory. The fake Binder records each call in order, so one list assertion covers the whole
 * sequence.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.client.RemoteError;
import app.media.AdCallbackWrapper;
import app.media.AdEventListener;
import app.media.AdapterCallbackBinder;
import app.media.Component;
import app.media.ContextComponent;
import app.media.LoadedAdWrapper;
import errors.LoadError;
import mediation.LoadedAd;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterWrapperTest {

    /**
     * Records failures as "code message", plain messages as given, and loaded ads by their wrapped
     * ad; when dead is set, onFailedWithError records first and then throws RemoteException.
     */
    private static final class Binder implements AdapterCallbackBinder {
        final List<Object> calls = new ArrayList<>();
        boolean dead;

        public void onFailedWithError(RemoteError error) throws RemoteException {
            calls.add(error.code + " " + error.message);
            if (dead) {
                throw new RemoteException();
            }
        }

        public void onFailedWithMessage(String message) {
            calls.add(message);
        }

        public void onLoaded(LoadedAdWrapper ad) {
            calls.add(ad.ad);
        }
    }

    @Test
    public void forwardsLoadResultsToTheAdapterCallback() {
        Binder binder = new Binder();
        AdEventListener listener = new AdEventListener() { };
        MediationAdapterWrapper wrapper = new MediationAdapterWrapper(binder, listener);
        wrapper.onFailure(new LoadError(3, "No fill", "ads"));
        // A null ad gives no callback object and is reported through onFailedWithMessage as
        // "Adapter returned null.".
        assertNull(wrapper.onSuccess(null));
        LoadedAd ad = new LoadedAd() { };
        // A real ad is passed to onLoaded and comes back wrapped in an AdCallbackWrapper that
        // keeps the listener given to the constructor.
        AdCallbackWrapper callback = (AdCallbackWrapper) wrapper.onSuccess(ad);
        assertSame(listener, callback.listener);
        assertEquals(List.of("3 No fill", "Adapter returned null.", ad), binder.calls);
        binder.dead = true;
        // The binder now throws, and the test passes only if onFailure keeps that RemoteException
        // from escaping.
        wrapper.onFailure(new LoadError(0, "Internal", "ads"));
    }

    @Test
    public void sendsJsMessagesAndCreatesContextComponents() {
        Map<String, String> params = Collections.singletonMap("k", "v");
        List<Object> sent = new ArrayList<>();
        new MediationAdapterWrapper(params).dispatch((app.media.JsMessageReceiver) (name, map) -> {
            sent.add(name);
            sent.add(map);
        });
        assertEquals(List.of("sendMessageToNativeJs", params), sent);
        Context context = RuntimeEnvironment.getApplication();
        Component parent = new Component() { };
        // create() builds the component from the given context and the parent the factory returns.
        ContextComponent component = (ContextComponent) new MediationAdapterWrapper(context, (app.media.ConcreteComponentFactory) () -> parent).create();
        assertSame(context, component.context);
        assertSame(parent, component.parent);
    }
}
