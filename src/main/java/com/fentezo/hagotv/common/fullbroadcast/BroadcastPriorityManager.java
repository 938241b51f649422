/*
 * Keeps a server-supplied ordering of broadcast display types in two static maps: priority-to-type
 * sorted by descending priority, and type-to-priority in arrival order. requestPriority sends a
 * request whose success path calls onPriorityListReceived, which rebuilds both maps and wipes them
 * if a priority or type repeats. getPriority returns the ordered map. It falls back to a
 * five-entry default when the map is empty, tops up missing types 0 to 4 when there are fewer than
 * five, and resets when the map grows past five. Both maps are unsynchronized static state shared
 * by every caller.
 */
package com.fentezo.hagotv.common.fullbroadcast;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.log.AppLog;
import com.yy.igame.notice.pojo.proto.nano.IgameNotice;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;


public class BroadcastPriorityManager {

    static String TAG = "BroadcastPriorityLevel";

    //最大的优先级个数
    private static int MAX_PRIORITY_COUNT = 5;
    /**
     * 显示广播在直播间的优先级 : key为排序策略，按从大到小排序，value为显示类型
     */
    static TreeMap<Integer, Integer> priorityMap = new TreeMap<>(new Comparator<Integer>() {
        // Reverses natural order so firstKey() is the largest priority number; keys 0..4 iterate
        // as 4, 3, 2, 1, 0.
        @Override
        public int compare(Integer o1, Integer o2) {
            return compareKeys(o1, o2);
        }

        public int compareKeys(Integer key1, Integer key2) {
            return key2.compareTo(key1);
        }
    });

    /**
     * 显示类型到优先级的映射
     */
    static LinkedHashMap<Integer, Integer> typeMap = new LinkedHashMap<>();


    /**
     * @description 查询广播优先级
     */
    public static void requestPriority() {
        IgameNotice.BroadcastPriorityReq pReq = new IgameNotice.BroadcastPriorityReq();

        HagoSvcReq req = new HagoSvcReq();
        // The server and function names select the remote call; the request body is sent with no
        // fields set here.
        req.mFunctionName = "broadcastPriority";
        req.mServerName = "igameNotice";
        req.mReqParam = pReq;
        ProtocolService.sendMsg(req, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public MessageNano get() {
                // The BroadcastPriorityRes returned here is the type that the cast in
                // onMessageSuccess relies on.
                return createResponse();
            }

            @Override
            public void onMessageSuccess(@NotNull MessageResponse res) {
                onPriorityListReceived(((IgameNotice.BroadcastPriorityRes) res.getMessage()).priorities);
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult e, @Nullable Exception error) {
                // A failure only logs; the maps keep their contents, and getPriority falls back to
                // defaults if they are empty.
                KLog.log(TAG, "onRequestFullBroPriority error e=" + error);
            }

            @NotNull
            public IgameNotice.BroadcastPriorityRes createResponse() {
                return new IgameNotice.BroadcastPriorityRes();
            }
        });

    }

    /**
     * @description 将优先级信息动态替换
     */
    public static void onPriorityListReceived(IgameNotice.BroadcastPriority[] priviority) {

        // Both maps are emptied before parsing so stale entries never mix with the new list; a
        // null array throws inside the try and leaves them empty.
        typeMap.clear();
        priorityMap.clear();
        try {
            KLog.log(TAG, "onMessageSuccess priviority.length =" + priviority.length);
            for (int i = 0; i < priviority.length; i++) {
                // A repeated priority overwrites in priorityMap and a repeated type overwrites in
                // typeMap, so the two maps end up with different sizes.
                priorityMap.put(priviority[i].priority, priviority[i].type);
                typeMap.put(priviority[i].type, priviority[i].priority);
            }
        } catch (Throwable e) {
            AppLog.log(TAG, "parse broadcast priority error");
        }
        // For example, input (5,A),(5,B) yields priorityMap {5:B} and typeMap {A:5, B:5}, sizes 1
        // and 2, so both are cleared and getPriority later uses defaults.
        if (priorityMap.size() != typeMap.size()) {
            AppLog.log(TAG, "后端设置显示优先级有重复，mPriviority.size = " + priorityMap.size() + "mType.size() ="
                    + typeMap.size());
            priorityMap.clear();
            typeMap.clear();
        }
    }

    /**
     * @description 获取广播优先级，如果优先级不对进行重置
     */

    public static TreeMap<Integer, Integer> getPriority() {

        // Defaults already hold five entries, so after a reset the top-up below is skipped.
        if (priorityMap.isEmpty()){
            resetDefaults();
        }
        try {
            // With fewer than five entries, each of the types 4, 1, 0, 2, 3 that is missing gets
            // key firstKey() + 1, i.e. the largest key plus one.
            if (priorityMap.size() < MAX_PRIORITY_COUNT){
                // Trace for {10:1, 7:0}: type 4 gets key 11, then type 2 gets key 12, then type 3
                // gets key 13. The result orders as 3, 2, 4, 1, 0, so added types rank above
                // received ones.
                if (!priorityMap.containsValue(4)) {
                    priorityMap.put(priorityMap.firstKey() + 1, 4);
                }
                if (!priorityMap.containsValue(1)) {
                    priorityMap.put(priorityMap.firstKey() + 1, 1);
                }
                if (!priorityMap.containsValue(0)) {
                    priorityMap.put(priorityMap.firstKey() + 1, 0);
                }
                if (!priorityMap.containsValue(2)) {
                    priorityMap.put(priorityMap.firstKey() + 1, 2);
                }
                if (!priorityMap.containsValue(3)) {
                    priorityMap.put(priorityMap.firstKey() + 1, 3);
                }
            }
        } catch (Throwable e) {
            AppLog.log(TAG, "getPriviority error");
        }

        // Catches lists that arrived with more than five entries, and short lists that grew past
        // five. For example, four received types 5 to 8 gain five more entries, giving nine, which
        // is reset.
        if (priorityMap.size() > MAX_PRIORITY_COUNT) {
            resetDefaults();
        }
        // Returns the static map itself, so a caller's changes affect every later call.
        return priorityMap;
    }


    /**
     * @description 重置优先级
     */
    private static void resetDefaults() {
        // From the highest key down, the default order is type 3, 2, 0, 1, 4.
        priorityMap.clear();
        priorityMap.put(0, 4);
        priorityMap.put(1, 1);
        priorityMap.put(2, 0);
        priorityMap.put(3, 2);
        priorityMap.put(4, 3);
    }

}
