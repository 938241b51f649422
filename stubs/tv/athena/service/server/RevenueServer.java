// Stand-in for the revenue (gift and payment) server that the revenue SDK
// (com.yy.mobile.framework.revenuesdk) talks to: JSON packets {"cmd", "appId", "seq", "jsonMsg"}.
// Gifts cost the sender's balance and are refused without one, or come from the sender's bag (its
// awards); payments (billing) stay unpaid, so a new user has no balance.
package tv.athena.service.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Handlers of the revenue server, one small method per command. */
final class RevenueServer {
    static final String SERVER = "turnover";
    static final String FUNCTION = "im";
    /** The currency the app keeps balances in. */
    static final int CURRENCY = 1801;
    /** The type of gifts bought with the app's currency (recharged: the app offers a recharge when it runs out). */
    static final int PAID_GIFT = 2;
    /** The app's revenue app id (GiftServiceImpl's), which the unicasts name. */
    static final int APP_ID = 1801;
    /** Broadcast uri of a gift given in a room. */
    static final long URI_GIFT = 4042323043L;
    /** Broadcast uri of a gift combo that ended. */
    static final long URI_COMBO_FINISH = 4042392419L;
    /** Unicast uris (GiftServiceImpl.onUnicastData): gifts put in the bag; the wallet's and bag's new state. */
    static final long URI_BAG_ACQUIRE = 4042389603L;
    static final long URI_PACKAGE_WALLET = 4042390371L;
    /** How long a combo waits for its next hit (ms): the app's combo button stays 3 s after each hit. */
    static final long COMBO_INTERVAL = 4000L;

    /** result codes the revenue SDK reads: 1 success; -3 no money, -4 gift off sale, -6 not in the bag (GiftUIService). */
    static final int OK = 1;
    static final int NOT_ENOUGH = -3;
    static final int UNKNOWN_GIFT = -4;
    static final int NOT_IN_BAG = -6;
    static final int UNPAID = -500;

    private RevenueServer() {
    }

    static void register(StandInServer s) {
        s.onRaw(SERVER, FUNCTION, new StandInServer.RawHandler() {
            @Override
            public byte[] handle(byte[] request, StandInServer.Call call) throws Exception {
                return answer(new JSONObject(new String(request, StandardCharsets.UTF_8)), call);
            }
        });
    }

    static byte[] answer(JSONObject packet, StandInServer.Call call) throws JSONException {
        int cmd = packet.optInt("cmd");
        Object raw = packet.opt("jsonMsg");
        JSONObject req = raw instanceof JSONObject ? (JSONObject) raw : new JSONObject(raw == null ? "{}" : raw.toString());
        JSONObject reply;
        switch (cmd) {
            case 2001:
                reply = toInfo(req, call.world);
                break;
            case 2007:
            case 2009:
                reply = useItem(req, cmd == 2009, call);
                break;
            case 2010:
                reply = props(req, call.world);
                break;
            case 2012:
                reply = userProps(req, call.world);
                break;
            case 2048:
                reply = rankEntrance(req, call.world);
                break;
            case 1021:
                reply = productList(req);
                break;
            case 1022:
                reply = order(req);
                break;
            case 1023:
                reply = unpaid(req);
                break;
            case 1030:
                reply = base(req, OK, "");
                break;
            default:
                reply = base(req, -1, "unknown cmd " + cmd);
                break;
        }
        JSONObject out = new JSONObject();
        out.put("cmd", cmd);
        out.put("appId", packet.optInt("appId"));
        out.put("seq", packet.optString("seq"));
        out.put("jsonMsg", reply.toString());
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject base(JSONObject req, int result, String message) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("seq", req.optString("seq"));
        json.put("uid", req.optLong("uid"));
        json.put("appId", req.optInt("appId"));
        json.put("usedChannel", req.optInt("usedChannel"));
        json.put("result", result);
        json.put("message", message);
        return json;
    }

    /** The user's accounts: the balance in the app's currency. */
    static JSONObject toInfo(JSONObject req, World world) throws JSONException {
        JSONObject json = base(req, OK, "");
        json.put("accountList", accounts(world.user(req.optLong("uid"))));
        json.put("propsList", new JSONArray());
        json.put("accountPeriodList", new JSONArray());
        return json;
    }

    /**
     * Gives a gift: from the sender's bag only (cmd 2007), or from the bag first and the rest paid
     * from the balance (2009, auto-buy); pushed to the room, and the sender's new wallet to the sender.
     */
    static JSONObject useItem(JSONObject req, boolean autoBuy, StandInServer.Call call) throws JSONException {
        World world = call.world;
        int propsId = req.optInt("propsId");
        int count = req.optInt("count");
        long sender = req.optLong("senderUid", req.optLong("uid"));
        long receiver = req.optLong("recveruid");
        World.Gift gift = world.gifts.get(propsId);
        if (gift == null) {
            return base(req, UNKNOWN_GIFT, "unknown gift");
        }
        int inBag = world.user(sender).bag.getOrDefault(propsId, 0);
        if (!autoBuy && inBag < count) {
            return base(req, NOT_IN_BAG, "not enough in the bag");
        }
        World.Giving giving = world.give(sender, receiver, req.optLong("sid"), propsId, count, Math.min(inBag, count));
        if (giving == null) {
            return base(req, NOT_ENOUGH, "balance not enough");
        }
        JSONObject json = base(req, OK, "");
        for (String key : new String[]{"propsId", "count", "senderUid", "sendernickname", "recveruid",
                "recvernickname", "realRecveruid", "realRecvernickname", "expend"}) {
            json.put(key, req.opt(key) == null ? "" : req.opt(key));
        }
        pushGift(req, giving, call);
        pushWallet(call, sender);
        InterconnectHandlers.giftReceived(call, giving.to);
        return json;
    }

    /**
     * Pushes the gift to the room as the next hit of its combo (the same gift, sender, receiver and
     * room sent again before the last hit's interval ran out). When the interval after a hit runs out
     * with no hit following, the combo has ended: that hit is pushed again as the combo's finish.
     */
    private static void pushGift(JSONObject req, final World.Giving giving, final StandInServer.Call call) throws JSONException {
        final String key = giving.from + ":" + giving.to + ":" + giving.sid + ":" + giving.giftId;
        final Map<String, World.Giving> combos = call.world.combos;
        synchronized (combos) {
            World.Giving last = combos.get(key);
            giving.hits = last == null ? 1 : last.hits + 1;
            combos.put(key, giving);
        }
        JSONObject msg = new JSONObject();
        msg.put("props_id", giving.giftId);
        msg.put("props_count", giving.count);
        msg.put("used_channel", req.optInt("usedChannel"));
        msg.put("uid", giving.from);
        msg.put("user_nick_name", call.world.user(giving.from).nick);
        msg.put("recv_uid", giving.to);
        msg.put("recv_nick_name", call.world.user(giving.to).nick);
        msg.put("real_recv_uid", req.optLong("realRecveruid", giving.to));
        msg.put("real_recv_nick_name", req.optString("realRecvernickname", ""));
        msg.put("props_currency_amount", giving.amount);
        msg.put("used_time", giving.time / 1000L);
        // The sender's expand, with the combo as the app's parser reads it.
        JSONObject expand = new JSONObject(req.optString("expend", "").isEmpty() ? "{}" : req.optString("expend"));
        JSONObject combo = new JSONObject();
        combo.put("comboHits", giving.hits);
        combo.put("isFinishCombo", false);
        combo.put("intervalTime", COMBO_INTERVAL);
        msg.put("expand", expand.put("comboInfo", combo).toString());
        call.pushes.toRoomRaw(giving.sid, SERVER, FUNCTION, packet(URI_GIFT, req.optInt("usedChannel"), msg));
        combo.put("isFinishCombo", true);
        msg.put("expand", expand.toString());
        final byte[] finish = packet(URI_COMBO_FINISH, req.optInt("usedChannel"), msg);
        call.pushes.later(COMBO_INTERVAL, new Runnable() {
            @Override
            public void run() {
                synchronized (combos) {
                    if (combos.get(key) != giving) {
                        return;
                    }
                    combos.remove(key);
                }
                call.pushes.toRoomRaw(giving.sid, SERVER, FUNCTION, finish);
            }
        });
    }

    /** The user's new wallet (balance) and bag, to the user (a package-wallet update). */
    private static void pushWallet(StandInServer.Call call, long uid) throws JSONException {
        World.User user = call.world.user(uid);
        JSONObject msg = new JSONObject();
        msg.put("accountList", accounts(user));
        msg.put("propList", bag(user, "propId"));
        call.pushes.toUserRaw(uid, SERVER, FUNCTION, packet(URI_PACKAGE_WALLET, 0, msg));
    }

    /** Puts [count] of [gift] in the user's bag (an award); the user is told what came and what the bag holds. */
    static void award(StandInServer.Call call, long uid, World.Gift gift, int count) throws JSONException {
        call.world.user(uid).bag.merge(gift.id, count, Integer::sum);
        JSONObject prop = new JSONObject();
        prop.put("propId", gift.id);
        prop.put("propName", gift.name);
        prop.put("count", count);
        JSONObject msg = new JSONObject();
        msg.put("acquires", new JSONArray().put(prop));
        msg.put("acquireCount", count);
        call.pushes.toUserRaw(uid, SERVER, FUNCTION, packet(URI_BAG_ACQUIRE, 0, msg));
        pushWallet(call, uid);
    }

    /** A push packet as RevenueDataParser reads it. */
    private static byte[] packet(long uri, int channel, JSONObject msg) throws JSONException {
        JSONObject packet = new JSONObject();
        packet.put("appId", APP_ID);
        packet.put("channelId", channel);
        packet.put("uri", uri);
        packet.put("jsonMsg", msg.toString());
        return packet.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The user's account in the app's currency. */
    private static JSONArray accounts(World.User user) throws JSONException {
        JSONObject account = new JSONObject();
        account.put("currencyType", CURRENCY);
        account.put("amount", user.balance);
        account.put("freezed", 0);
        account.put("accountFrozen", 0);
        return new JSONArray().put(account);
    }

    /** What the user's bag holds, each gift as {idKey, "count"}. */
    private static JSONArray bag(World.User user, String idKey) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, Integer> held : user.bag.entrySet()) {
            if (held.getValue() > 0) {
                list.put(new JSONObject().put(idKey, held.getKey()).put("count", held.getValue()));
            }
        }
        return list;
    }

    /** The gift list, with a version that changes when the list does. */
    static JSONObject props(JSONObject req, World world) throws JSONException {
        JSONArray list = new JSONArray();
        for (World.Gift g : world.gifts.values()) {
            JSONObject gift = new JSONObject();
            gift.put("propsId", g.id);
            gift.put("name", g.name);
            gift.put("type", PAID_GIFT);
            gift.put("iconUrl", g.icon);
            gift.put("staticIcon", g.icon);
            gift.put("usedChannel", req.optInt("usedChannel"));
            JSONObject price = new JSONObject();
            price.put("currencyType", CURRENCY);
            price.put("currencyAmount", g.price);
            gift.put("pricingList", new JSONArray().put(price));
            gift.put("effectList", new JSONArray(g.effectList.toString()));
            list.put(gift);
        }
        String version = Integer.toHexString(list.toString().hashCode());
        JSONObject json = base(req, OK, "");
        json.put("liveCategoryId", req.optInt("liveCategoryId"));
        json.put("urlPrefix", "");
        json.put("md5Version", version);
        json.put("compressData", version.equals(req.optString("lastMd5Hash")) ? "" : list.toString());
        return json;
    }

    /** The gift bag: what the user holds of each gift. */
    static JSONObject userProps(JSONObject req, World world) throws JSONException {
        JSONObject json = base(req, OK, "");
        json.put("propsList", bag(world.user(req.optLong("uid")), "propsId"));
        return json;
    }

    /**
     * The top givers: in a voice room (a "Voice" board, uid = the room's sid) or to an anchor (uid),
     * over the last timeParam days (0: all time); size 0 means all.
     */
    static JSONObject rankEntrance(JSONObject req, World world) throws JSONException {
        int size = req.optInt("size", 0);
        boolean room = req.optString("code").contains("Voice");
        long id = req.optLong("uid");
        int days = req.optInt("timeParam", 0);
        long since = days > 0 ? world.now() - days * 24L * 3600_000L : 0L;
        List<Map.Entry<Long, Long>> totals = world.totals(true, room ? 0L : id, room ? id : 0L, since);
        JSONArray ranks = new JSONArray();
        for (int i = 0; i < totals.size() && (size <= 0 || i < size); i++) {
            World.User u = world.user(totals.get(i).getKey());
            JSONObject r = new JSONObject();
            r.put("uid", u.uid);
            r.put("nickName", u.nick);
            r.put("avatarUrl", u.avatar);
            r.put("rank", i + 1);
            r.put("value", totals.get(i).getValue());
            ranks.put(r);
        }
        JSONObject json = base(req, OK, "");
        json.put("rankList", ranks);
        return json;
    }

    /** The products on sale: what a balance could be charged with. */
    static JSONObject productList(JSONObject req) throws JSONException {
        JSONArray list = new JSONArray();
        int[] amounts = {60, 300, 980};
        for (int i = 0; i < amounts.length; i++) {
            JSONObject p = new JSONObject();
            p.put("cid", i + 1);
            p.put("productId", "coins_" + amounts[i]);
            p.put("name", amounts[i] + " coins");
            p.put("level", i + 1);
            p.put("srcCurrencySymbol", "USD");
            p.put("destAmount", amounts[i]);
            list.put(p);
        }
        JSONObject json = base(req, OK, "");
        json.put("productList", list);
        return json;
    }

    /** A charge order: placed, then the store takes (here: never takes) the payment for it. */
    static JSONObject order(JSONObject req) throws JSONException {
        JSONObject json = base(req, OK, "");
        json.put("orderId", "order-" + req.optLong("uid") + "-" + req.optString("seq"));
        return json;
    }

    /** Billing: no payment goes through, so nothing is charged. */
    static JSONObject unpaid(JSONObject req) throws JSONException {
        return base(req, UNPAID, "unpaid");
    }
}
