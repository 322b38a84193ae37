// Stand-in for the IP-location service that getCityInfo asks: an HTTP server on 127.0.0.1 that
// answers GET ?ip=ADDRESS (none: the caller's own address) from its own table, or with 404.
package iplocation;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class IpLocationServer {

    private static final Map<String, String> TABLE = Map.of(
            "127.0.0.1", "{\"province_id\":\"110000\",\"city_name\":\"Beijing\"}",
            "203.0.113.7", "{\"province_id\":\"310000\",\"city_name\":\"Shanghai\"}");

    /** Starts it on the given port; 0 picks a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String ip = query == null ? "" : query.replaceFirst("^ip=", "");
            String json = TABLE.get(ip.isEmpty() ? exchange.getRemoteAddress().getAddress().getHostAddress() : ip);
            if (json == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = json.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
