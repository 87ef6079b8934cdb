/*
 * Tests render-mode transitions and the expiry of state 3, template rendering of filtered
 * parameters, posting of state snapshots as JSON, and a task that computes a long value once and
 * writes it into signal messages. FakeClock fixes both clocks, so the times in the asserts are
 * exact.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.client.Settings;
import com.google.android.gms.common.util.Clock;

@RunWith(RobolectricTestRunner.class)
public class AdStateTest {
    /**
     * Static, so it counts calls to collector from every task in the class.
     */
    static int collectorCalls;

    public static Long collector() {
        collectorCalls++;
        return 1234L;
    }

    private static final class FakeClock implements Clock {
        long time = 1000L;

        @Override
        public long currentTimeMillis() {
            return time;
        }

        @Override
        public long elapsedRealtime() {
            // elapsedRealtime runs 7 ms ahead of currentTimeMillis, so a timestamp shows which
            // clock produced it.
            return time + 7;
        }
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void renderInBrowserMovesBetweenStatesAndState3Expires() {
        FakeClock clock = new FakeClock();
        RenderModeState state = new RenderModeState(clock);
        RenderInBrowserHandler handler = new RenderInBrowserHandler(state);
        handler.handle(map("render_in_browser", "true"));
        assertEquals(2, state.state);
        handler.handle(map("other", "x"));
        assertEquals(2, state.state);
        // The unrelated key left state 2 alone, while the value "no" drops it to 1.
        handler.handle(map("render_in_browser", "no"));
        assertEquals(1, state.state);
        state.transitionState(1, 3);
        assertEquals(3, state.state);
        // Advancing by exactly the stored timeout is enough for updateState to expire state 3 back
        // to 1.
        clock.time += (Long) Settings.INSTANCE.store.read(FlagKeys.STATE_TIMEOUT);
        state.updateState();
        assertEquals(1, state.state);
    }

    @Test
    public void templateRendererFiltersAndRendersTheParams() {
        Map<String, Object> params = new HashMap<>(map("slot", "top"));
        params.put("empty", "");
        TemplateRenderer renderer = new TemplateRenderer(new TemplateSource("https://example.test/ad"), new ParamFilter());
        assertEquals("https://example.test/ad?slot=top", renderer.format(() -> params));
        // The filter drops the empty value from the supplied map itself, not only from the
        // rendered query.
        assertFalse(params.containsKey("empty"));
    }

    @Test
    public void jsonFetcherPostsTheStateOnlyWhenPending() throws Exception {
        List<JSONObject> sent = new ArrayList<>();
        // Runnable::run runs posted work on the calling thread, so sent is filled by the time
        // onStateChanged returns.
        JsonFetcher fetcher = new JsonFetcher(Runnable::run, new PayloadConverter(), new FakeClock());
        fetcher.listener = sent::add;
        fetcher.onStateChanged(new StateSnapshot(true));
        assertTrue(sent.isEmpty());
        fetcher.hasPending = true;
        fetcher.paused = true;
        fetcher.onStateChanged(new StateSnapshot(true));
        assertEquals(1, sent.size());
        assertFalse(sent.get(0).getBoolean("isActive"));
        // paused gives isActive false, and 1007 is elapsedRealtime (1000 + 7), not
        // currentTimeMillis.
        assertEquals(1007L, sent.get(0).getLong("timestamp"));
    }

    @Test
    public void longValueTaskInvokesOnceAndWritesTheCachedValue() throws Exception {
        ReflectionContext context = new ReflectionContext();
        // Registers collector under the two given key strings so the tasks can find and invoke it.
        context.register("zo8V8X8kshYkxeE23t3OyXdoh3FPhn0ETnxP8vKAUZieFhalf6x5LNoDw8Q1oLRS", "Hf9bLUdYmax5D0LRClBe+btGIzujcFqCaWfEHh3uyxz=", AdStateTest.class.getMethod("collector"));
        SignalRecord first = new SignalRecord();
        SignalRecord shared = new SignalRecord();
        SignalMessage original = (SignalMessage) shared.instance;
        shared.needsCopy = true;
        new LongValueTask(context, first, 0).execute();
        new LongValueTask(context, shared, 0).execute();
        // One call for two tasks shows the second task reused the computed 1234.
        assertEquals(1, collectorCalls);
        assertEquals(1234L, ((SignalMessage) first.instance).longValue);
        assertEquals(1234L, ((SignalMessage) shared.instance).longValue);
        // needsCopy makes the task write into a fresh copy, so the original message keeps 0 and
        // the flag is cleared.
        assertEquals(0L, original.longValue);
        assertFalse(shared.needsCopy);
    }
}
