/*
 * A stand-in for the app's backend, for tests and tries: the real one (server.example,
 * api-server.example, service.example and backend.example, one backend) can't be had here. It
 * serves every request the app makes over HTTPS on the JDK's own server, with the methods, fields
 * and reply shapes the app's code uses, and keeps its state in memory (Store). The app reaches it
 * with its own URLs: a hosts file for the JVM (-Djdk.net.hosts.file=stubs/server/hosts) maps the
 * names to 127.0.0.1, and a trust store (-Djavax.net.ssl.trustStore) holds its self-signed
 * certificate, made by keytool at build time (pom.xml). Verification codes are printed as
 * "code for <phone or e-mail>: NNNN"; tests read them from the Store.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static final String[] HOSTS = {"server.example", "api-server.example", "service.example", "backend.example"};
    public static final String KEYSTORE = "target/stub-server.p12";
    public static final String PASSWORD = "changeit";

    /** Tests may put a fresh Store here between tests. */
    public volatile Store store;
    private final HttpsServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<Integer, byte[]> samples = new ConcurrentHashMap<>();

    public StubServer(Store store, String host, int port, File keystore, String password) throws Exception {
        this.store = store;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        String keystore = args.length > 0 ? args[0] : KEYSTORE;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        Store store = new Store();
        // Nobody reviews photos in a try at the screen: they are approved as they are saved.
        store.approvePhotosAtOnce = true;
        new StubServer(store, "127.0.0.1", port, new File(keystore), PASSWORD);
        System.out.println("Stand-in server on https://127.0.0.1:" + port + " for " + String.join(", ", HOSTS));
    }

    /** One request as the app sends it: method, decoded path segments, query and form fields, an uploaded file. */
    static class Req {
        String method;
        List<String> path = new ArrayList<>();
        Map<String, String> params = new LinkedHashMap<>();
        byte[] file;
        String token;

        String seg(int i) {
            return i < path.size() ? path.get(i) : "";
        }
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            if (r.seg(0).equals("api")) {
                Store.User u = store.user(r.token);
                Object reply = route(r, u);
                byte[] body = gson.toJson(reply == null ? Store.ok(false) : reply).getBytes(StandardCharsets.UTF_8);
                send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8", body);
            } else {
                byte[] image = image(String.join("/", r.path));
                send(ex, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"success\":false}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The reply to one API request, or null when nothing answers to it. */
    Object route(Req r, Store.User u) {
        Store s = store;
        Map<String, String> p = r.params;
        String m = r.method, a = r.seg(1), b = r.seg(2), c = r.seg(3), d = r.seg(4);
        switch (a) {
            case "user":
                if (b.equals("login")) return s.login(p.getOrDefault("phone", "").trim(), "true".equals(p.get("isEmail")), p.getOrDefault("password", ""));
                if (b.equals("verify")) return s.verify(p.get("phone"), p.get("code"));
                if (b.equals("logout")) return s.logout(r.token);
                // Every caller of GET /api/user means "delete my account".
                if (b.isEmpty() && m.equals("GET")) return s.deleteUser(u);
                return null;
            case "image":
                if (b.equals("upload") && m.equals("POST")) return s.upload(u, r.file, c.equals("verify"));
                return null;
            case "feedback":
                return s.feedback(u, p);
            case "v2":
                if (b.equals("profile") && c.equals("subscription") && d.equals("update"))
                    return s.subscription(u, (long) Store.parseDouble(p.get("subscriptionExpirationDate")), p.get("purchaseToken"));
                return null;
            case "account":
                if (m.equals("POST")) return s.addAccount(u, p.get("platform"), p.get("username"));
                if (m.equals("DELETE") && !b.isEmpty()) return s.removeAccount(u, b);
                return s.accounts(u, b);
            case "social_account_request":
                switch (b) {
                    case "": return s.requestAccount(u, p.get("socialAccountId"));
                    case "query": return s.queryRequests(u, p);
                    case "count": return s.requestCount(u);
                    case "accept": case "decline": case "delete": return s.answerRequest(u, p.get("requestId"), b);
                    default: return null;
                }
            case "profile":
                return profile(r, u, s, b, c);
            default:
                return null;
        }
    }

    Object profile(Req r, Store.User u, Store s, String b, String c) {
        Map<String, String> p = r.params;
        switch (b) {
            case "":
                if (r.method.equals("POST")) return s.createProfile(u, p);
                if (r.method.equals("PUT")) return s.updateProfile(u, p);
                return s.getProfile(u, p.get("profileId"));
            case "query": return s.queryProfiles(u, p);
            case "liked": return s.liked(u, c);
            case "commented": return s.commented(u, c);
            case "view": return s.view(u, p.get("profileId"));
            case "like": return s.like(u, p.get("profileId"), "true".equals(p.get("like")));
            case "report": return s.report(u, c);
            case "likes": return s.likesOf(u, c, p);
            case "views": return s.viewsOf(u, c, p);
            case "comments": return s.comments(u, c, p);
            case "comment":
                if (c.equals("report")) return s.reportComment(u, r.seg(4));
                return s.comment(u, c, p.get("comment"));
            case "uncomment": return s.deleteComment(u, c);
            case "blocked": return s.blocked(u);
            case "unblock": return s.unblock(u, c);
            case "auto_accept": return s.setAutoAccept(u, "true".equals(p.get("autoAccept")));
            case "coins": return s.creditCoins(u, (int) Store.parseDouble(p.get("coins")));
            case "charge": return s.spendCoins(u, (int) Store.parseDouble(p.get("coins")));
            case "feature": return s.feature(u);
            default: return null;
        }
    }

    Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        for (String seg : ex.getRequestURI().getRawPath().split("/"))
            if (!seg.isEmpty()) r.path.add(decode(seg.replace("+", "%2B")));
        fields(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            fields(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type, r);
        }
        return r;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void fields(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** Text parts become fields; the part named "image" (the app's only file part) is the uploaded file. */
    static void multipart(byte[] body, String type, Req r) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            String name = attribute(headers, "name");
            if (headers.contains("filename=") || "image".equals(name)) {
                if (r.file == null || "image".equals(name)) r.file = content;
            } else if (name != null) {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** An uploaded photo (also asked for under a "small/" folder), or gesture sample N.jpg (1 to 20). */
    byte[] image(String name) {
        byte[] stored;
        synchronized (store) {
            stored = store.images.get(name);
            if (stored == null) stored = store.images.get(name.replace("small/", ""));
        }
        if (stored != null) return stored;
        if (!name.matches("[0-9]{1,2}\\.jpg")) return null;
        int n = Integer.parseInt(name.substring(0, name.indexOf('.')));
        return n < 1 || n > 20 ? null : samples.computeIfAbsent(n, StubServer::placeholder);
    }

    /** A plain solid-colour JPEG, one colour for each sample number. */
    static byte[] placeholder(int n) {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB(n / 20f, 0.45f, 0.9f);
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
