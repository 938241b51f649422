/*
 * Converts chat message states to and from strings. toString maps each known state class to a
 * fixed name, and for Failed appends the error code and description as Failed_code_desc.
 * fromString picks the class from the part before the first underscore and, for Failed, rebuilds
 * the error from the next two parts. Preparing progress is not written, so a round trip gives a
 * Preparing with no progress, and any unknown name or class fails an assertion.
 */
package com.yy.cim.services.chat;

import com.yy.cim.CIM;

import junit.framework.Assert;

public class ChatMessageStateFactory {
    private static final String Init = "Init";
    private static final String Preparing = "Preparing";
    private static final String Delivering = "Delivering";
    private static final String Archived = "Archived";
    private static final String Failed = "Failed";

    public static ChatMessageStates.State fromString(String stateString) {
        String[] array = stateString.split("_");
        String category = array[0];

        ChatMessageStates.State state = null;

        switch (category) {
            case Init:
                state = new ChatMessageStates.Init();
                break;
            case Preparing:
                state = new ChatMessageStates.Preparing();
                break;
            case Delivering:
                state = new ChatMessageStates.Delivering();
                break;
            case Archived:
                state = new ChatMessageStates.Archived();
                break;
            case Failed:
                // Expects three parts: "Failed_5_timeout" gives code 5 and description "timeout",
                // and a non-numeric code makes parseInt throw.
                CIM.Error error = new CIM.Error(Integer.parseInt(array[1]), array[2]);
                state = new ChatMessageStates.Failed(error);
                break;
            default:
                Assert.fail("未支持的state类型: " + category);
                break;
        }

        Assert.assertNotNull("BUGY! 未处理的state类型: " + stateString, state);
        return state;
    }

    public static String toString(ChatMessageStates.State state) {
        String desp = null;

        if (state instanceof ChatMessageStates.Init) {
            desp = Init;
        } else if (state instanceof ChatMessageStates.Preparing) {
            desp = Preparing;
        } else if (state instanceof ChatMessageStates.Delivering) {
            desp = Delivering;
        } else if (state instanceof ChatMessageStates.Archived) {
            desp = Archived;
        } else if (state instanceof ChatMessageStates.Failed) {
            ChatMessageStates.Failed failed = (ChatMessageStates.Failed) state;
            // An error with code 5 and description "timeout" becomes "Failed_5_timeout".
            desp = Failed + "_" + failed.error.code + "_" + failed.error.desc;
        }

        // A null state or any State class not listed above leaves desp null and fails here.
        Assert.assertNotNull("BUGY! 未处理的state 解析类型: " + state, desp);
        return desp;
    }
}
