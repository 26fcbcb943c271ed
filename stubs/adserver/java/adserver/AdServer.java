/*
 * Stand-in for the ad server that com.raldanex.util.ad.AdApiUrls names, which is never reached
 * from here. For tests and the start only, not compiled into the app. It listens on 127.0.0.1 and
 * points the JVM's http.proxyHost/http.proxyPort at itself, so the SDK's requests reach it with
 * AdApiUrls unchanged. It answers /init with the inventory that it is given, acknowledges
 * /clientinfo and /appinstall, keeps each request's path and body, and answers any other GET with
 * the file of that name in its folder (stubs/adserver), or 404.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdServer {
    public static final Path FOLDER = Paths.get("stubs", "adserver");
    /** Each request as its path, a space and its body. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public volatile String inventory;
    /** The HTTP status of the answers to /init, /clientinfo and /appinstall. */
    public volatile int status = 200;
    private final HttpServer server;

    public AdServer(String inventory) throws IOException {
        this.inventory = inventory;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        int code = status;
        byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
        if (path.equals("/init")) {
            answer = inventory.getBytes(StandardCharsets.UTF_8);
        } else if (!path.equals("/clientinfo") && !path.equals("/appinstall")) {
            Path file = FOLDER.resolve(path.substring(path.lastIndexOf('/') + 1));
            code = exchange.getRequestMethod().equals("GET") && Files.isRegularFile(file) ? 200 : 404;
            answer = code == 200 ? Files.readAllBytes(file) : new byte[0];
        }
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }
}
