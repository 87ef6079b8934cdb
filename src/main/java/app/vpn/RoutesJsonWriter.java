package app.vpn;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutesJsonWriter implements ConfigApplier {
    @Override
    public void apply(ConfigWriter configWriter, ConfigContext configContext, CredentialsPayload credentialsPayload) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // One entry per route key, each holding a "sections" array.
        for (String str : configContext.routes.keySet()) {
            JSONObject jSONObject2 = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            List<String> list = configContext.routes.get(str);
            // A null list still writes the key with an empty sections array.
            if (list != null) {
                // Each address becomes its own section holding one server, tagged "default".
                for (String str2 : list) {
                    JSONArray jSONArray2 = new JSONArray();
                    jSONArray2.put(str2);
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("ips", jSONArray2);
                    JSONArray jSONArray3 = new JSONArray();
                    jSONArray3.put("default");
                    jSONObject3.put("sni_tag", jSONArray3);
                    JSONArray jSONArray4 = new JSONArray();
                    jSONArray4.put(jSONObject3);
                    JSONObject jSONObject4 = new JSONObject();
                    jSONObject4.put("servers", jSONArray4);
                    jSONArray.put(jSONObject4);
                }
            }
            jSONObject2.put("sections", jSONArray);
            jSONObject.put(str, jSONObject2);
        }
        configWriter.write("sd\\routes", jSONObject);
    }
}
