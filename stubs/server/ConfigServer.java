package server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Stand-in for the app's config server (get-app.php, get-sponsored-apps.php) and the two lookups
 * of the start flow (ipify: the caller's IP; ip-api: the location of an IP), as routes of the
 * local server. The config is stubs/server/app-config.json, given only for the package it names
 * (any other package gets an empty packageName); locations come from stubs/server/geo.tsv.
 */
public final class ConfigServer {
    private static final String DIR = "stubs/server/";

    private ConfigServer() {
    }

    /** Adds the routes and gives the server's base URL. */
    public static String start() throws Exception {
        StandInServer.route("/get-app.php", (method, params) -> app(params.get("pkg_name")));
        StandInServer.route("/get-sponsored-apps.php", (method, params) -> new StandInServer.Response(200, read("sponsored-apps.json")));
        // Always JSON; ipify sends plain text unless format=json is asked for.
        StandInServer.route("api64.ipify.org/", (method, params) ->
                new StandInServer.Response(200, "{\"ip\":\"" + params.get("remote_addr") + "\"}"));
        StandInServer.route("ip-api.com/json/", (method, params) -> location(params.get("path").substring("/json/".length())));
        return StandInServer.startNamedHosts();
    }

    private static StandInServer.Response app(String packageName) {
        String config = read("app-config.json");
        if (!config.contains("\"packageName\": \"" + packageName + "\"")) {
            config = config.replaceFirst("\"packageName\": \"[^\"]*\"", "\"packageName\": \"\"");
        }
        return new StandInServer.Response(200, config);
    }

    private static StandInServer.Response location(String ip) {
        for (String line : lines("geo.tsv")) {
            String[] cells = line.split("\t");
            if (cells[0].equals(ip)) {
                return new StandInServer.Response(200, "{\"country\":\"" + cells[1] + "\",\"regionName\":\"" + cells[2]
                        + "\",\"city\":\"" + cells[3] + "\"}");
            }
        }
        // Unlisted IPs get empty fields; real ip-api locates any public IP.
        return new StandInServer.Response(200, "{\"country\":\"\",\"regionName\":\"\",\"city\":\"\"}");
    }

    private static String read(String name) {
        return String.join("\n", lines(name));
    }

    private static List<String> lines(String name) {
        try {
            return Files.readAllLines(Paths.get(DIR + name), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
