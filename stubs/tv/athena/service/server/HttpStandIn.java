// Stand-in for the app's HTTP servers (the home feed host <bucket>-home.service.example and the other hosts the
// code names): a loopback server on an ephemeral port of 127.0.0.1 that the JVM's own proxy settings
// (http.proxyHost/https.proxyHost, read by okhttp's default ProxySelector) point every request at. Answers are
// computed from the stand-in server's state (World) and the request's query; the pictures of files.stand-in.example
// (rooms' covers, users' avatars) are drawn from it; a page without an answer gets 404.
// https requests arrive as CONNECT tunnels and are answered with the key of the certificate that the test device
// trusts (javax.net.ssl.trustStore); without such a key a tunnel is refused. The test device's store,
// src/test/resources/loopback-tls.p12 (password "loopback"), holds one self-signed key for the domains of
// src/test/resources/loopback-hosts, made with: keytool -genkeypair -keystore loopback-tls.p12 -storetype PKCS12
// -storepass loopback -alias stand-in -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=loopback stand-in"
// -ext SAN=dns:*.app.example,dns:*.example,dns:*.feedback.example,dns:*.platform.example,dns:*.portal.example,
// dns:*.reports.example,dns:*.revenue-portal.example,dns:*.service.example,dns:*.site.example,dns:*.sysop.example,
// dns:*.webapp.example
package tv.athena.service.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/** One thread per connection; each request reads the World under the stand-in server's lock. */
public final class HttpStandIn {
    /** The home feed's view type for a live show (voice rooms are IndexHandlers.HOME_VOICE_ROOM). */
    static final int HOME_HOT_LIVE = 1;

    private static ServerSocket socket;
    private static SSLContext tls;

    private HttpStandIn() {
    }

    /** Starts the server once and points the JVM's http and https proxies at it; returns its port. */
    public static synchronized int start() {
        if (socket == null) {
            try {
                socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new IllegalStateException("HTTP stand-in: cannot listen", e);
            }
            tls = deviceTrustedKey();
            daemon(HttpStandIn::acceptLoop, "http-stand-in");
        }
        String port = String.valueOf(socket.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        return socket.getLocalPort();
    }

    /** The key in the device's trust store (its certificate is the one the device trusts), or null. */
    private static SSLContext deviceTrustedKey() {
        String file = System.getProperty("javax.net.ssl.trustStore");
        if (file == null) {
            return null;
        }
        String pass = System.getProperty("javax.net.ssl.trustStorePassword", "");
        try (InputStream in = new FileInputStream(file)) {
            KeyStore store = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()));
            store.load(in, pass.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, pass.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            return null;
        }
    }

    private static void daemon(Runnable run, String name) {
        Thread t = new Thread(run, name);
        t.setDaemon(true);
        t.start();
    }

    private static void acceptLoop() {
        while (true) {
            try {
                final Socket client = socket.accept();
                daemon(() -> serve(client), "http-stand-in-call");
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Requests on one connection until it closes; a CONNECT turns it into a TLS tunnel to "this host". */
    private static void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String host = null;
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) {
                    return;
                }
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ENGLISH), h.substring(colon + 1).trim());
                    }
                }
                if ("CONNECT".equals(request[0])) {
                    if (tls == null || host != null) {
                        reply(out, 502, "{\"code\":502,\"message\":\"no tunnel\"}");
                        return;
                    }
                    host = request[1].substring(0, request[1].lastIndexOf(':'));
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                    secure.setUseClientMode(false);
                    in = secure.getInputStream();
                    out = secure.getOutputStream();
                    continue;
                }
                int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (int i = 0, b; i < length && (b = in.read()) >= 0; i++) {
                    body.write(b);
                }
                URI uri = URI.create(host == null ? request[1] : "https://" + host + request[1]);
                answer(request[0], uri, headers, body.toByteArray(), out);
            }
        } catch (IOException ignored) {
            // the caller went away
        }
    }

    /** The answer to one request: method, address, headers (names in lower case) and the request's body. */
    private static void answer(String method, URI uri, Map<String, String> headers, byte[] content, OutputStream out)
            throws IOException {
        Map<String, String> query = query(uri.getRawQuery());
        String body = null;
        byte[] picture = null;
        StandInServer server = StandInServer.shared();
        synchronized (server) {
            if ("/5.0/index/getIndexView".equals(uri.getPath())) {
                body = indexView(server.world(), query);
            } else if ("files.stand-in.example".equals(uri.getHost())) {
                picture = picture(server.world(), uri);
            }
        }
        if (picture != null) {
            reply(out, 200, "image/png", picture);
        } else if (body == null) {
            reply(out, 404, "{\"code\":404,\"message\":\"no such page\"}");
        } else {
            reply(out, 200, body);
        }
    }

    /**
     * The home feed: the banners, then the live rooms (most watched first; voice rooms as view type 7, other
     * live rooms as 1), one LiveInfo per item, paged by offset and count.
     */
    static String indexView(World w, Map<String, String> query) {
        JsonArray items = new JsonArray();
        if (!w.banners.isEmpty()) {
            items.add(Views.section(IndexHandlers.HOME_BANNERS, null, null, null, Views.banners(w).toString()));
        }
        for (World.Room room : w.liveRooms(0, 0)) {
            int viewType = room.liveType == World.LIVE_VOICE ? IndexHandlers.HOME_VOICE_ROOM : HOME_HOT_LIVE;
            JsonObject item = Views.section(viewType, null, null, null, Views.liveInfo(w, room).toString());
            item.addProperty("id", room.sid);
            items.add(item);
        }
        int offset = Math.max(0, number(query.get("offset"), 0));
        int count = Math.max(0, number(query.get("count"), 20));
        JsonArray page = new JsonArray();
        for (int i = offset; i < items.size() && i < offset + count; i++) {
            page.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("indexViewList", page);
        data.addProperty("isPopup", false);
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("message", "success");
        result.add("data", data);
        return result.toString();
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                query.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void reply(OutputStream out, int code, String json) throws IOException {
        reply(out, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(OutputStream out, int code, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /**
     * The picture at a room's cover or a user's avatar address, drawn here: a 64x64 PNG in a colour of
     * the room's or user's id; null for an address that no room or user has.
     */
    static byte[] picture(World w, URI uri) throws IOException {
        String address = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
        long id = -1;
        for (World.Room room : w.rooms.values()) {
            if (address.equals(room.cover)) {
                id = room.sid;
            }
        }
        for (World.User user : w.users.values()) {
            if (address.equals(user.avatar)) {
                id = user.uid;
            }
        }
        if (id < 0) {
            return null;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = (int) (id * 2654435761L) & 0xFFFFFF;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** One header line (CRLF stripped) read byte by byte, so nothing after it is consumed; null at the end. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return b < 0 && line.size() == 0 ? null : line.toString("ISO-8859-1");
    }
}
