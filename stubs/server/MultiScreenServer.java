/*
 * Stand-in for the multiscreen backend (not available here): the requests of PROJECT.md's protocol
 * table, with the bindings in memory, on 127.0.0.1. The app reaches it for any host through the
 * JVM settings http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
 * Run: java stubs/server/MultiScreenServer.java PORT (tests start it in-process, port 0 for a free one).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.imageio.ImageIO;

public class MultiScreenServer {
    private static final String HOST = "http://multiscreen.example";
    private static final int MAX_BINDINGS = 4;
    private static final long APP_ID = 1000;

    private record Binding(long tid, String nickname, String termname, long ctime) {}

    private final List<Binding> bindings = new ArrayList<>();
    private final HttpServer server;
    private final byte[] portrait;
    private long lastCode;
    private long lastTid;

    public MultiScreenServer(int port) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0x2E7D32));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        portrait = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = new MultiScreenServer(Integer.parseInt(args[0])).port();
        System.out.println("multiscreen stand-in server on 127.0.0.1:" + port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // One dispatcher thread calls this, so the bindings need no lock.
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        switch (path) {
            case "/Control/tvbind":
                answer = HOST + "/Control/scan?code=" + (++lastCode);
                break;
            case "/Control/scan":
                answer = "{\"code\":" + bind(params) + "}";
                break;
            case "/uterm/multiscreen/list":
                answer = list();
                break;
            case "/uterm/multiscreen/del":
                answer = "{\"code\":" + unbind(params(body)) + "}";
                break;
            case "/uterm/device/auth":
            case "/entry":
                answer = "{\"code\":200}";
                break;
            case "/portrait.png":
                send(exchange, 200, portrait);
                return;
            default:
                send(exchange, 404, new byte[0]);
                return;
        }
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    private int bind(Map<String, String> params) {
        if (bindings.size() >= MAX_BINDINGS) {
            return 403;
        }
        bindings.add(new Binding(++lastTid, params.getOrDefault("nickname", ""),
                params.getOrDefault("termname", ""), System.currentTimeMillis() / 1000));
        return 200;
    }

    private int unbind(Map<String, String> params) {
        String appid = String.valueOf(APP_ID);
        boolean removed = appid.equals(params.get("appid"))
                && bindings.removeIf(b -> String.valueOf(b.tid()).equals(params.get("tid")));
        return removed ? 200 : 404;
    }

    private String list() {
        StringJoiner data = new StringJoiner(",", "{\"data\":[", "]}");
        for (Binding b : bindings) {
            data.add("{\"termname\":\"" + quote(b.termname()) + "\",\"nickname\":\"" + quote(b.nickname())
                    + "\",\"portraiturl\":\"" + HOST + "/portrait.png\",\"ctime\":" + b.ctime()
                    + ",\"tid\":" + b.tid() + ",\"appid\":" + APP_ID + ",\"uid\":" + b.tid()
                    + ",\"chid\":10000,\"openid\":\"openid-" + b.tid() + "\"}");
        }
        return data.toString();
    }

    private static String quote(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
