// Stand-in for the app's servers: the state they answer from (users, rooms, categories, follows, seats,
// chat, messages, gifts and balances, ranks, feedback, bugs, uploaded files), seeded from seed.json beside this file.
package tv.athena.service.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The servers' state. Not thread-safe: {@link StandInServer} serialises the calls. */
public final class World {

    /** Live types as the app names them. */
    public static final int LIVE_GAME = 4352;
    public static final int LIVE_SHOW = 4608;
    public static final int LIVE_VOICE = 5120;

    public static final class User {
        public long uid;
        public String nick = "";
        public String avatar = "";
        public int sex;
        public String country = "";
        public String sign = "";
        public String birthday = "";
        public String location = "";
        public String notice = "";
        public int updateNickCount;
        public int level;
        public int vipLevel;
        /** When the noble level (vipLevel) ends; a seed noble lasts 30 days from the server's start. */
        public long vipExpire;
        public String mobile = "";
        public String bucket = "";
        public long balance;
        public Map<String, String> props = new LinkedHashMap<>();
        /** The gift bag: gift id -> how many the user holds (given as awards, sent without coins). */
        public Map<Integer, Integer> bag = new LinkedHashMap<>();
        public boolean registered;
    }

    public static final class Seat {
        /** Mic/seat status as the app reads it: free or taken. */
        public static final int FREE = 0;
        public static final int TAKEN = 1;

        public int index;
        public long uid;
        public boolean locked;
        /** The seat's microphone is turned off by the owner. */
        public boolean banned;
        public long heartbeat;
        /** The device the holder took the seat from. */
        public String hdid = "";
    }

    public static final class Chat {
        public long uid;
        public String text;
        public long time;
    }

    public static final class Room {
        public long sid;
        public long owner;
        public String title = "";
        public String cover = "";
        public int category;
        public int liveType = LIVE_SHOW;
        public boolean live;
        public String password = "";
        public String notice = "";
        public int seatCount = 8;
        public String language = "";
        public String region = "";
        public long liveStart;
        public long liveHeartbeat;
        /** Sequence number of the mic/seat pushes. */
        public long micSeq;
        public final LinkedHashSet<Long> audience = new LinkedHashSet<>();
        public final Map<Long, Integer> managers = new LinkedHashMap<>();
        public final Set<Long> textBanned = new LinkedHashSet<>();
        public final Set<Long> kicked = new LinkedHashSet<>();
        public final List<Seat> seats = new ArrayList<>();
        public final List<Chat> chat = new ArrayList<>();
        public final List<Long> micQueue = new ArrayList<>();
    }

    public static final class Category {
        public int id;
        public String name = "";
        public String icon = "";
        public int liveType = LIVE_SHOW;
    }

    public static final class Gift {
        public int id;
        public String name = "";
        public String icon = "";
        public long price;
        /** The stream-light levels: from a total price of value on, level shows for displayTime ms on effectUrls. */
        public com.google.gson.JsonArray effectList = new com.google.gson.JsonArray();
    }

    public static final class Game {
        public int id;
        public String name = "";
        public String icon = "";
        public String url = "";
        /** The package's version; the app keeps one unpacked directory per name and version. */
        public String version = "";
    }

    public static final class Banner {
        public int id;
        public String image = "";
        public String link = "";
        public String title = "";
    }

    public static final class Message {
        public long id;
        public long uid;
        public int type;
        public String title = "";
        public String content = "";
        public long time;
        public boolean read;
        /** Where opening the notice leads (MsgCenter.Redirect's type and url): its own detail page. */
        public int redirectType = 1;
        public String redirectUrl = "hamo://msgcenter/detail";
    }

    /** One gift given: what the ranks and the revenue statistics are computed from. */
    public static final class Giving {
        public long from;
        public long to;
        public long sid;
        public int giftId;
        public int count;
        public long amount;
        public long time;
        public String txId = "";
        public boolean thanked;
        /** Which hit of its combo (the same gift, sender, receiver and room sent again within the interval) this is. */
        public int hits;
    }

    /** A link between two anchors' rooms (interconnect / PK). */
    public static final class Link {
        public long id;
        public long fromUid;
        public long toUid;
        /** 0 invited, 1 connected, 2 closed. */
        public int state;
        public long started;
        public long heartbeat;
        public long ended;
        public boolean pk;
        /** An anchor and a viewer of its room (same-room link). */
        public boolean sameRoom;
    }

    /** A feedback the feedback host took: its form fields (the "nyy" JSON) and its files (name -> bytes). */
    public static final class Feedback {
        public long id;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
    }

    /** A bug filed with the bug tracker (a leak report); reports counts how often it was reported. */
    public static final class Bug {
        public long id;
        public String key = "";
        public String summary = "";
        public String environment = "";
        public String description = "";
        public String priority = "4";
        public int reports;
        public boolean closed;
    }

    /** The seed file's shape. */
    static final class Seed {
        List<User> users = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Gift> gifts = new ArrayList<>();
        List<Game> games = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<String> hotWords = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        Map<String, List<Long>> follows = new HashMap<>();
        Map<String, Map<String, String>> nobleNames = new HashMap<>();
        Map<String, String> config = new HashMap<>();
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Room> rooms = new LinkedHashMap<>();
    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    public final List<Game> games = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<String> hotWords = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** The files uploaded to the stand-in's file host (FILES_HOST), by path: what HttpStandIn keeps and serves. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** uid -> the anchors (uids) the user follows, in follow order. */
    public final Map<Long, LinkedHashSet<Long>> follows = new HashMap<>();
    /** When each follow ("uid:target") began. */
    public final Map<String, Long> followTimes = new HashMap<>();
    public final List<Giving> givings = new ArrayList<>();
    /** The open gift combos (sender:receiver:room:gift -> the last hit); guarded by itself, as a combo ends on the main thread. */
    public final Map<String, Giving> combos = new HashMap<>();
    public final List<Link> links = new ArrayList<>();
    /** Noble level -> language -> the level's name. */
    public final Map<String, Map<String, String>> nobleNames = new LinkedHashMap<>();
    /** Common settings (e.g. the rooms' system notice). */
    public final Map<String, String> config = new LinkedHashMap<>();
    /** Login tokens handed out: token -> uid. */
    public final Map<String, Long> tokens = new HashMap<>();
    /** Third-party accounts: channel + ":" + open id -> uid. */
    public final Map<String, Long> thirdAccounts = new HashMap<>();
    /** The SMS codes last sent to each phone (what its owner reads from the message): phone -> code. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Feedback sent to the feedback host, oldest first. */
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** Bugs filed with the bug tracker, oldest first. */
    public final List<Bug> bugs = new ArrayList<>();

    private long nextId = 1000;
    private long clock;

    /** The state from the seed file beside this class. */
    public static World seeded() {
        World world = new World();
        world.load(readSeed());
        return world;
    }

    private static Seed readSeed() {
        Reader reader = null;
        try {
            InputStream in = World.class.getResourceAsStream("seed.json");
            if (in == null) {
                File file = new File(System.getProperty("user.dir"), "stubs/tv/athena/service/server/seed.json");
                in = new FileInputStream(file);
            }
            reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            Seed seed = new Gson().fromJson(reader, Seed.class);
            return seed == null ? new Seed() : seed;
        } catch (IOException ex) {
            throw new IllegalStateException("stand-in server: cannot read seed.json", ex);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    void load(Seed seed) {
        for (User u : seed.users) {
            if (u.props == null) {
                u.props = new LinkedHashMap<>();
            }
            u.registered = true;
            if (u.vipLevel > 0 && u.vipExpire == 0) {
                u.vipExpire = now() + 30L * 24 * 3600_000L;
            }
            users.put(u.uid, u);
            nextId = Math.max(nextId, u.uid + 1);
        }
        for (Room r : seed.rooms) {
            Room room = newRoom(r.sid, r.owner);
            room.title = r.title;
            room.cover = r.cover;
            room.category = r.category;
            room.liveType = r.liveType;
            room.live = r.live;
            room.password = r.password == null ? "" : r.password;
            room.notice = r.notice == null ? "" : r.notice;
            room.language = r.language == null ? "" : r.language;
            room.region = r.region == null ? "" : r.region;
            room.seatCount = r.seatCount > 0 ? r.seatCount : 8;
            room.liveStart = room.live ? now() : 0;
            resizeSeats(room);
            nextId = Math.max(nextId, r.sid + 1);
        }
        for (Category c : seed.categories) {
            categories.put(c.id, c);
        }
        for (Gift g : seed.gifts) {
            gifts.put(g.id, g);
        }
        games.addAll(seed.games);
        banners.addAll(seed.banners);
        hotWords.addAll(seed.hotWords);
        for (Message m : seed.messages) {
            m.time = m.time == 0 ? now() : m.time;
            messages.add(m);
            nextId = Math.max(nextId, m.id + 1);
        }
        for (Map.Entry<String, List<Long>> f : seed.follows.entrySet()) {
            follows.put(Long.parseLong(f.getKey()), new LinkedHashSet<>(f.getValue()));
        }
        if (seed.nobleNames != null) {
            nobleNames.putAll(seed.nobleNames);
        }
        if (seed.config != null) {
            config.putAll(seed.config);
        }
    }

    // ---- time and ids ----

    public long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    public long newId() {
        return ++nextId;
    }

    // ---- users ----

    /** The user with this uid; a user not seen before is made, with no balance. */
    public User user(long uid) {
        User u = users.get(uid);
        if (u == null) {
            u = new User();
            u.uid = uid;
            u.nick = String.valueOf(uid);
            users.put(uid, u);
        }
        return u;
    }

    public boolean knows(long uid) {
        return users.containsKey(uid);
    }

    /** Users whose nick contains the keyword (case-insensitive), or whose uid is the keyword. */
    public List<User> findUsers(String keyword) {
        List<User> found = new ArrayList<>();
        String key = norm(keyword);
        if (key.isEmpty()) {
            return found;
        }
        for (User u : users.values()) {
            if (norm(u.nick).contains(key) || String.valueOf(u.uid).equals(key)) {
                found.add(u);
            }
        }
        return found;
    }

    // ---- rooms ----

    public Room newRoom(long sid, long owner) {
        Room room = new Room();
        room.sid = sid;
        room.owner = owner;
        rooms.put(sid, room);
        resizeSeats(room);
        return room;
    }

    public Room room(long sid) {
        return rooms.get(sid);
    }

    /** The room an anchor owns, or null. */
    public Room roomOf(long owner) {
        for (Room r : rooms.values()) {
            if (r.owner == owner) {
                return r;
            }
        }
        return null;
    }

    /** The anchor's room, made (not live) when the anchor has none. */
    public Room ownRoom(long owner, int liveType) {
        Room room = roomOf(owner);
        if (room == null) {
            room = newRoom(newId(), owner);
            room.liveType = liveType;
            room.title = user(owner).nick;
        }
        return room;
    }

    public void resizeSeats(Room room) {
        while (room.seats.size() < room.seatCount) {
            Seat s = new Seat();
            s.index = room.seats.size();
            room.seats.add(s);
        }
        while (room.seats.size() > room.seatCount) {
            room.seats.remove(room.seats.size() - 1);
        }
    }

    /** Live rooms, most watched first; liveType 0 means any, category 0 any. */
    public List<Room> liveRooms(int liveType, int category) {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.live && (liveType == 0 || r.liveType == liveType) && (category == 0 || r.category == category)) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<Room>() {
            @Override
            public int compare(Room a, Room b) {
                return Integer.compare(b.audience.size(), a.audience.size());
            }
        });
        return list;
    }

    /** Rooms whose title or owner's nick contains the keyword, or whose id is the keyword. */
    public List<Room> findRooms(String keyword) {
        List<Room> found = new ArrayList<>();
        String key = norm(keyword);
        if (key.isEmpty()) {
            return found;
        }
        for (Room r : rooms.values()) {
            if (norm(r.title).contains(key) || norm(user(r.owner).nick).contains(key) || String.valueOf(r.sid).equals(key)) {
                found.add(r);
            }
        }
        return found;
    }

    /** Adds the user to the room's audience; false when the room refuses (kicked, wrong password). */
    public boolean enter(Room room, long uid, String password) {
        if (room.kicked.contains(uid)) {
            return false;
        }
        if (!room.password.isEmpty() && room.owner != uid && !room.password.equals(password == null ? "" : password)) {
            return false;
        }
        for (Room other : rooms.values()) {
            if (other != room) {
                leave(other, uid);
            }
        }
        room.audience.add(uid);
        return true;
    }

    public void leave(Room room, long uid) {
        room.audience.remove(uid);
        for (Seat s : room.seats) {
            if (s.uid == uid) {
                s.uid = 0;
            }
        }
        room.micQueue.remove(uid);
    }

    public Seat seatOf(Room room, long uid) {
        for (Seat s : room.seats) {
            if (s.uid == uid) {
                return s;
            }
        }
        return null;
    }

    public Seat seat(Room room, int index) {
        return index >= 0 && index < room.seats.size() ? room.seats.get(index) : null;
    }

    /**
     * The user's role in the room as the app reads it (UserRole): the owner 1 (a live room's anchor)
     * or 4 (a voice room's creator), the manager's role, else 0.
     */
    public int role(Room room, long uid) {
        if (room.owner == uid) {
            return room.liveType == LIVE_VOICE ? 4 : 1;
        }
        Integer role = room.managers.get(uid);
        return role == null ? 0 : role;
    }

    // ---- categories ----

    public List<Category> categories(int liveType) {
        List<Category> list = new ArrayList<>();
        for (Category c : categories.values()) {
            if (liveType == 0 || c.liveType == liveType) {
                list.add(c);
            }
        }
        return list;
    }

    public String categoryName(int id) {
        Category c = categories.get(id);
        return c == null ? "" : c.name;
    }

    // ---- follows ----

    public Set<Long> follows(long uid) {
        LinkedHashSet<Long> set = follows.get(uid);
        if (set == null) {
            set = new LinkedHashSet<>();
            follows.put(uid, set);
        }
        return set;
    }

    public boolean follow(long uid, long target, boolean on) {
        if (uid == target) {
            return false;
        }
        if (on && follows(uid).add(target)) {
            followTimes.put(uid + ":" + target, now());
            return true;
        }
        return !on && follows(uid).remove(target);
    }

    /** How many users began following the target since the time. */
    public int newFans(long target, long since) {
        int n = 0;
        for (Map.Entry<String, Long> f : followTimes.entrySet()) {
            if (f.getKey().endsWith(":" + target) && f.getValue() >= since
                    && isFollowing(Long.parseLong(f.getKey().substring(0, f.getKey().indexOf(':'))), target)) {
                n++;
            }
        }
        return n;
    }

    public boolean isFollowing(long uid, long target) {
        return follows(uid).contains(target);
    }

    /** How many users follow the target. */
    public int fans(long target) {
        int n = 0;
        for (Set<Long> set : follows.values()) {
            if (set.contains(target)) {
                n++;
            }
        }
        return n;
    }

    /** Anchors the user does not follow yet, with a live room first; page numbers start at 1. */
    public List<Room> recommend(long uid, int pageNo, int pageSize) {
        List<Room> list = new ArrayList<>();
        for (Room r : liveRooms(0, 0)) {
            if (r.owner != uid && !isFollowing(uid, r.owner)) {
                list.add(r);
            }
        }
        return page(list, pageNo, pageSize);
    }

    // ---- messages (message centre) ----

    public List<Message> messages(long uid, int type) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.uid == uid && (type == 0 || m.type == type)) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    public int unread(long uid, int type) {
        int n = 0;
        for (Message m : messages(uid, type)) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    public Message postMessage(long uid, int type, String title, String content) {
        Message m = new Message();
        m.id = newId();
        m.uid = uid;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = now();
        messages.add(m);
        return m;
    }

    // ---- gifts, balances, ranks ----

    /**
     * Gives a gift: [fromBag] of them from the sender's bag, the rest paid from the balance; refused
     * (null) when the balance does not cover the rest.
     */
    public Giving give(long from, long to, long sid, int giftId, int count, int fromBag) {
        Gift gift = gifts.get(giftId);
        if (gift == null || count <= 0) {
            return null;
        }
        long amount = gift.price * count;
        long paid = gift.price * (count - fromBag);
        User sender = user(from);
        if (sender.balance < paid) {
            return null;
        }
        sender.balance -= paid;
        if (fromBag > 0) {
            sender.bag.put(giftId, sender.bag.get(giftId) - fromBag);
        }
        Giving g = new Giving();
        g.from = from;
        g.to = to;
        g.sid = sid;
        g.giftId = giftId;
        g.count = count;
        g.amount = amount;
        g.time = now();
        g.txId = "tx" + newId();
        givings.add(g);
        return g;
    }

    public Giving giving(String txId) {
        for (Giving g : givings) {
            if (g.txId.equals(txId)) {
                return g;
            }
        }
        return null;
    }

    /**
     * Totals given since [since], keyed by the giver (byGiver) or by the receiver, for givings that
     * match the receiver (0 any) and the room (0 any); largest first.
     */
    public List<Map.Entry<Long, Long>> totals(boolean byGiver, long to, long sid, long since) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (Giving g : givings) {
            if (g.time >= since && (to == 0 || g.to == to) && (sid == 0 || g.sid == sid)) {
                long key = byGiver ? g.from : g.to;
                Long old = sums.get(key);
                sums.put(key, (old == null ? 0 : old) + g.amount);
            }
        }
        List<Map.Entry<Long, Long>> list = new ArrayList<>(sums.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<Long, Long>>() {
            @Override
            public int compare(Map.Entry<Long, Long> a, Map.Entry<Long, Long> b) {
                return Long.compare(b.getValue(), a.getValue());
            }
        });
        return list;
    }

    /** What the user gave in the last [days] days. */
    public long given(long uid, int days) {
        long since = now() - days * 24L * 3600_000L;
        long sum = 0;
        for (Giving g : givings) {
            if (g.from == uid && g.time >= since) {
                sum += g.amount;
            }
        }
        return sum;
    }

    /** What the receiver got in total (optionally in one room, since a time). */
    public long received(long to, long sid, long since) {
        long sum = 0;
        for (Giving g : givings) {
            if (g.to == to && (sid == 0 || g.sid == sid) && g.time >= since) {
                sum += g.amount;
            }
        }
        return sum;
    }

    // ---- links between anchors ----

    /** The user's last ended link, or null. */
    public Link lastLink(long uid) {
        Link last = null;
        for (Link l : links) {
            if (l.state == 2 && (l.fromUid == uid || l.toUid == uid) && (last == null || l.ended > last.ended)) {
                last = l;
            }
        }
        return last;
    }

    public Link link(long uid) {
        for (Link l : links) {
            if (l.state != 2 && (l.fromUid == uid || l.toUid == uid)) {
                return l;
            }
        }
        return null;
    }

    // ---- helpers ----

    public static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return list;
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    public static <T> List<T> slice(List<T> list, int start, int size) {
        int from = Math.max(0, start);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        int to = size <= 0 ? list.size() : Math.min(list.size(), from + size);
        return new ArrayList<>(list.subList(from, to));
    }

    static String norm(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
