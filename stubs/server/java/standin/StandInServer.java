/*
 * Stand-in server (not the app's code): one small local HTTPS server that plays the app's outside
 * servers for runs and tests on this machine. The app's host names (stubs/server/hosts) are mapped
 * to a loopback address by the JVM setting -Djdk.net.hosts.file, and the app trusts the stand-in's
 * self-signed certificate through -Djavax.net.ssl.trustStore=stubs/server/truststore.p12; the app
 * itself is not changed. Each area's endpoints are a handler class of this package, registered by
 * one line in ROUTES; data files live in stubs/server/data (-Dstandin.data).
 *
 * Tests: StandInServer.start() (idempotent). Standalone (README):
 *   mvn -B -q test-compile exec:java -Dexec.mainClass=standin.StandInServer -Dexec.classpathScope=test
 * It listens on port 443 (-Dstandin.port) of the address that the first host, cdn.example,
 * resolves to: 127.0.0.1 unless another hosts file (-Dstandin.hosts in the build) says otherwise.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Path prefix → handler; the longest matching prefix answers. One line an endpoint. */
    private static final Map<String, HttpHandler> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("/", new PageHandler());
        ROUTES.put("/obroren/shop-locations", new ShopLocationsHandler());
        ROUTES.put("/native/", new ConfigHandler());
        ROUTES.put("/apk/", new ConfigHandler());
        ROUTES.put("/sitestatus", new SiteStatusHandler());
        ROUTES.put("/queue/check", new QueueHandler());
        ROUTES.put("/hls/", new HlsStreamHandler());
        ROUTES.put("/racing/next-offs", new RacingNextOffsHandler());
        ROUTES.put("/cas/oauth2.0/", new CasOAuthHandler());
        ROUTES.put("/v1/data/user", new NilUserDataHandler());
        ROUTES.put("/cms/sidemenu/", new SideMenuHandler());
        ROUTES.put("/yesno/", new YesNoHandler());
    }

    private static HttpsServer server;

    private StandInServer() {
    }

    /** Starts the server once for this JVM; later calls return at once. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            String host = System.getProperty("standin.host", "cdn.example");
            int port = Integer.getInteger("standin.port", 443);
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(host), port);
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", StandInServer::dispatch);
            https.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stand-in server");
                thread.setDaemon(true);
                return thread;
            }));
            https.start();
            server = https;
        } catch (java.net.BindException e) {
            // Robolectric loads this class once per sandbox: another sandbox's copy already serves
            System.out.println("stand-in server: already listening (" + e.getMessage() + ")");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in server listening on " + server.getAddress());
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file("standin.keystore", "stubs/server/standin.p12"))) {
            keyStore.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String best = null;
            for (String prefix : ROUTES.keySet()) {
                if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
            }
            ROUTES.get(best).handle(exchange);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    // ---- helpers for the handlers ----

    static File file(String property, String fallback) {
        return new File(System.getProperty(property, fallback));
    }

    /** A file of the data folder, stubs/server/data unless -Dstandin.data names another. */
    static File data(String name) {
        return new File(file("standin.data", "stubs/server/data"), name);
    }

    static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
    }

    /** The query's parameters, decoded; the last value of a repeated name wins. */
    static Map<String, String> query(HttpExchange exchange) {
        return form(exchange.getRequestURI().getRawQuery());
    }

    static Map<String, String> form(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static void json(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body);
    }
}
