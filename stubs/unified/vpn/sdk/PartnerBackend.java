package unified.vpn.sdk;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.StandInServer;

/**
 * Stand-in for the partner backend, as routes of the local stand-in server. /user/login gives
 * anonymous logins a fresh access token; /user/provide answers servers for a token it issued and
 * a country code of two letters (or none), and an error result otherwise; its username and
 * password pass /user/verify until they expire (a day), other pairs answer INVALID. REQUESTS
 * holds the paths asked, in order. /user/remoteConfig answers a token it issued with the carrier's remote config. The answer's config payload (base64 JSON) names the country
 * in the Hydra transport module.
 */
public final class PartnerBackend {
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    public static final Map<String, Long> USERS = new ConcurrentHashMap<>();
    public static final java.util.List<String> REQUESTS = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The parameters of the last /user/provide request. */
    public static volatile Map<String, String> lastProvide;
    /** The event-log batches posted to /ucr/events, in order. */
    public static final java.util.List<String> UCR_BATCHES = new java.util.concurrent.CopyOnWriteArrayList<>();

    private PartnerBackend() {
    }

    /** Adds the routes and gives the base URL. */
    public static String start() throws java.io.IOException {
        StandInServer.route("/user/login", (method, params) -> login(params));
        StandInServer.route("/user/provide", (method, params) -> provide(params));
        StandInServer.route("/user/verify", (method, params) -> verify(params));
        StandInServer.route("/user/remoteConfig", (method, params) -> remoteConfig(params));
        StandInServer.route("/ucr/events", (method, params) -> {
            UCR_BATCHES.add(params.get("data"));
            return new StandInServer.Response(200, "{\"result\":\"OK\"}");
        });
        // The VPN servers' server-to-client endpoint: the services the tests make connect to the stand-in's port on this machine.
        System.setProperty("vpn.s2c.port", String.valueOf(server.S2cServer.start()));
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

    private static StandInServer.Response remoteConfig(Map<String, String> params) {
        REQUESTS.add("/user/remoteConfig");
        if (!TOKENS.contains(params.get("access_token"))) {
            return new StandInServer.Response(401, "{\"result\":\"NOT_AUTHORIZED\"}");
        }
        return new StandInServer.Response(200, "{\"carrier_id\":\"" + params.get("carrier_id") + "\",\"device_type\":\""
                + params.get("device_type") + "\",\"fireshield\":{\"enabled\":false}}");
    }

    private static StandInServer.Response verify(Map<String, String> params) {
        REQUESTS.add("/user/verify");
        Long expiry = USERS.get(params.get("username") + ":" + params.get("password"));
        return new StandInServer.Response(200, expiry != null && expiry > System.currentTimeMillis()
                ? "{\"result\":\"OK\"}" : "{\"result\":\"INVALID\",\"error\":\"unknown user\"}");
    }

    private static StandInServer.Response provide(Map<String, String> params) {
        REQUESTS.add("/user/provide");
        lastProvide = params;
        if (!TOKENS.contains(params.get("access_token"))) {
            return new StandInServer.Response(401, "{\"result\":\"NOT_AUTHORIZED\"}");
        }
        String country = params.getOrDefault("country", "");
        if (!country.isEmpty() && !country.matches("[a-z]{2}")) {
            return new StandInServer.Response(400, "{\"result\":\"INVALID\",\"error\":\"unknown country " + country + "\"}");
        }
        String server = (country.isEmpty() ? "any" : country) + "-" + params.get("type") + ".vpn.local";
        String entry = "{\"name\":\"" + server + "\",\"credential\":\"127.0.0.1\",\"address\":\"" + server + "\",\"id\":\"" + server;
        String username = "u" + UUID.randomUUID();
        String password = UUID.randomUUID().toString();
        long expiry = System.currentTimeMillis() + 24 * 3600 * 1000L;
        USERS.put(username + ":" + password, expiry);
        return new StandInServer.Response(200, "{\"result\":\"OK\",\"username\":\"" + username + "\",\"password\":\"" + password
                + "\",\"config\":{\"version\":\"1\",\"data\":\"" + java.util.Base64.getEncoder().encodeToString(
                        ("{\"modules\":{\"tranceport\":{\"country\":\"" + country + "\"}}}").getBytes())
                + "\"},\"expire_time\":" + expiry + ",\"ca\":\"-----BEGIN CERTIFICATE-----\\n" + java.util.Base64.getEncoder().encodeToString(server.getBytes())
                + "\\n-----END CERTIFICATE-----\",\"auth_string\":\"" + Integer.toHexString(params.get("access_token").hashCode())
                + "\",\"hash\":\"" + Integer.toHexString(server.hashCode()) + "\",\"country\":\"" + country + "\",\"client_ip\":\"127.0.0.1"
                + "\",\"servers\":[" + entry + "#1\"}," + entry + "#2\"}]}");
    }
}
