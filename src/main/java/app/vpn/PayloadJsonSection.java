/*
 * Config applier that parses its stored JSON text as an array and hands it to the writer, ignoring
 * the credentials payload.
 */
package app.vpn;

import android.text.TextUtils;

import org.json.JSONArray;

public class PayloadJsonSection implements ConfigApplier {
    public final TaggedLogger logger;
    public final String json;

    public PayloadJsonSection(TaggedLogger logger, String json) {
        this.logger = logger;
        this.json = json;
    }

    @Override
    public void apply(ConfigWriter writer, ConfigContext context, CredentialsPayload credentialsPayload) {
        try {
            // Null or empty JSON skips the writer entirely.
            if (!TextUtils.isEmpty(this.json)) {
                writer.applyJson(new JSONArray(this.json));
            }
        } catch (Throwable e) {
            logger.error(e, "");
        }
    }
}
