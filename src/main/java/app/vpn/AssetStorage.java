/*
 * Reads a raw resource fully into memory and returns it as UTF-8 text; try-with-resources closes
 * the stream even when a read throws.
 */
package app.vpn;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the SDK's bundled raw resources as text.
 */
public class AssetStorage {
    public final Context context;

    public AssetStorage(Context context) {
        this.context = context;
    }

    public String readRaw(int id) throws IOException {
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; with a 4096-byte buffer it
            // never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
