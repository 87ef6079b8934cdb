package d8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StaticHelpersTest {
    private static Response response() {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/a").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").header("X-Id", "7")
                .body(ResponseBody.create("hello", MediaType.get("text/plain"))).build();
    }

    @Test
    public void eventNamesMapBetweenTheTwoTables() {
        assertEquals(StaticHelpers.B.length, StaticHelpers.D.length);
        assertEquals("ad_activeview", StaticHelpers.fullEventName("_aa"));
        assertEquals("_vs", StaticHelpers.shortEventName("screen_view"));
        assertEquals("app_store_refund", StaticHelpers.shortEventName("app_store_refund"));
        // "_cmp" stands twice in D: the first position wins.
        assertEquals("ga_campaign", StaticHelpers.fullEventName("_cmp"));
        assertEquals("_cmp", StaticHelpers.shortEventName("firebase_campaign"));
        assertNull(StaticHelpers.fullEventName("purchase"));
    }

    @Test
    public void okHttpBodyChecks() throws Exception {
        StaticHelpers.checkUnlinked("cacheResponse", null);
        Response original = response();
        StaticHelpers.checkUnlinked("cacheResponse", original);
        Response linked = original.newBuilder().networkResponse(original.newBuilder().body(null).build()).build();
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> StaticHelpers.checkUnlinked("cacheResponse", linked));
        assertEquals("cacheResponse.networkResponse != null", error.getMessage());

        Response stripped = StaticHelpers.stripBody(original);
        assertEquals(200, stripped.code());
        assertEquals("7", stripped.header("X-Id"));
        assertEquals(original.body().contentType(), stripped.body().contentType());
        assertEquals(5L, stripped.body().contentLength());
        assertEquals(0L, stripped.body().source().getBuffer().size());
        assertEquals("hello", original.body().string());

        Buffer text = new Buffer().writeUtf8("line one\n\ttab é");
        assertTrue(StaticHelpers.isProbablyUtf8(text));
        assertEquals(16L, text.size());
        assertFalse(StaticHelpers.isProbablyUtf8(new Buffer().writeUtf8("a\u0000b")));
        assertFalse(StaticHelpers.isProbablyUtf8(new Buffer().writeByte(0xE2).writeByte(0x82)));
    }

    @Test
    public void materialStyleableArraysResolveToAttrs() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Field field : StaticHelpers.class.getFields()) {
            if (field.getType() == int[].class) {
                for (int id : (int[]) field.get(null)) {
                    assertEquals(field.getName(), "attr", resources.getResourceTypeName(id));
                }
            }
        }
    }
}
