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
        assertEquals(a0_2.B.length, a0_2.D.length);
        assertEquals("ad_activeview", a0_2.p("_aa"));
        assertEquals("_vs", a0_2.s("screen_view"));
        assertEquals("app_store_refund", a0_2.s("app_store_refund"));
        // "_cmp" stands twice in D: the first position wins.
        assertEquals("ga_campaign", a0_2.p("_cmp"));
        assertEquals("_cmp", a0_2.s("firebase_campaign"));
        assertNull(a0_2.p("purchase"));
    }

    @Test
    public void okHttpBodyChecks() throws Exception {
        a0_2.a("cacheResponse", null);
        Response original = response();
        a0_2.a("cacheResponse", original);
        Response linked = original.newBuilder().networkResponse(original.newBuilder().body(null).build()).build();
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> a0_2.a("cacheResponse", linked));
        assertEquals("cacheResponse.networkResponse != null", error.getMessage());

        Response stripped = a0_2.m(original);
        assertEquals(200, stripped.code());
        assertEquals("7", stripped.header("X-Id"));
        assertEquals(original.body().contentType(), stripped.body().contentType());
        assertEquals(5L, stripped.body().contentLength());
        assertEquals(0L, stripped.body().source().getBuffer().size());
        assertEquals("hello", original.body().string());

        Buffer text = new Buffer().writeUtf8("line one\n\ttab é");
        assertTrue(a0_2.i(text));
        assertEquals(16L, text.size());
        assertFalse(a0_2.i(new Buffer().writeUtf8("a\u0000b")));
        assertFalse(a0_2.i(new Buffer().writeByte(0xE2).writeByte(0x82)));
    }

    @Test
    public void materialStyleableArraysResolveToAttrs() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Field field : a0_2.class.getFields()) {
            if (field.getType() == int[].class) {
                for (int id : (int[]) field.get(null)) {
                    assertEquals(field.getName(), "attr", resources.getResourceTypeName(id));
                }
            }
        }
    }
}
