/*
 * Routes the revenue server's traffic to listeners registered per app id. Each incoming answer,
 * unicast or broadcast is decoded from UTF-8 JSON, its appId is read from the packet, and it is
 * handed to every receiver of that app id in turn. Answers keep their jsonMsg as text for the
 * response classes to parse later, while pushes get it as a JSONObject. Transport failures skip
 * decoding and go straight to the receivers through onRequestError.
 */
package com.yy.mobile.framework.revenuesdk.baseapi.data;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageBroadcast;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageResponse;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageUnicast;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns the bytes that come back from the revenue server into messages and hands them to the
 * receivers registered for their app id.
 *
 * Wire format (UTF-8 JSON): an answer is {"cmd", "appId", "seq", "jsonMsg"}; a unicast or a
 * broadcast is {"appId", "channelId", "uri", "jsonMsg"}, where jsonMsg is the content as JSON text.
 */
public class RevenueDataParser {

    private static final String TAG = "RevenueDataParser";

    public static final RevenueDataParser INSTANCE = new RevenueDataParser();

    /**
     * The lists are copy-on-write, so a receiver can add or remove receivers while a dispatch loop
     * runs; the loop keeps iterating the list as it was when the loop started.
     */
    private final Map<Integer, List<IRevenueDataReceiver>> mReceivers = new ConcurrentHashMap<>();

    private RevenueDataParser() {
    }

    public void addDataReceiver(int appId, IRevenueDataReceiver receiver) {
        // The lock makes get-then-put one step, so two first adds for the same app id cannot each
        // create a list and lose one receiver.
        synchronized (mReceivers) {
            List<IRevenueDataReceiver> list = mReceivers.get(appId);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                mReceivers.put(appId, list);
            }
            if (!list.contains(receiver)) {
                list.add(receiver);
            }
        }
    }

    public void removeDataReceiver(int appId, IRevenueDataReceiver receiver) {
        // No lock is taken here because removal happens on the thread-safe list itself; a list
        // emptied this way stays in the map.
        List<IRevenueDataReceiver> list = mReceivers.get(appId);
        if (list != null) {
            list.remove(receiver);
        }
    }

    private List<IRevenueDataReceiver> receiversOf(int appId) {
        List<IRevenueDataReceiver> list = mReceivers.get(appId);
        if (list == null || list.isEmpty()) {
            RLog.warn(TAG, "no receiver for appId = %d", appId);
            // An empty list lets callers loop without a null check; after the warning, the message
            // simply reaches nobody.
            return new CopyOnWriteArrayList<>();
        }
        return list;
    }

    private static JSONObject toJson(byte[] data) throws JSONException {
        return new JSONObject(new String(data, StandardCharsets.UTF_8));
    }

    private static JSONObject jsonMsgOf(JSONObject packet) {
        // jsonMsg may arrive as a nested object or as JSON text, and both give a JSONObject. A
        // missing, non-object or unparsable value gives an empty object; for example, "jsonMsg":5
        // yields {}.
        Object msg = packet.opt("jsonMsg");
        if (msg instanceof JSONObject) {
            return (JSONObject) msg;
        }
        if (msg instanceof String) {
            try {
                return new JSONObject((String) msg);
            } catch (JSONException e) {
                RLog.error(TAG, "bad jsonMsg: " + msg, e);
            }
        }
        return new JSONObject();
    }

    public void parserRevenueResponseData(byte[] data) {
        if (data == null) {
            RLog.error(TAG, "parserRevenueResponseData: no data");
            return;
        }
        try {
            JSONObject packet = toJson(data);
            Object msg = packet.opt("jsonMsg");
            // Answers keep jsonMsg as text: a nested object becomes its JSON string, and a missing
            // one becomes "{}".
            String jsonMsg = msg == null ? "{}" : msg.toString();
            // A missing cmd or appId reads as 0 and a missing seq as "", so such a packet goes to
            // the receivers of app id 0.
            PSCIMessageResponse response = new PSCIMessageResponse(packet.optInt("cmd"),
                    packet.optInt("appId"), packet.optString("seq"), jsonMsg);
            for (IRevenueDataReceiver receiver : receiversOf(response.appId)) {
                receiver.onResponseData(response.appId, response);
            }
        } catch (JSONException e) {
            RLog.error(TAG, "parserRevenueResponseData error", e);
        }
    }

    public void parserRevenueUnicastData(RevenueUnicastData unicastData) {
        if (unicastData == null || unicastData.message == null) {
            return;
        }
        try {
            JSONObject packet = toJson(unicastData.message);
            int appId = packet.optInt("appId");
            PSCIMessageUnicast message = new PSCIMessageUnicast(appId, packet.optInt("channelId"),
                    packet.optLong("uri"), jsonMsgOf(packet));
            for (IRevenueDataReceiver receiver : receiversOf(appId)) {
                receiver.onUnicastData(appId, message);
            }
        } catch (JSONException e) {
            RLog.error(TAG, "parserRevenueUnicastData error", e);
        }
    }

    public void parserRevenueBroadcastData(RevenueBroadcastData broadcastData) {
        if (broadcastData == null || broadcastData.message == null) {
            return;
        }
        try {
            JSONObject packet = toJson(broadcastData.message);
            int appId = packet.optInt("appId");
            PSCIMessageBroadcast message = new PSCIMessageBroadcast(appId, packet.optInt("channelId"),
                    packet.optLong("uri"), jsonMsgOf(packet));
            for (IRevenueDataReceiver receiver : receiversOf(appId)) {
                receiver.onBroadcastData(appId, message);
            }
        } catch (JSONException e) {
            RLog.error(TAG, "parserRevenueBroadcastData error", e);
        }
    }

    public void onRequestError(int appId, int errorCode, String seq, String msg) {
        for (IRevenueDataReceiver receiver : receiversOf(appId)) {
            receiver.onRequestError(appId, errorCode, seq, msg);
        }
    }
}
