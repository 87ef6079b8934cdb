/*
 * Tests that an AdLoader built with a native-ad callback and a LoggingAdListener subclass delivers
 * a loaded NativeAd to the callback. When the next load is made to fail, it checks that the
 * listener gets the very same LoadAdError. Both callbacks append to one shared events list, so
 * order and count are checked together.
 */
package ads.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoggingAdListenerTest {
    @Test
    public void nativeLoadGivesTheAdOrReachesTheListenerWithItsError() {
        List<Object> events = new ArrayList<>();
        LoggingAdListener listener = new LoggingAdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadFailure) {
                super.onAdFailedToLoad(loadFailure);
                events.add(loadFailure);
            }
        };
        AdLoader loader = new AdLoader.Builder(RuntimeEnvironment.getApplication(), "native-unit")
                .forNativeAd(events::add).withAdListener(listener).build();

        loader.loadAd(new AdRequest.Builder().build());
        // Idling the main looper runs the callbacks the load posted, so the events list is filled
        // before the asserts read it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("native-unit", ((NativeAd) events.get(0)).adUnitId);

        LoadAdError noFill = new LoadAdError(3, "No fill");
        LoadAdError.failNextLoad(noFill);
        loader.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        // Size 2 shows the failed load added only the error and no second ad.
        assertEquals(2, events.size());
        assertSame(noFill, events.get(1));
    }
}
