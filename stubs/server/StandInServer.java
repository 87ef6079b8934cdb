package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the remote servers the app talks to: one local HTTP server on 127.0.0.1 whose
 * routes compute their answers from the request. Started by tests and the start command.
 */
public final class StandInServer {

    /** Computes the answer body for one request. */
    public interface Route {
        Response answer(String method, Map<String, String> params);
    }

    public static final class Response {
        public final int code;
        public final byte[] body;
        public final String contentType;

        public Response(int code, String body) {
            this(code, body, "application/json");
        }

        public Response(int code, String body, String contentType) {
            this(code, body.getBytes(StandardCharsets.UTF_8), contentType);
        }

        public Response(int code, byte[] body, String contentType) {
            this.code = code;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static HttpServer server;
    private static HttpServer plain;
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();

    private StandInServer() {
    }

    public static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    /** Starts the server once and gives its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(read(exchange.getRequestBody())));
        params.putIfAbsent("remote_addr", exchange.getRemoteAddress().getAddress().getHostAddress());
        params.putIfAbsent("path", exchange.getRequestURI().getPath());
        Route route = find(exchange.getRequestHeaders().getFirst("Host"), exchange.getRequestURI().getPath());
        Response response = route == null ? new Response(404, "")
                : route.answer(exchange.getRequestMethod(), params);
        byte[] body = response.body;
        exchange.getResponseHeaders().add("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The route for host and path: host + path, then the path, then the longest route ending in
     * "/" that starts either.
     */
    private static Route find(String host, String path) {
        String hostPath = (host == null ? "" : host.replaceFirst(":\\d+$", "")) + path;
        Route route = ROUTES.getOrDefault(hostPath, ROUTES.get(path));
        String best = null;
        for (String key : ROUTES.keySet()) {
            if (route == null && key.endsWith("/") && (hostPath.startsWith(key) || path.startsWith(key))
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return route != null ? route : best == null ? null : ROUTES.get(best);
    }

    /**
     * Also answers on the standard ports 80 and 443 (TLS with the build's throwaway keystore,
     * system property standin.keystore), for the hosts that the tests' hosts file maps to
     * 127.0.0.1. Gives the base URL of the main port.
     */
    public static synchronized String startNamedHosts() throws Exception {
        String base = start();
        if (plain == null) {
            plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            plain.createContext("/", StandInServer::handle);
            plain.start();
            KeyStore keyStore = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
                keyStore.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "changeit".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls));
            secure.createContext("/", StandInServer::handle);
            secure.start();
        }
        return base;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
