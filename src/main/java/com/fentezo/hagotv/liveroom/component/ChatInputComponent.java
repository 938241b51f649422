/*
 * Owns the chat input dialog for one channel and links it to the local public screen. The
 * constructor sizes the dialog to half or full width, restores the draft the screen kept, applies
 * the input hint and subscribes to Sly, so each ChatHintMessage reapplies the hint. show() admits
 * only logged-in users and reports keyboard height to the screen, while sendMsg packs the user's
 * tail lights, medals and channel styling into an extension map for the screen. distroy() releases
 * the dialog, clears context and unsubscribes.
 */
package com.fentezo.hagotv.liveroom.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvarex.hamo.channelsdk.channelsdkservice.ChannelSdkKeys;
import com.google.gson.Gson;
import com.fentezo.hagotv.common.bean.ChatHintMessage;
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.widget.chat.ChatBarComponent;
import com.fentezo.hagotv.liveroom.widget.chat.ChatInputDialog;
import com.fentezo.hagotv.liveroom.widget.chat.IChatBarController;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.Axis;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;

/**
 * 用于创建和处理频道输入文字的ChatBar
 */
public class ChatInputComponent implements IComponent, IChatBarController {
    private static final String TAG = "ChatInputComponent";

    //聊天输入框
    private ChatInputDialog chatBar;
    /**
     * Used both as the send target and as the key for the user's per-channel color, medal,
     * background and chat background lookups.
     */
    private long channelId;
    private ILocalPublicScreen screen;
    /**
     * Cleared by distroy; setChatInputHint returns early while it is null.
     */
    public Context context;
    private int sourceType;

    public ChatInputComponent(Context context, ILocalPublicScreen screen, long channelId, boolean isHalfScreen, int sourceType) {
        this.screen = screen;
        this.channelId = channelId;
        this.sourceType = sourceType;
        float width = 0.5F;
        if (!isHalfScreen) {
            width = 1.0F;
        }
        chatBar = new ChatInputDialog(context, this, width, channelId);
        // Restores the draft that onTextChange stored on the screen, so earlier typed text
        // reappears in a new dialog.
        chatBar.setInputText(this.screen.getChatInputSequence());
        this.context = context;
        // Context must already be assigned on the line above, otherwise this call hits the null
        // check and no hint is set.
        setChatInputHint(null);
        Sly.subscribe(this);
    }

    @Override
    public void show(FragmentManager fragmentManager, int containerId) {
        // When AuthManager.isLogin() is false, the user is sent to /Login/Home with from=3 and the dialog is not
        // shown.
        if (!AuthManager.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "3");
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation();
            return;

        }

        // A soft height of 0 means the dialog does not know the keyboard height yet. A nonzero
        // value goes straight to the screen; otherwise a listener later reports the height and the
        // shown or hidden state.
        chatBar.show();
        int softHeight = chatBar.getSoftHeight();
        if (softHeight != 0) {
            screen.setSoftHeight(softHeight);
        } else {
            //如果拿不到高度，设置键盘监听
            chatBar.setSoftKeyBoardListener(new ChatBarComponent.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    screen.setSoftHeight(height);
                    screen.setChatInputShow(true);
                }

                @Override
                public void keyBoardHide(int height) {
                    screen.setSoftHeight(height);
                    screen.setChatInputShow(false);
                }
            });
        }
    }

    /**
     * The message only triggers a refresh: the hint text is always the let_s_chat string, and the
     * color comes from the current user's chat color for this channel.
     */
    @MessageBinding
    public void setChatInputHint(ChatHintMessage message) {
        if (context == null || chatBar == null) {
            return;
        }

        IPersonalCenter userApp = Axis.getService(IPersonalCenter.class);
        UserInfo user = userApp.getCurrentLoginUserInfo();
        int chatColor = Color.TRANSPARENT;
        if (user != null) {
            // Any exception while parsing, such as from an unparseable or null color string,
            // leaves the color TRANSPARENT, as a missing user does.
            try {
                chatColor = Color.parseColor(user.getChatColorInChannel(channelId));
            } catch (Exception e) {
            }
        }
        chatBar.setChatInputHint(chatColor, context.getString(R.string.let_s_chat));
    }


    @Override
    public void distroy() {
        KLog.debug(TAG, "distroy");
        // The dialog is hidden and released before context is cleared; a hint message that arrives
        // before the unsubscribe returns early on the null context.
        chatBar.hideDialog();
        chatBar.releaseChatBar();
        context = null;
        Sly.unSubscribe(this);
    }

    /**
     * Returns false without sending for a null context or no network; otherwise it returns true
     * after handing the message to the screen.
     */
    @Override
    public boolean sendMsg(Context context, String msg, @Nullable TextView tvMsg, boolean[] isSendTop, String txtSid) {
        if (context == null) {
            KLog.info(TAG, "sendMsg context is null");
            return false;
        }
        // When NetworkUtil.isNetworkAvailable(context) is false, a network-error toast is shown and nothing is sent.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToastRes(R.string.network_error);
            return false;
        }

        IPersonalCenter userApp = Axis.getService(IPersonalCenter.class);
        UserInfo userInfo = userApp.getCurrentLoginUserInfo();
        // Extension fields keyed by ChannelSdkKeys constants; with no logged-in user info the map
        // goes out empty.
        HashMap<Long, String> byteInfo = new HashMap<>();
        List medals = new ArrayList<>();
        if (userInfo != null) {
            if (!FP.empty(userInfo.getMedalInChannel(channelId)))
                medals.addAll(userInfo.getMedalInChannel(channelId));

            // Both values are Gson JSON, so an empty medal list is sent as "[]" and a null
            // tailLights as "null".
            byteInfo.put(ChannelSdkKeys.KEY_ROLE, new Gson().toJson(userInfo.tailLights));
            byteInfo.put(ChannelSdkKeys.KEY_LEVEL, new Gson().toJson(medals));
            // KEY_SUBCHANNEL_ROLE is set to "1" only when FP.empty is false for tailLights or for
            // medals.
            if (!FP.empty(userInfo.tailLights) || !FP.empty(medals)) {
                byteInfo.put(ChannelSdkKeys.KEY_SUBCHANNEL_ROLE, "1");
            }
            // The avatar, gift and seat keys carry this channel's background key, chat color and
            // chat background URL, in that order.
            byteInfo.put(ChannelSdkKeys.KEY_AVATAR, userInfo.getBackgroundKeyInChannel(channelId));
            byteInfo.put(ChannelSdkKeys.KEY_GIFT, userInfo.getChatColorInChannel(channelId));
            byteInfo.put(ChannelSdkKeys.KEY_SEAT, userInfo.getChatBackgroundUrlInChannel(channelId));
        }
        // The uid comes from AuthManager, and the nickname from getNickName, which falls back to
        // the uid as text.
        screen.sendMessageExtend(AuthManager.getUid(), channelId, getNickName(), msg, sourceType, byteInfo);
        return true;
    }

    private String getNickName() {
        IPersonalCenter userApp = Axis.getService(IPersonalCenter.class);
        String nickname;
        if (userApp != null && userApp.getCurrentLoginUserInfo() != null) {
            UserInfo info = userApp.getCurrentLoginUserInfo();
            //先取昵称 再取登录账号
            nickname = info.nickName;
        } else {
            // With no user info, the nickname falls back to the string form of AuthManager.getUid().
            nickname = String.valueOf(AuthManager.getUid());
        }
        KLog.info(TAG, "sendMessage nickName = " + nickname);
        return nickname;
    }

    @Override
    public void onDialogDismiss() {
        screen.setChatInputShow(false);
    }

    @Override
    public void onTextChange(CharSequence s) {
        // Every edit is stored on the screen, which is where the constructor reads the draft back
        // from.
        screen.setChatInput(s);

    }

    @Override
    public void removeChatBarAndIME() {

    }
}
