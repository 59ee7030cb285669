// Stand-in for the app's own backend (the school server under /webapp/ and its socket.io service):
// a small in-memory server seeded from data.json that computes every answer from its data and the
// request. It answers by path whatever host a request names, so the app reaches it through an
// HTTP proxy setting pointed at 127.0.0.1 and its port.
package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {
    static final Gson GSON = new Gson();
    private static final String DATA = new String(resource("/data.json"), StandardCharsets.UTF_8);
    /** The one plain image that every image path of the data answers with while nothing was uploaded there. */
    private static final byte[] PLACEHOLDER = resource("/placeholder.png");

    interface Route {
        Object handle(Req q);
    }

    final Map<String, Route> routes = new HashMap<>();
    /** Files uploaded through /image/appupload2, served back under their path. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private JsonObject db;
    private HttpServer http;
    private SocketIOServer io;
    private ExecutorService executor;
    private int ioPort;

    public Server() {
        reset();
        new Site(this);
        new Classes(this, new Courses(this));
        new Shop(this);
        new Exams(this);
    }

    /** Starts the server alone: the only argument is the port. */
    public static void main(String[] args) throws IOException {
        int port = new Server().start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in listening on 127.0.0.1:" + port
                + " (use it as the HTTP proxy of the app)");
    }

    /** Binds 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public int start(int port) throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            ioPort = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(ioPort);
        // Long polling only, so every socket request can come through the HTTP proxy port.
        config.setTransports(Transport.POLLING);
        io = new SocketIOServer(config);
        io.start();
        executor = Executors.newCachedThreadPool();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        io.stop();
        executor.shutdownNow();
    }

    /** Drops every change and reloads the seed data. */
    public synchronized void reset() {
        db = new JsonParser().parse(DATA).getAsJsonObject();
        uploads.clear();
    }

    /** The data as the server holds it now. */
    public synchronized JsonObject data() {
        return db;
    }

    /** Sends a socket.io event to every connected client; a payload that is no text goes as JSON text. */
    void broadcast(String event, Object payload) {
        if (io != null) {
            io.getBroadcastOperations().sendEvent(event, payload instanceof String ? payload : GSON.toJson(payload));
        }
    }

    /** The socket.io address handed out: the setting stubs.server.socket, else the host asked. */
    String socketAddress(Req q) {
        return System.getProperty("stubs.server.socket", "http://" + q.host);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/socket.io/")) {
                forward(ex);
                return;
            }
            Req q = new Req(ex);
            Route route = routes.get(path);
            byte[] body;
            String type = path.startsWith("/front/") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8";
            if (route != null) {
                Object out;
                synchronized (this) {
                    out = route.handle(q);
                }
                body = (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
            } else if (uploads.containsKey(path)) {
                body = uploads.get(path);
                type = "image/" + path.substring(path.lastIndexOf('.') + 1);
            } else if (path.startsWith("/images/")) {
                body = PLACEHOLDER;
                type = "image/png";
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Passes socket.io requests on to the socket.io server, directly and not through any proxy. */
    private void forward(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        URL url = new URL("http://127.0.0.1:" + ioPort + ex.getRequestURI().getRawPath() + (query == null ? "" : "?" + query));
        HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        c.setRequestMethod(ex.getRequestMethod());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null) {
            c.setRequestProperty("Content-Type", contentType);
        }
        if ("POST".equals(ex.getRequestMethod())) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(bytes(ex.getRequestBody()));
            }
        }
        int code = c.getResponseCode();
        byte[] body = bytes(code < 400 ? c.getInputStream() : c.getErrorStream());
        if (c.getContentType() != null) {
            ex.getResponseHeaders().set("Content-Type", c.getContentType());
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        return out.toByteArray();
    }

    private static byte[] resource(String name) {
        try {
            return bytes(Server.class.getResourceAsStream(name));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: its parameters from the query string, a form body or a multipart body. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        /** Uploaded files of a multipart body: file name and content. */
        final List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        final String host;
        /** The asking device (header appUuid). */
        final String appUuid;

        Req(HttpExchange ex) throws IOException {
            host = ex.getRequestHeaders().getFirst("Host");
            appUuid = ex.getRequestHeaders().getFirst("appUuid");
            form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = bytes(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        private void form(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            Pattern file = Pattern.compile("filename=\"([^\"]*)\"");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher n = name.matcher(head);
                Matcher f = file.matcher(head);
                if (f.find()) {
                    files.add(new java.util.AbstractMap.SimpleEntry<>(f.group(1), content));
                } else if (n.find()) {
                    params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** A whole number; "", "null" and other text give 0. */
        int num(String key) {
            return (int) dbl(key);
        }

        double dbl(String key) {
            try {
                return Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int userId() {
            return num("userId");
        }
    }
}
