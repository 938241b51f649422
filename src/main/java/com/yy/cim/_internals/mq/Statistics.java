/*
 * Sends one statistics event for message sync through HiidoReporter under the act name cim2.
 * report fills a field map with the app id, a fixed sys value of 2, the current user's id when
 * there is one, the three sequence ids and the error code. When the code matches one of the four
 * Codes, it also adds a readable errType.
 */
package com.yy.cim._internals.mq;

import android.support.annotation.NonNull;

import com.yy.cim.CIM;
import com.yy.cim._internals.HiidoReporter;
import com.yy.cim._internals.HiidoReporter.Field;
import com.yy.cim.id.Me;

import java.util.HashMap;
import java.util.Map;

final class Statistics {
    /**
     * Values 1 to 4 line up with errType_enums in report, which is indexed at code minus 1.
     */
    static final class Codes {
        static final Integer PullMsgNull = 1;
        static final Integer LocalMaxRemote = 2;
        static final Integer ContinuePullErr = 3;
        static final Integer ParseMsgErr = 4;
    }

    /**
     * Values copied into the report as the localSeqId, maxSeqId, remoteSeqId and errCode fields.
     */
    static class Fields {
        public Long mLocalSeqId;
        public Long mMaxSeqId;
        public Long mRemoteSeqId;
        public Integer mErrCode;
    }

    static final private String act = "cim2";
    /*
     * appId, uid, localSeqId, maxSeqId, remoteSeqId, sys:2, errCode, errType
     */

    static void report(@NonNull final Fields fields) {
        // The map starts with appId and sys set to 2. uid is added only when a current user
        // exists.
        Map<String, Field> fieldMap = new HashMap<String, Field>() {
            {
                put("appId", Field.from(CIM.appId()));
                put("sys", Field.from(2L));
            }
        };
        Me me = CIM.me();
        if (me != null) {
            fieldMap.put("uid", Field.from(me.getId()));
        }

        fieldMap.put("localSeqId", Field.from(fields.mLocalSeqId));
        fieldMap.put("maxSeqId", Field.from(fields.mMaxSeqId));
        fieldMap.put("remoteSeqId", Field.from(fields.mRemoteSeqId));
        fieldMap.put("errCode", Field.from(fields.mErrCode));

        String[] errType_enums = new String[]{
                "PullMsgNull",
                "LocalMaxRemote",
                "ContinuePullErr",
                "ParseMsgErr"
        };

        // Only codes 1 to 4 get an errType. For example, 3 maps to errType_enums[2],
        // "ContinuePullErr", while 0 or 5 adds no errType.
        if ((fields.mErrCode >= Codes.PullMsgNull) &&
                (fields.mErrCode <= Codes.ParseMsgErr)) {

            fieldMap.put("errType", Field.from(errType_enums[fields.mErrCode - 1]));
        }

        HiidoReporter.report(act, fieldMap);
    }
}
