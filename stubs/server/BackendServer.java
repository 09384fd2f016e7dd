// Stands in for the app's backend (the *.example hosts the code calls): a small HTTP server on the
// JDK's com.sun.net.httpserver, on a loopback port. Run alone: java server.BackendServer [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves every endpoint of {@link Endpoints} in the envelope the app parses, with the state of one
 * {@link BackendState}. A request's path is matched by its end, so a base URL's own path ("api/",
 * "v2/") does not matter. Under "files/" it serves what it hands out itself: solid PNGs
 * ("files/img/RRGGBB.png") and download packages ("files/apk/NAME.apk").
 */
public class BackendServer {

    public final HttpServer http;
    /** The server's own base URL, without a trailing slash. */
    public final String url;
    public volatile BackendState state;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        http.createContext("/", this::handle);
        http.start();
    }

    /** A server on the given loopback port (0: any free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** Forgets every user and report: the state of a fresh start. */
    public void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${server}", url);
            state = new BackendState(new JSONObject(text));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("backend-data.json", e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url);
    }

    public final void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                file(exchange, path.substring("/files/".length()));
                return;
            }
            Endpoints.Endpoint endpoint = Endpoints.find(path);
            JSONObject reply;
            if (endpoint == null) {
                reply = new JSONObject().put("status", 404).put("msg", "no endpoint " + path);
            } else {
                reply = new Call(this, exchange).reply(endpoint);
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | JSONException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public final void file(HttpExchange exchange, String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (name.matches("img/[0-9a-fA-F]{6}\\.png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(name.substring(4, 10), 16);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ImageIO.write(image, "png", out);
            send(exchange, 200, "image/png", out.toByteArray());
        } else if (name.matches("apk/[\\w.-]+\\.apk")) {
            // A package that names what was asked for.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("package.txt"));
                zip.write(name.substring(4, name.length() - 4).getBytes(StandardCharsets.UTF_8));
            }
            send(exchange, 200, "application/vnd.android.package-archive", out.toByteArray());
        } else {
            send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * One request as the endpoints see it: its params (query and JSON or form body together), its
     * headers (appId, channel, version, deviceId, token) and the user they name.
     */
    public static class Call {
        public final BackendServer server;
        public final BackendState state;
        public final JSONObject params = new JSONObject();
        public final Map<String, java.util.List<String>> headers;
        public BackendState.User user;

        Call(BackendServer server, HttpExchange exchange) throws IOException, JSONException {
            this.server = server;
            this.state = server.state;
            this.headers = exchange.getRequestHeaders();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                JSONObject json = new JSONObject(body);
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.get(key));
                }
            } else if (!body.isEmpty()) {
                query = query == null ? body : query + "&" + body;
            }
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String token = header("token");
            user = state.usersByToken.get(token);
            if (user == null) {
                user = state.usersByDevice.get(header("deviceId"));
            }
        }

        public String header(String name) {
            java.util.List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0);
        }

        public String param(String name) {
            return params.optString(name, "");
        }

        public int intParam(String name) {
            return params.optInt(name);
        }

        /** The user the request's token (or device) names; fails "请先登录" without one. */
        public BackendState.User user() {
            if (user == null) {
                throw new Endpoints.Fail("请先登录");
            }
            return user;
        }

        public JSONObject data(String name) {
            return state.data.optJSONObject(name);
        }

        public String image(long seed) {
            return server.url + "/files/img/" + String.format("%06x", (seed * 2654435761L) & 0xffffff) + ".png";
        }

        /** The handler's model, or its failure, in the endpoint's envelope, with the user's ext. */
        JSONObject reply(Endpoints.Endpoint endpoint) throws JSONException {
            JSONObject reply = new JSONObject();
            String status = endpoint.style == Endpoints.Style.CODE ? "statuscode" : "status";
            String message = endpoint.style == Endpoints.Style.CODE ? "error"
                    : endpoint.style == Endpoints.Style.MESSAGE ? "message" : "msg";
            try {
                Object model = endpoint.handler.handle(this);
                reply.put(status, 0).put(message, "").put("model", model);
            } catch (Endpoints.Fail fail) {
                reply.put(status, 1).put(message, fail.getMessage());
            }
            if (user != null) {
                long now = System.currentTimeMillis();
                reply.put("ext", new JSONObject().put("coin", user.coin).put("cash", user.coin / 10000.0).put("bonusCash", 0)
                        .put("uid", user.id).put("token", user.token).put("ltype", 0).put("today", state.daily(user, "coin"))
                        .put("ts", String.valueOf(now / 1000)).put("systime", BackendState.format(now, "yyyy-MM-dd HH:mm:ss"))
                        .put("sc", user.id));
            }
            return reply;
        }
    }
}
