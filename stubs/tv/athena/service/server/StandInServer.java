// Stand-in for the app's servers (igame*, inaMsgCenter, the login server, the IM servers): one table of handlers, one
// per server and function, answering from the state in World. Plugged into the service channel
// tv.athena.service.api.SvcChannel through its Server seam.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import tv.athena.service.api.ServiceManager;
import tv.athena.service.api.SvcChannel;

/**
 * Decodes each request with the project's message classes, hands it to the handler registered for
 * its server and function, and encodes the handler's reply. A server or function without a
 * handler fails the call (the callback's onMessageFail).
 */
public final class StandInServer implements SvcChannel.Server {

    /** Makes an empty request message to decode into. */
    public interface Request<Q> {
        Q make();
    }

    /** Answers one decoded request. */
    public interface Handler<Q> {
        MessageNano handle(Q request, Call call) throws Exception;
    }

    /** Answers a request sent as bytes (not a message of the project). */
    public interface RawHandler {
        byte[] handle(byte[] request, Call call) throws Exception;
    }

    /** The server refuses the request (the caller's onMessageFail gets the reason). */
    public static final class Refused extends Exception {
        /** The server's result code that the base service channel reports (its srvResCode). */
        public final int code;

        public Refused(String reason) {
            this(com.yy.platform.baseservice.ConstCode.SrvResCode.SERVER_ERROR, reason);
        }

        public Refused(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    /** The context of one call: the state, the caller and the headers. */
    public static final class Call {
        public final World world;
        public final Map<String, String> headers;
        public final Pushes pushes;

        Call(World world, Map<String, String> headers, Pushes pushes) {
            this.world = world;
            this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
            this.pushes = pushes;
        }

        /** The caller: the uid bound to the channel, or the "uid" header. */
        public long self() {
            long uid = ServiceManager.getBindUid();
            if (uid == 0L && headers.containsKey("uid")) {
                try {
                    uid = Long.parseLong(headers.get("uid"));
                } catch (NumberFormatException ignored) {
                }
            }
            return uid;
        }

        /** The given uid, or the caller when it is 0 or less. */
        public long uidOr(long uid) {
            return uid > 0 ? uid : self();
        }
    }

    private static final class Route<Q> {
        final Request<Q> request;
        final Handler<Q> handler;

        Route(Request<Q> request, Handler<Q> handler) {
            this.request = request;
            this.handler = handler;
        }

        byte[] run(byte[] bytes, Call call) throws Exception {
            Q q = request.make();
            if (q instanceof MessageNano) {
                MessageNano.mergeFrom((MessageNano) q, bytes == null ? new byte[0] : bytes);
            }
            MessageNano reply = handler.handle(q, call);
            return reply == null ? new byte[0] : MessageNano.toByteArray(reply);
        }
    }

    private static StandInServer shared;

    private final World world;
    private final Pushes pushes;
    private final ImServer im = new ImServer();
    private final Map<String, Route<?>> routes = new LinkedHashMap<>();
    private final Map<String, RawHandler> rawRoutes = new LinkedHashMap<>();

    public StandInServer(World world) {
        this.world = world;
        this.pushes = new Pushes();
        Handlers.registerAll(this);
    }

    /** The server the app talks to, seeded once. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            shared = new StandInServer(World.seeded());
        }
        return shared;
    }

    /** Plugs the shared server into the channel. */
    public static StandInServer install() {
        StandInServer server = shared();
        SvcChannel.server = server;
        return server;
    }

    /** A fresh server from the seed (tests). */
    public static synchronized StandInServer reset() {
        shared = new StandInServer(World.seeded());
        return shared;
    }

    public World world() {
        return world;
    }

    /** Whether the user sends video to the rooms' media: the anchor of a live room, or either side of a connected link. */
    public synchronized boolean publishing(long uid) {
        World.Room room = world.roomOf(uid);
        World.Link link = world.link(uid);
        return room != null && room.live || link != null && link.state == 1;
    }

    public Pushes pushes() {
        return pushes;
    }

    public <Q> void on(String server, String function, Request<Q> request, Handler<Q> handler) {
        routes.put(server + "/" + function, new Route<>(request, handler));
    }

    public void onRaw(String server, String function, RawHandler handler) {
        rawRoutes.put(server + "/" + function, handler);
    }

    /** The "server/function" names that have a handler. */
    public Set<String> functions() {
        java.util.LinkedHashSet<String> all = new java.util.LinkedHashSet<>(routes.keySet());
        all.addAll(rawRoutes.keySet());
        return all;
    }

    public boolean handles(String server, String function) {
        String key = server + "/" + function;
        return routes.containsKey(key) || rawRoutes.containsKey(key) || im.handles(server, function);
    }

    @Override
    public synchronized byte[] call(String serverName, String functionName, byte[] request, Map<String, String> headers) throws Exception {
        String key = serverName + "/" + functionName;
        Call call = new Call(world, headers, pushes);
        Route<?> route = routes.get(key);
        if (route != null) {
            return route.run(request, call);
        }
        RawHandler raw = rawRoutes.get(key);
        if (raw != null) {
            return raw.handle(request == null ? new byte[0] : request, call);
        }
        if (im.handles(serverName, functionName)) {
            return im.call(serverName, functionName, request == null ? new byte[0] : request);
        }
        throw new UnsupportedOperationException("no handler for " + key);
    }
}
