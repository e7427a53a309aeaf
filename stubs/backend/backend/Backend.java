// Stand-in for the app's server, for tests and the start run. The app names its one server by
// several fake hosts; this HTTP server on a free loopback port answers them all: start() points the
// JVM's http proxy at it, so OkHttp/Retrofit and Glide send every http:// request here with the
// absolute URI, and no address the code names is ever called. Routes:
//   .../index.php/Home/<Controller>/<action>[/key/value...]  -> the handlers of backend.Api (JSON;
//                                                               HTML when a handler answers a String)
//   /Public/Home/Uploads/<folder>/<name>                     -> uploaded files, seed placeholders
//   /downloadapp/<apk>                                       -> the update APK (AccountApi.apk)
//   https://api.weixin.qq.com/sns/...                        -> WeChat's sign-in server (WeChatApi), through
//                                                               the https proxy settings and a certificate
//                                                               the JVM is made to trust
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class Backend {

    /** The seed, relative to the working directory (the project root under Maven). */
    public static final Path SEED = Paths.get("stubs/backend/seed.json");

    private static final String API_PREFIX = "/index.php/Home/";
    private static final String UPLOADS_PREFIX = "/Public/Home/Uploads/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** An endpoint: computes the answer (maps and lists, written as JSON) from the request and the store. */
    public interface Handler {
        Object handle(Request request, Store store);
    }

    /** A file part of a multipart body. */
    public static class Part {
        public final String fileName;
        public final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** Parameters of one call: ThinkPHP path pairs, then body fields, then the query. */
    public static class Request {
        public final String host;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> body = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, List<Part>> files = new HashMap<>();

        Request(String host) {
            this.host = host;
        }

        /** The parameter, or null when the call did not send it. */
        public String param(String name) {
            if (path.containsKey(name)) return path.get(name);
            if (body.containsKey(name)) return body.get(name);
            return query.get(name);
        }

        public String param(String name, String def) {
            String value = param(name);
            return value == null ? def : value;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The file parts sent under this name (also tries "name[]"); empty when none. */
        public List<Part> files(String name) {
            List<Part> parts = new ArrayList<>(files.getOrDefault(name, new ArrayList<>()));
            parts.addAll(files.getOrDefault(name + "[]", new ArrayList<>()));
            return parts;
        }
    }

    private static final Map<String, Handler> routes = new HashMap<>();
    private static final Set<String> loggedUnknown = ConcurrentHashMap.newKeySet();
    private static final Map<String, byte[]> placeholders = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static ServerSocket tunnel;
    private static volatile Store store;
    private static volatile boolean down;

    private Backend() {
    }

    /**
     * Starts the server once (later calls keep it), loads the seed, and points the JVM's http proxy
     * at it. Every call re-points the proxy, so that a copy of this class in another Robolectric
     * sandbox cannot leave it aimed at that copy's server.
     */
    public static synchronized void start() {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            store = Store.load(SEED);
            Api.register(routes);
            AccountApi.register(routes);
            DongtaiApi.register(routes);
            FreshApi.register(routes);
            InterestApi.register(routes);
            HuoDongApi.register(routes);
            MessageApi.register(routes);
            ProfileApi.register(routes);
            WeChatApi.register(routes);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "backend");
                thread.setDaemon(true);
                return thread;
            });
            HttpsServer https;
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                https = WeChatApi.tls();
                tunnel = WeChatApi.tunnel(https, pool);
            } catch (IOException | GeneralSecurityException | InterruptedException e) {
                throw new IllegalStateException("cannot open the backend ports", e);
            }
            server.createContext("/", Backend::serve);
            https.createContext("/", Backend::serve);
            server.setExecutor(pool);
            https.setExecutor(pool);
            // The dispatcher thread takes the daemon state of the thread that starts it: start it
            // from a daemon thread, so the server never keeps the JVM alive.
            Thread starter = new Thread(() -> {
                server.start();
                https.start();
            });
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
        // https calls go the same way: CONNECT to the tunnel, then TLS with the stand-in's certificate,
        // which the JVM's default trust (read by OkHttp's trust manager, Conscrypt's and JSSE's) takes
        // from this file.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", WeChatApi.KEYS.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", WeChatApi.PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Drops every change since the start or the last reset: the store is the seed again. */
    public static synchronized void reset() {
        store = Store.load(SEED);
        MessageApi.reset(store);
        down = false;
    }

    /** While down, every API call answers 500, as a server that fails; reset() brings it back. */
    public static void down(boolean isDown) {
        down = isDown;
    }

    public static int port() {
        return server.getAddress().getPort();
    }

    /** The live store, for tests that look at what the app sent. */
    public static Store store() {
        return store;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        // The events host names its calls without index.php and keeps its pictures under /Public/img/;
        // WeChat's calls are sns/<action>.
        String path = exchange.getRequestURI().getPath().replaceFirst("^/Home/", API_PREFIX)
                .replaceFirst("^/sns/", API_PREFIX + "sns/")
                .replaceFirst("^/Public/img/", UPLOADS_PREFIX + "img/");
        try {
            if (path.startsWith(UPLOADS_PREFIX)) {
                serveFile(exchange, path.substring(UPLOADS_PREFIX.length()));
                return;
            }
            if (path.startsWith("/downloadapp/")) {
                send(exchange, 200, "application/vnd.android.package-archive", AccountApi.apk(store, path.substring(13)));
                return;
            }
            int api = path.indexOf(API_PREFIX);
            String[] segments = api < 0 ? new String[0] : path.substring(api + API_PREFIX.length()).split("/");
            Handler handler = segments.length >= 2 ? routes.get(segments[0] + "/" + segments[1]) : null;
            if (down) {
                send(exchange, 500, "application/json; charset=utf-8", json(error(500, "server down")));
                return;
            }
            if (handler == null) {
                if (loggedUnknown.add(path)) {
                    System.err.println("backend: no endpoint for " + exchange.getRequestMethod() + " " + path);
                }
                send(exchange, 404, "application/json; charset=utf-8", json(error(404, "no endpoint " + path)));
                return;
            }
            Request request = read(exchange, segments);
            Object answer;
            Store current = store;
            synchronized (current) {
                answer = handler.handle(request, current);
            }
            if (answer instanceof String) {
                send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", json(answer));
        } catch (NotFound e) {
            send(exchange, 404, "application/json; charset=utf-8", json(error(404, e.getMessage())));
        } catch (RuntimeException e) {
            System.err.println("backend: " + path + " failed");
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8", json(error(500, String.valueOf(e))));
        }
    }

    /** Thrown by a handler when what was asked for is not in the store: answered with 404. */
    static class NotFound extends RuntimeException {
        NotFound(String what) {
            super(what);
        }
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("msg", msg);
        return error;
    }

    private static byte[] json(Object answer) {
        return GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request read(HttpExchange exchange, String[] segments) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        Request request = new Request(host != null ? host : "127.0.0.1:" + port());
        for (int i = 2; i + 1 < segments.length; i += 2) {
            request.path.put(segments[i], segments[i + 1]);
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.query);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.body);
        } else if (type.startsWith("multipart/")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (boundary.find()) {
                parseMultipart(body, boundary.group(1), request);
            }
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                    JsonElement value = field.getValue();
                    request.body.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts become body fields, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null && fileName != null) {
                request.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(fileName, content));
            } else if (name != null) {
                request.body.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attribute(String headers, String name) {
        Matcher matcher = Pattern.compile(";\\s*" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Uploads/<folder>/<name>: an uploaded file, else a placeholder for a seed image name, else 404. */
    private static void serveFile(HttpExchange exchange, String file) throws IOException {
        int slash = file.lastIndexOf('/');
        String folder = slash < 0 ? "" : file.substring(0, slash);
        String name = file.substring(slash + 1);
        byte[] data = store.upload(folder, name);
        if (data != null) {
            send(exchange, 200, contentType(name), data);
        } else if (store.isSeedImage(name)) {
            send(exchange, 200, "image/png", placeholders.computeIfAbsent(name, Backend::placeholder));
        } else {
            send(exchange, 404, "application/json; charset=utf-8", json(error(404, "no file " + file)));
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    /** A small PNG of one colour, picked from the name, so different pictures look different. */
    private static byte[] placeholder(String name) {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
