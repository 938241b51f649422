// Stand-in for the app's HTTP servers (the home feed host <bucket>-home.service.example and the other hosts the
// code names): a loopback server on an ephemeral port of 127.0.0.1 that the JVM's own proxy settings
// (http.proxyHost/https.proxyHost, read by okhttp's default ProxySelector) point every request at. Answers are
// computed from the stand-in server's state (World) and the request's query; the pictures of files.stand-in.example
// (rooms' covers, users' avatars) are drawn from it; a page without an answer gets 404.
// The feedback host (receiver.feedback.example, /userFeedback) and the bug tracker (bugs.example, /rest/api/...) keep
// the feedback and the bugs they take in that state.
// A seed game's package url (files.stand-in.example) answers with that game's package: a zip made here holding the
// entry page (index.html) that the app unpacks and starts.
// The file host (FILES_HOST) is the object store that upload credentials (ossSts) point at: a PUT there keeps the
// object in World.files under its path, and a GET of that path serves it back.
// https requests arrive as CONNECT tunnels and are answered with the key of the certificate that the test device
// trusts (javax.net.ssl.trustStore); without such a key a tunnel is refused. The test device's store,
// src/test/resources/loopback-tls.p12 (password "loopback"), holds one self-signed key for the domains of
// src/test/resources/loopback-hosts, made with: keytool -genkeypair -keystore loopback-tls.p12 -storetype PKCS12
// -storepass loopback -alias stand-in -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=loopback stand-in"
// -ext SAN=dns:*.app.example,dns:*.example,dns:*.feedback.example,dns:*.platform.example,dns:*.portal.example,
// dns:*.reports.example,dns:*.revenue-portal.example,dns:*.service.example,dns:*.site.example,dns:*.sysop.example,
// dns:*.webapp.example
// The files of files.stand-in.example are those under src/test/resources/files.stand-in.example (a filter package).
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import tv.athena.service.api.SvcChannel;

/** One thread per connection; each request reads the World under the stand-in server's lock. */
public final class HttpStandIn {
    /** The home feed's view type for a live show (voice rooms are IndexHandlers.HOME_VOICE_ROOM). */
    static final int HOME_HOT_LIVE = 1;
    /** The stand-in servers' own name for the files they serve (src/test/resources/loopback-hosts). */
    static final String FILES_HOST = "files.stand-in.example";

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
        // The state of the server that the app's channel is plugged into, where the app reads and stores what it sends.
        StandInServer server = SvcChannel.server instanceof StandInServer ? (StandInServer) SvcChannel.server : StandInServer.shared();
        if (FILES_HOST.equals(uri.getHost()) && file(server, method, uri, content, out)) {
            return;
        }
        Map<String, String> query = query(uri.getRawQuery());
        String body = null;
        synchronized (server) {
            if ("/5.0/index/getIndexView".equals(uri.getPath())) {
                body = indexView(server.world(), query);
            }
            if ("POST".equals(method) && "/userFeedback".equals(uri.getPath())) {
                body = userFeedback(server.world(), headers.get("content-type"), content);
            }
            if (uri.getPath().startsWith("/rest/api/")) {
                body = bugTracker(server.world(), method, uri.getPath(), new String(content, StandardCharsets.UTF_8));
            }
            World.Game game = gameOf(server.world(), uri);
            if (game != null) {
                reply(out, 200, "application/zip", gamePackage(game));
                return;
            }
        }
        if (body == null) {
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
        return success(data);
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
     * The feedback host's upload: a multipart form whose text fields (the feedback's "nyy" JSON) and files (the
     * zipped logs and pictures) are kept in the World as one feedback; answers its id.
     */
    static String userFeedback(World w, String type, byte[] content) {
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        String all = new String(content, StandardCharsets.ISO_8859_1);
        World.Feedback feedback = new World.Feedback();
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] data = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = disposition(head, "name");
            String file = disposition(head, "filename");
            if (file != null) {
                feedback.files.put(file, data);
            } else if (name != null) {
                feedback.fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
        feedback.id = w.newId();
        w.feedbacks.add(feedback);
        JsonObject data = new JsonObject();
        data.addProperty("id", feedback.id);
        return success(data);
    }

    /** The app servers' answer to a call that went through: code 0, "success" and its data. */
    private static String success(JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("message", "success");
        result.add("data", data);
        return result.toString();
    }

    /** A parameter (name="...") of a part's Content-Disposition header, or null. */
    private static String disposition(String head, String parameter) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + parameter + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /**
     * The bug tracker (bugs.example): a search for the open bugs whose environment holds the query's
     * "environment ~ '...'" text, a new bug filed (POST .../issue), a bug's fields updated (PUT .../issue/KEY).
     */
    static String bugTracker(World w, String method, String path, String content) {
        JsonObject request = content.isEmpty() ? new JsonObject() : new com.google.gson.JsonParser().parse(content).getAsJsonObject();
        JsonObject fields = request.has("fields") && request.get("fields").isJsonObject() ? request.getAsJsonObject("fields") : new JsonObject();
        JsonObject result = new JsonObject();
        if ("POST".equals(method) && path.endsWith("/search")) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("environment ~ '([^']*)'")
                    .matcher(request.has("jql") ? request.get("jql").getAsString() : "");
            String environment = m.find() ? m.group(1) : "";
            JsonArray issues = new JsonArray();
            for (World.Bug bug : w.bugs) {
                if (!bug.closed && bug.environment.contains(environment)) {
                    JsonObject priority = new JsonObject();
                    priority.addProperty("id", bug.priority);
                    JsonObject found = new JsonObject();
                    found.add("priority", priority);
                    found.addProperty("customfield_11602", bug.reports);
                    JsonObject issue = new JsonObject();
                    issue.addProperty("id", String.valueOf(bug.id));
                    issue.addProperty("key", bug.key);
                    issue.add("fields", found);
                    issues.add(issue);
                }
            }
            result.addProperty("total", issues.size());
            result.add("issues", issues);
        } else if ("POST".equals(method) && path.endsWith("/issue")) {
            World.Bug bug = new World.Bug();
            bug.id = w.newId();
            bug.key = "LEAK-" + bug.id;
            bug.summary = fields.has("summary") ? fields.get("summary").getAsString() : "";
            bug.environment = fields.has("environment") ? fields.get("environment").getAsString() : "";
            bug.description = fields.has("description") ? fields.get("description").getAsString() : "";
            bug.priority = fields.has("priority") ? fields.getAsJsonObject("priority").get("id").getAsString() : "4";
            w.bugs.add(bug);
            result.addProperty("id", String.valueOf(bug.id));
            result.addProperty("key", bug.key);
        } else if ("PUT".equals(method) && path.contains("/issue/")) {
            String key = path.substring(path.lastIndexOf('/') + 1);
            World.Bug bug = null;
            for (World.Bug b : w.bugs) {
                if (b.key.equals(key)) {
                    bug = b;
                }
            }
            if (bug == null) {
                return null;
            }
            if (fields.has("customfield_11602")) {
                bug.reports = fields.get("customfield_11602").getAsInt();
            }
            if (fields.has("priority")) {
                bug.priority = fields.getAsJsonObject("priority").get("id").getAsString();
            }
        } else {
            return null;
        }
        return result.toString();
    }

    /** The seed game whose package url (host and path) this is, or null. */
    private static World.Game gameOf(World w, URI uri) {
        for (World.Game g : w.games) {
            URI url = URI.create(g.url);
            if (url.getHost().equalsIgnoreCase(uri.getHost()) && url.getPath().equals(uri.getPath())) {
                return g;
            }
        }
        return null;
    }

    /**
     * The game's package as the app unpacks it: a web-mobile folder with the entry page, which names the game, its
     * id and its version. A Range asked for is not honoured: the whole package comes back with 200.
     */
    private static byte[] gamePackage(World.Game g) throws IOException {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + g.name + "</title></head>\n"
                + "<body data-game-id=\"" + g.id + "\" data-version=\"" + g.version + "\"><canvas id=\"GameCanvas\"></canvas></body></html>\n";
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("web-mobile/index.html"));
            out.write(page.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    /**
     * The file host: its own files (src/test/resources/files.stand-in.example), then an object store (a PUT keeps the
     * body under the path, answered 200 as the object store answers an upload; a GET serves a kept file), then the
     * pictures of the seed's covers and avatars; false when none of them answers.
     */
    private static boolean file(StandInServer server, String method, URI uri, byte[] content, OutputStream out)
            throws IOException {
        String path = uri.getPath();
        try (InputStream own = HttpStandIn.class.getResourceAsStream("/" + FILES_HOST + path)) {
            if (own != null) {
                reply(out, 200, "application/octet-stream", own.readAllBytes());
                return true;
            }
        }
        boolean put = "PUT".equals(method);
        byte[] kept;
        byte[] picture = null;
        synchronized (server) {
            if (put) {
                server.world().files.put(path, content);
            }
            kept = put || "GET".equals(method) ? server.world().files.get(path) : null;
            if (kept == null) {
                picture = picture(server.world(), uri);
            }
        }
        if (kept != null) {
            reply(out, 200, "application/octet-stream", put ? new byte[0] : kept);
        } else if (picture != null) {
            reply(out, 200, "image/png", picture);
        } else {
            return false;
        }
        return true;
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
