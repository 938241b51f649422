// Stand-in for the IM servers (svc_<region>_cim_<type>_<name>_proxy, functions cim.proto.ProxyService.*) that
// com.yy.cim reaches through the base service channel (YYServiceCore.rpcCall): private chats are kept per
// receiver as a queue of sequence ids, pulled by the receiver, who is told of each new one by a unicast
// (cim.proto.PushService.IMPushMsg); read positions and blacklists are kept per user.
package tv.athena.service.server;

import com.yy.cim._internals.proto.BuddyOuterClass;
import com.yy.cim._internals.proto.Chat;
import com.yy.cim._internals.proto.Im;
import com.yy.cim._internals.proto.Pull;
import com.yy.cim._internals.proto.Push;
import com.yy.cim._internals.proto.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One state per IM environment (the service name). A P2PChat is stored in the receiver's queue with
 * the next sequence id of that queue and the server's time; PullMsg gives the messages after a
 * sequence id; GetMaxAcquiredSeqID / SetMaxAcquiredSeqID keep how far a user has acquired. A chat to
 * a user who blacklisted the sender is refused (3001).
 */
final class ImServer {
    private static final String PREFIX = "cim.proto.ProxyService.";

    /** What one environment holds. */
    private static final class Env {
        final Map<Long, List<Pull.Msg>> queues = new HashMap<>();
        final Map<Long, Long> acquired = new HashMap<>();
        final Map<Long, Set<Long>> blacklists = new HashMap<>();

        List<Pull.Msg> queue(long uid) {
            List<Pull.Msg> queue = queues.get(uid);
            if (queue == null) {
                queue = new ArrayList<>();
                queues.put(uid, queue);
            }
            return queue;
        }

        Set<Long> blacklist(long uid) {
            Set<Long> list = blacklists.get(uid);
            if (list == null) {
                list = new LinkedHashSet<>();
                blacklists.put(uid, list);
            }
            return list;
        }
    }

    private final Map<String, Env> envs = new HashMap<>();

    boolean handles(String server, String function) {
        return server != null && server.startsWith("svc_") && server.contains("_cim_") && server.endsWith("_proxy")
                && function != null && function.startsWith(PREFIX);
    }

    synchronized byte[] call(String server, String function, byte[] request) throws Exception {
        Env env = envs.get(server);
        if (env == null) {
            env = new Env();
            envs.put(server, env);
        }
        switch (function.substring(PREFIX.length())) {
            case "P2PChat":
                return chat(server, env, Chat.ChatRequest.newBuilder().mergeFrom(request).build());
            case "PullMsg":
                return pull(env, Pull.PullMsgRequest.newBuilder().mergeFrom(request).build());
            case "GetMaxAcquiredSeqID": {
                User.GetMaxAcquiredSeqIDRequest q = User.GetMaxAcquiredSeqIDRequest.newBuilder().mergeFrom(request).build();
                Long seqId = env.acquired.get(q.getSelfUid());
                return User.GetMaxAcquiredSeqIDResponse.newBuilder().setLogId(q.getLogId()).setCode(0)
                        .setSeqId(seqId == null ? 0L : seqId).build().toByteArray();
            }
            case "SetMaxAcquiredSeqID": {
                User.SetMaxAcquiredSeqIDRequest q = User.SetMaxAcquiredSeqIDRequest.newBuilder().mergeFrom(request).build();
                Long seqId = env.acquired.get(q.getSelfUid());
                if (seqId == null || seqId < q.getSeqId()) {
                    env.acquired.put(q.getSelfUid(), q.getSeqId());
                }
                return User.SetMaxAcquiredSeqIDResponse.newBuilder().setLogId(q.getLogId()).setCode(0).build().toByteArray();
            }
            case "PullGroupSysMsg": {
                // No system notifications are sent to groups here.
                Pull.PullGroupSysMsgRequest q = Pull.PullGroupSysMsgRequest.newBuilder().mergeFrom(request).build();
                return Pull.PullGroupSysMsgResponse.newBuilder().setLogId(q.getLogId()).setCode(0)
                        .setHasMore(false).build().toByteArray();
            }
            case "SetUserTags":
                return User.SetUserTagsResponse.newBuilder().setCode(0).build().toByteArray();
            case "GetBlacklist": {
                BuddyOuterClass.GetBlacklistRequest q = BuddyOuterClass.GetBlacklistRequest.newBuilder().mergeFrom(request).build();
                return BuddyOuterClass.GetBlacklistResponse.newBuilder().setLogId(q.getLogId()).setCode(0)
                        .addAllUids(env.blacklist(q.getSelfUid())).build().toByteArray();
            }
            case "AddBlacklist": {
                BuddyOuterClass.AddBlacklistRequest q = BuddyOuterClass.AddBlacklistRequest.newBuilder().mergeFrom(request).build();
                env.blacklist(q.getSelfUid()).add(q.getUid());
                return new byte[0];
            }
            case "RemoveBlacklist": {
                BuddyOuterClass.RemoveBlacklistRequest q = BuddyOuterClass.RemoveBlacklistRequest.newBuilder().mergeFrom(request).build();
                env.blacklist(q.getSelfUid()).remove(q.getUid());
                return new byte[0];
            }
            default:
                throw new UnsupportedOperationException("no IM handler for " + function);
        }
    }

    private byte[] chat(String server, Env env, Chat.ChatRequest q) {
        if (env.blacklist(q.getReceiverId()).contains(q.getSenderId())) {
            return Chat.ChatResponse.newBuilder().setLogId(q.getLogId()).setCode(3001).setMsg("blocked by the receiver")
                    .build().toByteArray();
        }
        long now = System.currentTimeMillis();
        List<Pull.Msg> queue = env.queue(q.getReceiverId());
        long seqId = queue.isEmpty() ? 1L : queue.get(queue.size() - 1).getSeqId() + 1L;
        queue.add(Pull.Msg.newBuilder().setAction(Im.Action.kP2PChat).setChatContent(q.toByteString())
                .setSeqId(seqId).setTimestamp(now).build());
        push(server, q.getAppId(), q.getReceiverId(), seqId);
        return Chat.ChatResponse.newBuilder().setLogId(q.getLogId()).setCode(0).setTimestamp(now).build().toByteArray();
    }

    /**
     * Tells [uid] that its queue reached [seqId], naming the environment of [server]
     * (svc_<region>_cim_<type>_<name>_proxy), through the gateway's unicast that the IM library listens to.
     */
    private static void push(String server, long appId, long uid, long seqId) {
        String region = server.substring("svc_".length(), server.indexOf("_cim_"));
        String typeAndName = server.substring(server.indexOf("_cim_") + "_cim_".length(), server.length() - "_proxy".length());
        int split = typeAndName.indexOf('_');
        byte[] data = Push.IMPushMsgRequest.newBuilder().setSeqId(seqId).setRegion(region)
                .setEnvType(split < 0 ? typeAndName : typeAndName.substring(0, split))
                .setEnvName(split < 0 ? "" : typeAndName.substring(split + 1)).build().toByteArray();
        RpcBridge.unicast(uid, "service_api_gateway", "cim.proto.PushService.IMPushMsg", String.valueOf(appId), data);
    }

    private byte[] pull(Env env, Pull.PullMsgRequest q) {
        List<Pull.Msg> queue = env.queue(q.getSelfUid());
        long limit = q.getLimit() > 0 ? q.getLimit() : Long.MAX_VALUE;
        Pull.PullMsgResponse.Builder reply = Pull.PullMsgResponse.newBuilder().setLogId(q.getLogId()).setCode(0);
        long max = 0L;
        int count = 0;
        boolean more = false;
        for (Pull.Msg msg : queue) {
            if (msg.getSeqId() <= q.getExclusiveStartSeqId()) {
                continue;
            }
            if (count >= limit) {
                more = true;
                break;
            }
            reply.addMsgs(msg);
            max = msg.getSeqId();
            count++;
        }
        return reply.setHasMore(more).setMaxSeqId(max).build().toByteArray();
    }
}
