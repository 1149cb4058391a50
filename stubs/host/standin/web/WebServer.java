// Stand-in for the maker's web servers: server address, app update, message history, login picture code, crash-log upload, device languages,
// and the page that a password-reset e-mail links to.
package standin.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tordanor.socket.BuildConfig;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WebServer {
    public static final String IP = "127.0.0.1";
    /** The native core's ports that the server-address answer hands out. */
    static final int SERVER_PORT = 6000, LOCAL_PORT = 6001;
    public static final File CRASH_DIR = new File("target/standin-web/crash");
    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};
    private static final Map<String, List<String[]>> messages = new HashMap<>();
    private static final Map<String, String> pictureCodes = new HashMap<>();
    /** New passwords set through reset e-mails' links: user -> "code password", until the core takes them up. */
    private static final Map<String, String> resets = new HashMap<>();
    private static final Random random = new Random();
    private static HttpServer server;

    /** Starts the server once and points the app's web addresses (system properties) at it. */
    public static synchronized HttpServer start() {
        if (server != null) return server;
        try {
            server = HttpServer.create(new InetSocketAddress(IP, 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/thinker/router/getServerIP.php", ex -> reply(ex, "application/json",
                "{\"ip\":\"" + IP + "\",\"serverPort\":" + SERVER_PORT + ",\"localPort\":" + LOCAL_PORT + "}"));
        server.createContext("/app/", WebServer::update);
        server.createContext("/thinker/router/msg/corp/fetch_alert.php", WebServer::fetchMessages);
        server.createContext("/thinker/router/msg/corp/set_alert.php", WebServer::markRead);
        server.createContext("/imgcode/img.php", WebServer::picture);
        server.createContext("/upload/log/savesocketlog.php", WebServer::crashLog);
        server.createContext("/standin/add_msg.php", WebServer::storeMessage);
        server.createContext("/standin/reset.php", WebServer::reset);
        server.createContext("/standin/code.php", ex -> reply(ex, "text/plain", pictureCode(params(ex).get("username"))));
        server.createContext("/thinker/router/corp/fetch_language.php", ex -> reply(ex, "application/json",
                "{\"language\":[{\"ename\":\"English\",\"name\":\"English\",\"code\":0},"
                        + "{\"ename\":\"Chinese\",\"name\":\"简体中文\",\"code\":1}]}"));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-web");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        String base = "http://" + IP + ":" + server.getAddress().getPort();
        System.setProperty("standin.web.url", base);
        System.setProperty("server.ip.url", base + "/thinker/router/getServerIP.php");
        System.setProperty("update.url", base + "/app/updateeasycontrol.php");
        System.setProperty("push.msg.port", "" + server.getAddress().getPort());
        System.setProperty("captcha.url", base + "/imgcode/img.php");
        System.setProperty("crash.url", base + "/upload/log/savesocketlog.php");
        System.setProperty("language.url", base + "/thinker/router/corp/fetch_language.php");
        // -Dstandin.messages=user:text[:url]|... : messages already in a user's history (newest last)
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        for (String m : System.getProperty("standin.messages", "").split("\\|")) {
            String[] f = m.split(":", 3);
            if (f.length > 1) messages.computeIfAbsent(f[0], k -> new ArrayList<>()).add(0, new String[]{f[1], now, f.length > 2 ? f[2] : "", "0"});
        }
        return server;
    }

    /** Adds a message to a user's history, stamped now. Goes through the server, so any class loader's copy may call it. */
    public static void addMessage(String username, String msg, String url) {
        call("/standin/add_msg.php", "username=" + enc(username) + "&msg=" + enc(msg) + "&url=" + enc(url));
    }

    /** The code drawn in the last picture fetched for that user, or null (asked of the running server). */
    public static String captchaCode(String username) {
        String code = call("/standin/code.php", "username=" + enc(username));
        return code.isEmpty() ? null : code;
    }

    private static String call(String path, String form) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("standin.web.url") + path).openConnection();
            conn.setDoOutput(true);
            conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static synchronized String pictureCode(String username) {
        return pictureCodes.getOrDefault(username, "");
    }

    private static void storeMessage(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        synchronized (WebServer.class) {
            messages.computeIfAbsent(p.get("username"), k -> new ArrayList<>()).add(0, new String[]{p.get("msg"), time, p.getOrDefault("url", ""), "0"});
        }
        reply(ex, "text/plain", "ok");
    }

    /** The reset e-mail's link sets a new password; asked without one (by the core stand-in), hands it over once. */
    private static void reset(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        String user = p.get("username"), passwd = p.get("passwd");
        synchronized (WebServer.class) {
            if (passwd == null) {
                String set = resets.remove(user);
                reply(ex, "text/plain", set == null ? "" : set);
                return;
            }
            resets.put(user, p.get("code") + " " + passwd);
        }
        reply(ex, "text/plain", "Your new password is set. Log in with it in the app.");
    }

    /** The newest version: -Dstandin.update.versionCode / versionName / changeLog (lines split by '|'). */
    private static void update(HttpExchange ex) throws IOException {
        int code = Integer.getInteger("standin.update.versionCode", BuildConfig.VERSION_CODE);
        String name = System.getProperty("standin.update.versionName", code == BuildConfig.VERSION_CODE ? BuildConfig.VERSION_NAME : "" + code);
        if (ex.getRequestURI().getPath().endsWith(".apk")) {
            // The download answers with a short line of text, only labelled as an Android package,
            // where a real update server's APK link serves an installable APK file.
            reply(ex, "application/vnd.android.package-archive", "stand-in apk " + name);
            return;
        }
        StringBuilder log = new StringBuilder();
        for (String line : System.getProperty("standin.update.changeLog", "Fixes").split("\\|"))
            log.append(log.length() == 0 ? "" : ",").append(quote(line));
        String apk = "http://" + IP + ":" + server.getAddress().getPort() + "/app/SmartSocket-" + name + ".apk";
        reply(ex, "application/json", "{\"versionCode\":" + code + ",\"versionName\":" + quote(name) + ",\"changeLog\":[" + log
                + "],\"apkUrl\":" + quote(apk) + ",\"updateTips\":\"New version " + name + "\",\"appName\":\"SmartSocket\"}");
    }

    private static void fetchMessages(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        int page = Integer.parseInt(p.getOrDefault("page", "1")), amount = Integer.parseInt(p.getOrDefault("amount", "20"));
        StringBuilder out = new StringBuilder();
        synchronized (WebServer.class) {
            List<String[]> list = messages.getOrDefault(p.get("username"), new ArrayList<>());
            for (int i = Math.max(0, (page - 1) * amount); i < Math.min(list.size(), page * amount); i++) {
                String[] m = list.get(i);
                out.append(out.length() == 0 ? "" : ",").append("{\"msg\":").append(quote(m[0])).append(",\"time\":")
                        .append(quote(m[1])).append(",\"url\":").append(quote(m[2])).append(",\"isread\":").append(m[3]).append("}");
            }
        }
        reply(ex, "application/json", "{\"messages\":[" + out + "]}");
    }

    private static void markRead(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        synchronized (WebServer.class) {
            if ("1".equals(p.get("all")))
                for (String[] m : messages.getOrDefault(p.get("username"), new ArrayList<>())) m[3] = p.getOrDefault("isread", "1");
        }
        reply(ex, "application/json", "{\"status\":0,\"messages\":[]}");
    }

    /** A new 4-digit code for the user, drawn into a PNG. */
    private static void picture(HttpExchange ex) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (WebServer.class) {
            pictureCodes.put(params(ex).get("username"), code);
        }
        BufferedImage img = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) for (int y = 0; y < 36; y++) img.setRGB(x, y, 0xF0F0F0);
        for (int d = 0; d < 4; d++)
            for (int i = 0; i < 15; i++)
                if (FONT[code.charAt(d) - '0'].charAt(i) == '1')
                    for (int dx = 0; dx < 4; dx++) for (int dy = 0; dy < 4; dy++)
                        img.setRGB(10 + d * 22 + i % 3 * 4 + dx, 8 + i / 3 * 4 + dy, 0x203080);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        reply(ex, "image/png", png.toByteArray());
    }

    /** Saves each file part of the multipart upload under CRASH_DIR. */
    private static void crashLog(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        CRASH_DIR.mkdirs();
        for (String part : body.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1")))) {
            int head = part.indexOf("\r\n\r\n"), f = part.indexOf("filename=\"");
            if (head < 0 || f < 0 || f > head) continue;
            String name = new File(part.substring(f + 10, part.indexOf('"', f + 10))).getName();
            String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Files.write(new File(CRASH_DIR, name).toPath(), data.getBytes(StandardCharsets.ISO_8859_1));
        }
        reply(ex, "text/plain", "ok");
    }

    /** Query and form-encoded body parameters. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery(), body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : "" + c);
        return b.append('"').toString();
    }

    private static void reply(HttpExchange ex, String type, String body) throws IOException {
        reply(ex, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, String type, byte[] body) throws IOException {
        readAll(ex.getRequestBody());
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") || type.startsWith("text") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
