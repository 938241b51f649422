/*
 * Declares the message-center operations: listing messages, marking one read, querying unread and
 * red-point state, and deleting by id or all at once. Each operation reports its outcome through
 * an OnResultCallBack instead of a return value.
 */
package com.fentezo.hagotv.personalcenter.api;

import com.yy.msgcenter.bean.proto.nano.MsgCenter;

import java.util.Map;

public interface IMsgCenterModel {


    /**
     * Delivers either a typed result or a numeric code with a message; the raw-typed uses for
     * marking read and deleting leave the success value's type open.
     */
    interface OnResultCallBack<T> {
        void onSuccess(T t);

        void onFail(int code, String msg);
    }

    /**
     * 获取消息列表
     *
     * @param callBack      回调
     */
    void getMsgList(int status, int order, int msgType, long refMsgId, boolean needTotal, String tag, OnResultCallBack<MsgCenter.Message2[]> callBack);

    /**
     * 单条消息标记已读
     */
    void markMsgReadReq(int type, String msgId, String[] msgExt, OnResultCallBack callBack);

    /**
     * 查询消息未读状态
     */
    void unReadStateReq(int[] msgTypes, OnResultCallBack<MsgCenter.Option[]> callBack);

    /**
     * 根据消息id删除消息
     */
    void deleteUserMsgReq(long startMsgId, int msgType, String[] keys, OnResultCallBack callBack);

    /**
     * 删除所有对话信息
     */
    void deleteAllUserMsgReq(long startMsgId, int msgType, OnResultCallBack callBack);

    /**
     * 获取红点状态
     */
    void redPointStateReq(long ts, int[] msgTypes, OnResultCallBack<Map<Integer, Boolean>> callBack);
}
