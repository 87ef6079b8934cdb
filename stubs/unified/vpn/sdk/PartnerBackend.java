package unified.vpn.sdk;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.StandInServer;

/**
 * Stand-in for the partner backend, as routes of the local stand-in server. /user/login gives
 * anonymous logins a fresh access token; /user/provide answers servers for a token it issued and
 * a country code of two letters (or none), and an error result otherwise.
 */
public final class PartnerBackend {
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    private PartnerBackend() {
    }

    /** Adds the routes and gives the base URL. */
    public static String start() throws java.io.IOException {
        StandInServer.route("/user/login", (method, params) -> login(params));
        StandInServer.route("/user/provide", (method, params) -> provide(params));
        return StandInServer.start();
    }

    private static StandInServer.Response login(Map<String, String> params) {
        if (!"anonymous".equals(params.get("auth_method")) || params.get("device_id") == null) {
            return new StandInServer.Response(200, "{\"result\":\"NOT_AUTHORIZED\"}");
        }
        String token = UUID.randomUUID().toString();
        TOKENS.add(token);
        return new StandInServer.Response(200, "{\"result\":\"OK\",\"access_token\":\"" + token
                + "\",\"subscriber\":{\"id\":" + Math.abs(params.get("device_id").hashCode()) + "}}");
    }

    private static StandInServer.Response provide(Map<String, String> params) {
        if (!TOKENS.contains(params.get("access_token"))) {
            return new StandInServer.Response(401, "{\"result\":\"NOT_AUTHORIZED\"}");
        }
        String country = params.getOrDefault("country", "");
        if (!country.isEmpty() && !country.matches("[a-z]{2}")) {
            return new StandInServer.Response(400, "{\"result\":\"INVALID\",\"error\":\"unknown country " + country + "\"}");
        }
        String server = (country.isEmpty() ? "any" : country) + "-" + params.get("type") + ".vpn.local";
        String entry = "{\"name\":\"" + server + "\",\"credential\":\"127.0.0.1\",\"id\":\"" + server;
        return new StandInServer.Response(200, "{\"result\":\"OK\",\"country\":\"" + country + "\",\"client_ip\":\"127.0.0.1"
                + "\",\"servers\":[" + entry + "#1\"}," + entry + "#2\"}]}");
    }
}
