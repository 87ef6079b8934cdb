package app.vpn;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's raw resources as text.
 */
public class ResourceReader {
    private final Context context;

    public ResourceReader(Context context) {
        this.context = context;
    }

    public String readRaw(int id) throws IOException {
        try (InputStream in = context.getResources().openRawResource(id)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
