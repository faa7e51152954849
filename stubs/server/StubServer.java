// A stand-in for the app's server, which can't be had: a small working replacement on the JDK's
// com.sun.net.httpserver, bound to 127.0.0.1. It computes its answers from the requests and from what
// earlier requests stored (per user, in memory). Start it in-process with start(0) or standalone with
// main(); StubServerLink points the app at it through the app's own network settings.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class StubServer {

    /** One endpoint: returns the answer body (a String is sent as it is, anything else as JSON). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error answer with an HTTP status, e.g. 404 for an unknown id. */
    public static final class ApiError extends RuntimeException {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Cookie names that the app's CookieInterceptor knows: the device and the signed-in user. */
    public static final String DEVICE_COOKIE = "cm_persistent";
    public static final String USER_COOKIE = "cmoauthpersistent";

    public final Gson gson = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** The log of handled requests ("GET /path"), newest last. */
    public final List<String> requestLog = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The services; each registers its routes and keeps its own stored state. */
    public final AccountApi account;
    public final ExerciseApi exercise;
    public final WrongBookApi wrongBook;
    public final CheckApi check;
    public final ChallengeApi challenge;
    public final MissionApi mission;
    public final HundredApi hundred;
    public final PrintApi print;
    public final CommunityApi community;
    public final SearchApi search;
    public final MiscApi misc;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        account = new AccountApi(this);
        exercise = new ExerciseApi(this);
        wrongBook = new WrongBookApi(this);
        check = new CheckApi(this);
        challenge = new ChallengeApi(this);
        mission = new MissionApi(this);
        hundred = new HundredApi(this);
        print = new PrintApi(this);
        community = new CommunityApi(this);
        search = new SearchApi(this);
        misc = new MiscApi(this);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** A new id, unique in this server. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** path may hold {name} segments, read back with Req.pathVar(name). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private Handler find(Req r) {
        // HEAD asks what GET would answer, without the body.
        String method = r.method.equals("HEAD") ? "GET" : r.method;
        Handler h = routes.get(method + " " + r.path);
        if (h != null) return h;
        String[] parts = r.path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            if (!key[0].equals(method)) continue;
            String[] pattern = key[1].split("/");
            if (pattern.length != parts.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (pattern[i].startsWith("{")) vars.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                else ok = pattern[i].equals(parts[i]);
            }
            if (ok) {
                r.pathVars.putAll(vars);
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        Req r = null;
        try {
            r = new Req(this, ex);
            requestLog.add(r.method + " " + r.path);
            Handler h = find(r);
            if (h == null) throw new ApiError(404, "no such endpoint: " + r.method + " " + r.path);
            Object answer = h.handle(r);
            if (answer == null) out = new byte[0];
            else if (answer instanceof String) out = ((String) answer).getBytes(StandardCharsets.UTF_8);
            else if (answer instanceof byte[]) out = (byte[]) answer;
            else out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } catch (ApiError e) {
            status = e.status;
            out = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (Throwable e) {
            // Also errors (e.g. a native codec that cannot load), so the request is always answered.
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (r != null) for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        if (status == 401) ex.getResponseHeaders().add("user-unauthorized", "true");
        ex.getResponseHeaders().add("Content-Type", contentType(out));
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, out.length == 0 || head ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(out);
        }
    }

    /** PDF, PNG and JPEG by their first bytes; other binary answers as bytes; the rest is JSON text. */
    private static String contentType(byte[] out) {
        String head = new String(out, 0, Math.min(4, out.length), StandardCharsets.ISO_8859_1);
        if (head.equals("%PDF")) return "application/pdf";
        if (head.startsWith("\u0089PNG")) return "image/png";
        if (head.startsWith("\u00ff\u00d8")) return "image/jpeg";
        if (out.length > 0 && out[0] < ' ') return "application/octet-stream";
        return "application/json; charset=utf-8";
    }

    /** One request: query, form and multipart fields in params(), uploaded files in files, JSON in json(). */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** Every value of each parameter, for repeated ones (a Retrofit @Query list). */
        public final Map<String, List<String>> allParams = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> pathVars = new HashMap<>();
        public final Map<String, String> cookies = new HashMap<>();
        public final String body;
        final List<String> setCookies = new ArrayList<>();
        private final StubServer server;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery());
            String cookieHeader = ex.getRequestHeaders().getFirst("Cookie");
            if (cookieHeader != null) {
                for (String c : cookieHeader.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2) cookies.put(kv[0], kv[1]);
                }
            }
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
                body = "";
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
                if (type.startsWith("application/x-www-form-urlencoded")) parseForm(body);
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                String[] kv = pair.split("=", 2);
                String k = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
                String v = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                params.put(k, v);
                allParams.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                String n = name.find() ? name.group(1) : "part" + files.size();
                if (head.contains("filename=")) files.put(n + "#" + files.size(), content.getBytes(StandardCharsets.ISO_8859_1));
                else params.put(n, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toByteArray();
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public long longParam(String name, long fallback) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? fallback : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "bad number for " + name + ": " + v);
            }
        }

        public int intParam(String name, int fallback) {
            return (int) longParam(name, fallback);
        }

        /** The ids given as a repeated parameter or as one comma-separated value. */
        public List<Long> ids(String name) {
            List<Long> out = new ArrayList<>();
            for (String v : allParams.getOrDefault(name, List.of()))
                for (String one : v.split(",")) if (!one.isBlank()) out.add(Long.parseLong(one.trim()));
            return out;
        }

        public String pathVar(String name) {
            return pathVars.get(name);
        }

        /** The JSON body as an object (an empty object if the body is empty). */
        public JsonObject json() {
            if (body.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /**
         * Who asks: the signed-in user's cookie, else the device's cookie; a request with neither gets a
         * new device id (set as a cookie), as the device registration does.
         */
        public String uid() {
            String user = cookies.get(USER_COOKIE);
            if (user != null && !user.isEmpty()) return user;
            return deviceId();
        }

        public String deviceId() {
            String device = cookies.get(DEVICE_COOKIE);
            if (device == null || device.isEmpty()) {
                device = "d" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                cookies.put(DEVICE_COOKIE, device);
                setCookie(DEVICE_COOKIE, device);
            }
            return device;
        }

        public boolean signedIn() {
            String user = cookies.get(USER_COOKIE);
            return user != null && !user.isEmpty();
        }

        public void setCookie(String name, String value) {
            setCookies.add(name + "=" + value + "; Path=/" + (value.isEmpty() ? "; Max-Age=0" : ""));
        }
    }

    /** Standalone: `java stubserver.StubServer [port]` serves until killed. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
