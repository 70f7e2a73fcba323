/*
 * Stand-in for the app's two servers, for tests and the start command only:
 *   www.learning-app.example  - banners (+ their thumbnails) and feedback
 *   www.learnapp.example      - register, activation, Google-payment confirmation, card payment page
 * Activation ALWAYS refuses (no device is licensed) and billing is ALWAYS unpaid.
 * Plain JDK only (com.sun.net.httpserver); answers JSON {"status":"true"|"false", ...}.
 * Reach it with -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=stubs/server.p12
 * -Djavax.net.ssl.trustStorePassword=standin (the same p12 is the server's key store).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServerStandIn {
    private static ServerStandIn running;

    /** Fixed banners: id, title, url, date_published; thumb is /web/thumbs/<id>.png served here. */
    private static final String[][] BANNERS = {
        {"1", "Welcome to the new term", "https://www.learning-app.example/news/1", "2026-12-01"},
        {"2", "Practice tests are ready", "https://www.learning-app.example/news/2", "2026-11-15"},
        {"3", "Tips for the exam week", "https://www.learning-app.example/news/3", "2026-10-20"},
    };
    private static final Color[] THUMB_COLOURS = {new Color(0xD32F2F), new Color(0x388E3C), new Color(0x1976D2)};

    private final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<Map<String, String>> activations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<Map<String, String>> payments = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Set<String> devices = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final AtomicInteger orderNumber = new AtomicInteger(100000);

    private ServerStandIn() { }

    /** Starts the stand-in on 127.0.0.1:443 once per JVM; later calls return the running one. */
    public static synchronized ServerStandIn start() {
        if (running != null) return running;
        try {
            String path = System.getProperty("javax.net.ssl.trustStore", "stubs/server.p12");
            char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "standin").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(path)) { ks.load(in, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stand-in");
                t.setDaemon(true);
                return t;
            }));
            final ServerStandIn standIn = new ServerStandIn();
            server.createContext("/", standIn::handle);
            // The JDK's dispatcher thread inherits daemon-ness from the thread calling start(),
            // so start it from a daemon thread: the stand-in never keeps a JVM alive.
            Thread starter = new Thread(server::start, "stand-in-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            running = standIn;
            return standIn;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    /** Forgets all registrations, feedback, activation and payment requests. */
    public void reset() {
        registrations.clear(); feedback.clear(); activations.clear(); payments.clear(); devices.clear();
    }

    public List<Map<String, String>> registrations() { return snapshot(registrations); }
    public List<Map<String, String>> feedback() { return snapshot(feedback); }
    public List<Map<String, String>> activations() { return snapshot(activations); }
    public List<Map<String, String>> payments() { return snapshot(payments); }

    private static List<Map<String, String>> snapshot(List<Map<String, String>> list) {
        synchronized (list) { return new ArrayList<Map<String, String>>(list); }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            if (path.equals("/web/rest/banners")) {
                if (blank(form.get("deviceID"))) { fail(ex, 200, "unauthorized device"); return; }
                StringBuilder sb = new StringBuilder("{\"status\":\"true\",\"count\":").append(devices.size()).append(",\"banners\":[");
                for (int i = 0; i < BANNERS.length; i++) {
                    String[] b = BANNERS[i];
                    sb.append(i == 0 ? "" : ",").append("{\"id\":").append(b[0])
                      .append(",\"title\":").append(q(b[1]))
                      .append(",\"thumb\":").append(q("https://www.learning-app.example/web/thumbs/" + b[0] + ".png"))
                      .append(",\"url\":").append(q(b[2]))
                      .append(",\"date_published\":").append(q(b[3])).append('}');
                }
                json(ex, 200, sb.append("]}").toString());
            } else if (path.matches("/web/thumbs/\\d{1,3}\\.png")) {
                int n = Integer.parseInt(path.substring("/web/thumbs/".length(), path.length() - 4));
                if (n < 1 || n > BANNERS.length) { fail(ex, 404, "not found"); return; }
                send(ex, 200, "image/png", png(THUMB_COLOURS[(n - 1) % THUMB_COLOURS.length]));
            } else if (path.equals("/web/rest/feedback")) {
                if (blank(form.get("text"))) { fail(ex, 200, "Feedback text is empty"); return; }
                feedback.add(form);
                json(ex, 200, "{\"status\":\"true\"}");
            } else if (path.equals("/web/rest/register")) {
                if (blank(form.get("fullname")) || blank(form.get("deviceID"))) {
                    fail(ex, 200, "fullname and deviceID are required"); return;
                }
                registrations.add(form);
                devices.add(form.get("deviceID"));
                String joined = "";
                for (String k : new String[] {"fullname", "tel", "seller", "level", "environment", "deviceID"}) {
                    joined += (joined.isEmpty() ? "" : "|") + nz(form.get(k));
                }
                json(ex, 200, "{\"status\":\"true\",\"token\":" + q(sha256(joined)) + "}");
            } else if (path.equals("/web/rest/activato")) {
                activations.add(form);
                fail(ex, 200, "Activation refused: this device is not licensed");
            } else if (path.equals("/web/rest/confirm-google-payment")) {
                payments.add(form);
                fail(ex, 200, "Payment not confirmed");
            } else if (path.equals("/web/payment")) {
                String result = "/web/payment/result?order_number=" + orderNumber.incrementAndGet() + "&amp;payment_status=false";
                html(ex, "<h1>Card payment</h1><form method=\"get\" action=\"/web/payment/result\">"
                        + "<input type=\"hidden\" name=\"register_token\" value=\"" + h(nz(form.get("register_token"))) + "\">"
                        + "<p><a href=\"" + result + "\">Pay</a></p></form>");
            } else if (path.equals("/web/payment/result")) {
                html(ex, "<h1>Payment not completed</h1>");
            } else {
                fail(ex, 404, "not found");
            }
        } catch (RuntimeException e) {
            fail(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parseForm(String s) throws UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void fail(HttpExchange ex, int code, String message) throws IOException {
        json(ex, code, "{\"status\":\"false\",\"message\":" + q(message) + "}");
    }

    private static void json(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static byte[] png(Color colour) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** JSON string literal with escaping. */
    private static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** HTML attribute/text escaping. */
    private static String h(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
    private static String nz(String s) { return s == null ? "" : s; }
}
