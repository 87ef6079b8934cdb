/*
 * Applies a config carried in the credentials payload: the Base64 data is decoded to JSON, and its
 * keys are written into the config writer, merging into nested objects already stored there. A
 * missing payload or missing data leaves the writer untouched.
 */
package app.vpn;

import android.util.Base64;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigLoader implements ConfigApplier {

    // writes each key of root under prefix; existing nested objects are merged recursively
    public final void flattenJson(ConfigWriter writer, JSONObject root, String prefix) throws JSONException {
        Iterator<String> keys = root.keys();
        StringBuilder path = new StringBuilder(prefix);

        while( keys.hasNext() ) {
            String key = keys.next();
            Object value = root.get(key);

            // Resets the builder to the prefix on each round, so keys never accumulate across
            // iterations.
            path.setLength(prefix.length());
            path.append(key);

            Object stored = writer.get(path.toString());

            boolean canMerge = stored != null && (stored instanceof JSONObject) && (value instanceof JSONObject);
            if (canMerge) {
                // Nested keys join with a backslash: with prefix "", key "a" and value {"b":1},
                // when "a" already holds an object, 1 is written under a\b.
                flattenJson(writer, (JSONObject) value, path + "\\");
            } else {
                // Anything else, including an object whose stored counterpart is absent or not an
                // object, replaces the stored value whole.
                writer.write(path.toString(), value);
            }
        }
    }

    @Override
    public void apply(ConfigWriter configWriter, ConfigContext configContext, CredentialsPayload credentialsPayload) throws JSONException {

        VersionedPayload versionedPayload = credentialsPayload.getConfigPayload();
        if (versionedPayload == null) {
            return;
        }

        String data = versionedPayload.data;
        if (data == null) {
            return;
        }

        String json = new String(Base64.decode(data, 19));

        flattenJson(configWriter, new JSONObject(json), "");
    }
}
