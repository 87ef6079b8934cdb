/*
 * Turns the context's SNI host map into a JSON object holding one string array per key, and writes
 * it through the writer under a fixed path; an empty map writes nothing.
 */
package app.vpn;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SniConfigWriter implements ConfigApplier{
    @Override
    public void apply(ConfigWriter writer, ConfigContext configContext, CredentialsPayload payload) throws JSONException {
        if (configContext.sniHosts.isEmpty())
            return;
        JSONObject sni = new JSONObject();
        for (String k : configContext.sniHosts.keySet()) {
            JSONArray sniArray = new JSONArray();
            List<String> v= configContext.sniHosts.get(k);
            // A key mapped to null is skipped, so it is absent from the JSON rather than written
            // as an empty array.
            if (v != null) {
                for (String a : v)
                    sniArray.put(a);
                sni.put(k, sniArray);
            }
        }
        writer.write("sd\\SNIs", sni);
    }
}
