// Stand-in for the maker's analytics server, to run on this machine: it keeps every JSON event
// POSTed to /events and answers {"status":"ok"}. Run: java server.AnalyticsServer [port] (8765).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AnalyticsServer {
    public final List<String> events = new ArrayList<>();
    public final HttpServer http;

    public AnalyticsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/events", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (events) {
                events.add(body);
            }
            byte[] answer = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        http.start();
    }

    public static void main(String[] args) throws IOException {
        AnalyticsServer server = new AnalyticsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("analytics stand-in on http://localhost:" + server.http.getAddress().getPort() + "/events");
    }
}
