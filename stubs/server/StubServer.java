package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server, and for the outside parties that call it: the partner ad
 * platforms, WeChat (sign-in by code, the binding of a WeChat account for withdrawals) and the SMS
 * gateway (codes are printed on this console). Listens on 127.0.0.1 and answers:
 * <ul>
 * <li>{@code POST /api/<name>} (form fields, header {@code token}): the envelope
 * {@code {"code":200,"msg":"...","data":...}}, any other code an error (see {@link Backend});</li>
 * <li>the outside parties' calls (GET or POST): {@code /callback/ad?uid&adid[&money]} an ad platform
 * reporting a completed ad, {@code /callback/wxbind?uid&nickname} WeChat reporting a bound account,
 * {@code /callback/invite?code&mobile} a friend signing up on an invite link;</li>
 * <li>{@code /img/<name>.png} a generated one-colour image, {@code /page/<name>} a seed page or an ad's page.</li>
 * </ul>
 * State is in memory, seeded from {@code stubs/server/seed.json} (relative to the working
 * directory) or the file named by the system property {@code stub.seed}.
 */
public class StubServer {
    private final HttpServer http;
    private final Backend backend;

    private StubServer(int port, JSONObject seed) throws IOException {
        backend = new Backend(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", "server error");
            } finally {
                exchange.close();
            }
        });
        http.start();
    }

    /** Starts a server on the port (0 picks a free one), seeded afresh from the seed file. */
    public static StubServer start(int port) throws IOException {
        byte[] seed = Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
        return new StubServer(port, JSON.parseObject(new String(seed, StandardCharsets.UTF_8)));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
        parseForm(body.hasNext() ? body.next() : "", params);
        String name = null;
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", image(path));
        } else if (path.startsWith("/page/") && page(path.substring(6)) != null) {
            send(ex, 200, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + page(path.substring(6)) + "</body></html>");
        } else if (path.startsWith("/api/") && !path.startsWith("/api/callback")) {
            name = path.substring(5);
        } else if (path.startsWith("/callback/") && path.length() > 10) {
            name = "callback" + Character.toUpperCase(path.charAt(10)) + path.substring(11);
        } else {
            send(ex, 404, "text/plain", "not found");
        }
        if (name == null) {
            return;
        }
        JSONObject envelope = Backend.obj("code", 200, "msg", "成功");
        try {
            Object data = backend.call(name, backend.new Call(params, ex.getRequestHeaders().getFirst("token"),
                    "http://" + (host != null ? host : "127.0.0.1:" + getPort())));
            envelope.put("data", data);
        } catch (Backend.Fail f) {
            envelope.put("code", f.code);
            envelope.put("msg", f.getMessage());
        }
        send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(envelope));
    }

    /** A seed page, or the detail page of the ad with that id. */
    private String page(String name) {
        JSONObject ad = backend.ad(name);
        return backend.seed.getJSONObject("pages").containsKey(name) ? backend.seed.getJSONObject("pages").getString(name)
                : ad == null ? null : "<h3>" + ad.getString("adname") + "</h3><p>" + ad.getString("desc") + "</p><p>奖励 "
                + Backend.adMoney(ad) + " 牛币</p>";
    }

    /** A one-colour square whose colour follows from the path. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int i = 0; i < 96 * 96; i++) {
            img.setRGB(i % 96, i / 96, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
