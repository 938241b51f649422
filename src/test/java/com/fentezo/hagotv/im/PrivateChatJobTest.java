package com.fentezo.hagotv.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvarex.hamo.R;
import com.dorvarex.hamo.TestDevice;
import com.google.protobuf.ByteString;
import com.fentezo.hagotv.im.activity.ImChatActivity;
import com.fentezo.hagotv.im.activity.ImListActivity;
import com.fentezo.hagotv.im.bean.ConversationExtraHelper;
import com.fentezo.hagotv.im.util.RedPointManager;
import com.fentezo.hagotv.im.view.ChatInput;
import com.fentezo.hagotv.im.view.RedPointCircleImageView;
import com.yy.cim.CIM;
import com.yy.cim._internals.proto.Chat;
import com.yy.cim._internals.proto.Im;
import com.yy.cim.conversation.ConversationService;
import com.yy.cim.id.IDFactory;
import com.yy.cim.services.chat.ChatMessageStates;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import tv.athena.auth.api.Account;
import tv.athena.auth.impl.AuthImpl;
import tv.athena.service.api.SvcChannel;

/**
 * A private text from user A to user B, under the app's own start and the stand-in server: A sends it
 * from the chat screen and sees it there; after A logs out and B logs in, the IM library pulls it from
 * the server, B's conversation list shows it with its red point, and opening the conversation clears it.
 * While B stays online, A's next text (from another device) arrives by the server's push: the red point is back.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatJobTest {
    private static final long A = 10001L;
    private static final long B = 10002L;

    @Before
    public void setUp() {
        TestDevice.prepare();
    }

    /** The login and the IM library live in static state that the next tests share: log out again. */
    @After
    public void tearDown() {
        TestDevice.logOut();
    }

    @Test
    public void textReachesThePeerUnreadUntilOpened() throws Exception {
        logIn(A);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class,
                new Intent().putExtra("targetId", "user_" + B)).setup().get();
        TestDevice.waitUntil(() -> chat.findViewById(R.id.chat_input_view) != null);
        ChatInput input = chat.findViewById(R.id.chat_input_view);
        input.getInputEt().setText("hello B");
        input.findViewById(R.id.follow_fl).performClick();
        TestDevice.waitUntil(() -> texts(chat.findViewById(R.id.chat_rv)).contains("hello B"));
        // The server took it: A's conversation with B ends with it, sent (before this, logging out
        // would stop the IM library's sending half way).
        TestDevice.waitUntil(() -> {
            ConversationExtraHelper.ExtraInfo last = ConversationExtraHelper.instance.parseExtra(
                    CIM.getService(ConversationService.class).getConversation(IDFactory.fromString("user_" + B)));
            return last != null && "hello B".equals(last.msgContent) && last.state instanceof ChatMessageStates.Archived;
        });

        TestDevice.logOut();
        logIn(B);
        TestDevice.waitUntil(() -> Boolean.TRUE.equals(RedPointManager.getRedPointState().getValue()));

        ActivityController<ImListActivity> list = Robolectric.buildActivity(ImListActivity.class, new Intent()).setup();
        RecyclerView rows = list.get().findViewById(R.id.conversation_rv);
        TestDevice.waitUntil(() -> texts(rows).contains("hello B"));
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals(View.VISIBLE, ((RedPointCircleImageView) row.findViewById(R.id.civ)).getRedPoint().getVisibility());

        row.findViewById(R.id.content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RedPointManager.getRedPointState().getValue());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("user_" + A, opened.getStringExtra("targetId"));
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = rows.getChildAt(0);
        assertEquals(View.GONE, ((RedPointCircleImageView) shown.findViewById(R.id.civ)).getRedPoint().getVisibility());

        // B stays online: the server's push makes the IM library pull A's next text (no reopening).
        sendFromAnotherDevice(A, B, "still there?");
        TestDevice.waitUntil(() -> Boolean.TRUE.equals(RedPointManager.getRedPointState().getValue()));
        ConversationExtraHelper.ExtraInfo last = ConversationExtraHelper.instance.parseExtra(
                CIM.getService(ConversationService.class).getConversation(IDFactory.fromString("user_" + A)));
        assertEquals("still there?", last.msgContent);
    }

    /** A P2PChat to the IM server as [from]'s other device sends it (the channel's pushes reach only the bound user). */
    private static void sendFromAnotherDevice(long from, long to, String text) throws Exception {
        CIM.Environment env = CIM.env();
        byte[] request = Chat.ChatRequest.newBuilder().setAppId(CIM.appId()).setSenderId(from).setReceiverId(to)
                .setUuid(UUID.randomUUID().toString()).setExtension("{\"receiver\":\"\",\"sender\":\"\"}").setMsgType(0)
                .setContent(Im.TextMsg.newBuilder().setText(ByteString.copyFromUtf8(text)).build().toByteString())
                .build().toByteArray();
        SvcChannel.server.call(String.format(Locale.US, "svc_%s_cim_%s_%s_proxy", env.region, env.type, env.name),
                "cim.proto.ProxyService.P2PChat", request, new HashMap<String, String>());
    }

    /** [uid] is bound to the connection, then the login library's success callback opens the IM library for that user. */
    private static void logIn(long uid) {
        TestDevice.bindChannel(uid);
        AuthImpl.INSTANCE.onLoginSuccess(new Account.AccountBuilder().setUid(uid).setLoggedIn(true).build());
        TestDevice.waitUntil(() -> CIM.state() == CIM.State.Opened && CIM.me() != null && CIM.me().getId() == uid);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
