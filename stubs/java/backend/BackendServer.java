package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server, which can't be had. It answers the app's API under
 * /client/api/ in the {code, msg, data} envelope that TaskBean reads, keeps what the app posts in
 * an in-memory {@link Store}, and loads the operator's content (categories, services, stores,
 * articles, experts, standards ...) from a JSON data file named by the one who starts it. It also
 * takes Qiniu form uploads and serves uploaded and data-file images at its root, which is the
 * app's image base when the app's setting `dalsaren.server` points here.
 *
 * Start: java -cp ... backend.BackendServer PORT DATA_FILE
 */
public class BackendServer {
    /** The envelope code for a missing or stale token (Callback and HttpObserver read 40001). */
    public static final int TOKEN_FAIL = 40001;

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal that the app sees as a non-zero envelope code with this message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(1, msg);
        }
    }

    /** One request: path values, query values, the JSON body and the caller's account. */
    public class Req {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final String rawBody;
        /** This server's address as the caller reached it, e.g. "http://127.0.0.1:8080/". */
        public final String base;
        final String token;

        Req(String method, String token, String rawBody, String base) {
            this.method = method;
            this.token = token;
            this.rawBody = rawBody;
            this.base = base;
        }

        public JSONObject body() {
            return rawBody == null || rawBody.isEmpty() ? new JSONObject() : JSON.parseObject(rawBody);
        }

        public String q(String k) {
            String v = query.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        public int qi(String k, int dflt) {
            String v = q(k);
            return v == null ? dflt : Integer.parseInt(v);
        }

        public long p(String k) {
            return Long.parseLong(path.get(k));
        }

        /** The logged-in account, or null. */
        public JSONObject userOrNull() {
            return token == null ? null : store.first("account", "token", token);
        }

        /** The logged-in account; a missing or unknown token is refused with TOKEN_FAIL. */
        public JSONObject user() {
            JSONObject u = userOrNull();
            if (u == null) throw new Fail(TOKEN_FAIL, "请先登录");
            return u;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile(sb.toString());
        }
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final File dataDir;
    private HttpServer http;

    public BackendServer(String dataFile) throws IOException {
        File f = new File(dataFile);
        dataDir = f.getAbsoluteFile().getParentFile();
        store = new Store(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        Apis.register(this);
    }

    public void get(String path, Handler h) {
        routes.add(new Route("GET", path, h));
    }

    public void post(String path, Handler h) {
        routes.add(new Route("POST", path, h));
    }

    public void put(String path, Handler h) {
        routes.add(new Route("PUT", path, h));
    }

    public void delete(String path, Handler h) {
        routes.add(new Route("DELETE", path, h));
    }

    /** Starts listening on this machine's loopback; port 0 picks a free port. */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to give the app as its `dalsaren.server` setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args[1]).start(Integer.parseInt(args[0]));
        System.out.println("backend ready at " + s.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("/client/api/")) {
                answerApi(ex, method, path.substring("/client/api/".length()), in);
            } else if ("POST".equals(method) && "/".equals(path)) {
                answerUpload(ex, in);
            } else {
                answerFile(ex, path.substring(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerApi(HttpExchange ex, String method, String path, byte[] in) throws IOException {
        String token = ex.getRequestHeaders().getFirst("x-auth-token");
        Req r = new Req(method, token == null || token.isEmpty() ? null : token, new String(in, StandardCharsets.UTF_8),
                "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
        parseQuery(ex.getRequestURI().getRawQuery(), r.query);
        String clean = path.endsWith("/") && !path.equals("store/") ? path.substring(0, path.length() - 1) : path;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(clean);
            if (!route.method.equals(method) || !m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) {
                r.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            JSONObject env = new JSONObject(true);
            try {
                Object data = route.handler.handle(r);
                env.put("code", 0);
                env.put("msg", "success");
                env.put("data", data);
                env.put("resultEmpty", data == null);
            } catch (Fail f) {
                env.put("code", f.code);
                env.put("msg", f.getMessage());
                env.put("resultEmpty", true);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json;charset=utf-8",
                    JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 404, "text/plain", ("no route " + method + " " + path).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Qiniu's form upload: a multipart POST with the token and the file. The file is kept under a
     * new key, and the answer carries that key as "url", which the app stores and later loads
     * from the image base.
     */
    private void answerUpload(HttpExchange ex, byte[] in) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = Multipart.parse(in, type.substring(type.indexOf("boundary=") + 9));
        byte[] file = parts.get("file");
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        JSONObject res = new JSONObject();
        int status;
        if (file == null || token == null || store.first("uptoken", "token", token) == null) {
            status = 401;
            res.put("error", "bad token");
        } else {
            String key = "upload/" + store.nextId("upload") + ".jpg";
            synchronized (files) {
                files.put(key, file);
            }
            status = 200;
            res.put("key", key);
            res.put("url", key);
        }
        ex.getResponseHeaders().add("X-Reqid", "req" + System.nanoTime());
        send(ex, status, "application/json", res.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Uploaded images, and the images beside the data file (its img/ folder), by key. */
    private void answerFile(HttpExchange ex, String key) throws IOException {
        byte[] b;
        synchronized (files) {
            b = files.get(key);
        }
        File f = new File(new File(dataDir, "img"), key);
        if (b == null && f.isFile() && f.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
            b = Files.readAllBytes(f.toPath());
        }
        if (b == null) {
            Page page = Pages.render(this, key, ex.getRequestURI().getRawQuery());
            if (page != null) {
                send(ex, 200, page.type, page.body);
                return;
            }
            send(ex, 404, "text/plain", ("no file " + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, key.endsWith(".png") ? "image/png" : "image/jpeg", b);
    }

    /** A page that is not an image: the content type and the bytes. */
    public static class Page {
        final String type;
        final byte[] body;

        public Page(String type, String body) {
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        // Each answer closes its connection, so no client keeps one that this server may drop.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
