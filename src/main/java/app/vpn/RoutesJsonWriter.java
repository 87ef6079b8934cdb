/*
 * Builds one JSON object keyed by route name from the context's route map and writes it through
 * the ConfigWriter under a fixed path. Each address becomes its own section holding one server,
 * which lists that address and the "default" sni_tag.
 */
package app.vpn;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutesJsonWriter implements ConfigApplier {
    @Override
    public void apply(ConfigWriter configWriter, ConfigContext configContext, CredentialsPayload credentialsPayload) throws JSONException {
        JSONObject routes = new JSONObject();
        // For example, {"a": ["x", "y"]} yields a.sections with two entries, the first being
        // {"servers":[{"ips":["x"],"sni_tag":["default"]}]}.
        for (String name : configContext.routes.keySet()) {
            JSONObject route = new JSONObject();
            JSONArray sections = new JSONArray();
            List<String> addresses = configContext.routes.get(name);
            // A name mapped to null still gets an entry, with an empty sections array.
            if (addresses != null) {
                for (String address : addresses) {
                    JSONArray ips = new JSONArray();
                    ips.put(address);
                    JSONObject server = new JSONObject();
                    server.put("ips", ips);
                    JSONArray sniTags = new JSONArray();
                    sniTags.put("default");
                    server.put("sni_tag", sniTags);
                    JSONArray servers = new JSONArray();
                    servers.put(server);
                    JSONObject section = new JSONObject();
                    section.put("servers", servers);
                    sections.put(section);
                }
            }
            route.put("sections", sections);
            routes.put(name, route);
        }
        configWriter.write("sd\\routes", routes);
    }
}
