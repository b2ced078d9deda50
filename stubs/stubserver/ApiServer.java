// Stands in for the app's API server (app.net2.ServerHostConfig's host: /api/dralatec/*, /api/us/*, /api/pay/*).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A loopback HTTP server keeping its data in memory. Every answer is the server's envelope
 * {"errno":0,"errmsg":"success","data":{...}}; a failed request keeps HTTP 200 and carries its errno.
 * Each area registers its paths from its own route file.
 */
public final class ApiServer {

    /** One endpoint: gets the request's parameters (query, form or JSON body, merged), returns "data". */
    public interface Route {
        Object handle(JSONObject params) throws Exception;
    }

    /** Thrown by a route to answer with a non-zero errno. */
    public static final class Failure extends Exception {
        final int errno;

        public Failure(int errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    /** A request as the server received it, for checks in tests. */
    public static final class Received {
        public final String method;
        public final String path;
        public final JSONObject params;

        Received(String method, String path, JSONObject params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String baseUrl = "";

    public final CharacterRoutes characters = new CharacterRoutes(this);
    public final DiscoverRoutes discover = new DiscoverRoutes(this);
    public final BotRoutes bots = new BotRoutes(this);
    public final UserRoutes users = new UserRoutes(this);
    public final TheaterRoutes theaters = new TheaterRoutes(this);
    public final SocialRoutes social = new SocialRoutes(this);
    public final AccountRoutes accounts = new AccountRoutes(this);
    public final MailRoutes mail = new MailRoutes(this);
    public final SearchRoutes search = new SearchRoutes(this);
    public final TalkRoutes talks = new TalkRoutes(this);
    public final UpdateRoutes updates = new UpdateRoutes(this);
    public final VoiceRoutes voice = new VoiceRoutes(this);
    public final PayRoutes pay = new PayRoutes(this);
    public final CommentRoutes comments = new CommentRoutes(this);
    public final CommandRoutes commands = new CommandRoutes(this);

    /** The port of the last server started; the app keeps the host it first read for the whole process. */
    private static int lastPort;

    /** Starts on 127.0.0.1, on the last server's port when it is free again, else on a free port. */
    public static ApiServer start() throws IOException {
        ApiServer api = new ApiServer();
        try {
            api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (java.net.BindException e) {
            api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        lastPort = api.server.getAddress().getPort();
        api.server.createContext("/", api::serve);
        api.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        api.server.start();
        api.baseUrl = "http://127.0.0.1:" + api.server.getAddress().getPort();
        return api;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Base URL without a trailing slash, e.g. http://127.0.0.1:40123; the app appends "/api/...". */
    public String baseUrl() {
        return baseUrl;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Requests received so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** A scheme that opens a page of this server in the app's web container. */
    String pageScheme(String host, String pathAndQuery, String title) {
        JSONObject p = new JSONObject();
        try {
            p.put("url", baseUrl + pathAndQuery).put("type", "full").put("topbar", 1).put("title", title);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return "wantalkwanhua://" + host + "/open?params=" + encode(p.toString());
    }

    String imageUrl(String name) {
        return baseUrl + "/static/" + name + ".png";
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            if (path.startsWith("/static/") && path.endsWith(".png")) {
                out = placeholderPng(path);
                type = "image/png";
            } else if (path.startsWith("/static/") && path.endsWith(".css")) {
                // A page's stylesheet: a comment naming the file and one rule.
                out = ("/* " + path + " */\nbody { margin: 0; }\n").getBytes(StandardCharsets.UTF_8);
                type = "text/css";
            } else if (path.startsWith("/static/") && path.endsWith(".apk") && updates.file(path.substring(8)) != null) {
                out = updates.file(path.substring(8));
                type = "application/vnd.android.package-archive";
            } else {
                JSONObject params = readParams(ex);
                received.add(new Received(ex.getRequestMethod(), path, params));
                Route route = routes.get(path);
                JSONObject body = new JSONObject();
                if (route == null) {
                    status = 404;
                    body.put("errno", 404).put("errmsg", "no such api: " + path);
                } else {
                    try {
                        accounts.checkTeenagerMode(path, params);
                        Object data = route.handle(params);
                        body.put("errno", 0).put("errmsg", "success").put("data", data == null ? new JSONObject() : data);
                    } catch (Failure f) {
                        body.put("errno", f.errno).put("errmsg", f.getMessage());
                    }
                }
                out = body.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = ("{\"errno\":500,\"errmsg\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Query parameters, then the body: a JSON object, or form fields; the cookies sent, under "cookie". */
    private static JSONObject readParams(HttpExchange ex) throws IOException, JSONException {
        JSONObject params = new JSONObject();
        putForm(params, ex.getRequestURI().getRawQuery());
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            JSONObject cookie = new JSONObject();
            for (String pair : cookies.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) cookie.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
            params.put("cookie", cookie);
        }
        String body = readAll(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.trim().startsWith("{")) {
            JSONObject json = new JSONObject(body);
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                params.put(k, json.get(k));
            }
        } else if (!body.isEmpty() && !contentType.contains("multipart")) {
            putForm(params, body);
        }
        return params;
    }

    private static void putForm(JSONObject params, String form) throws JSONException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!k.isEmpty()) params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A plain 96x96 image of one solid colour, the colour chosen by the name, for every picture the data names. */
    private static byte[] placeholderPng(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Paging helper: the page of items starting at offset, and whether more follow. */
    static <T> List<T> page(List<T> all, int offset, int size) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
