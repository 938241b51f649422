/*
 * Shows the live room's chat list and wires up its interactions. onCreate registers with
 * SlyRegistry so that TypedMessage deliveries reach update(), and onDestroy unregisters.
 * onCreateView starts observing chat messages and chat width through ILocalPublicScreen, and
 * onDestroyView removes the message observer before the base view is torn down. A tap on an item
 * opens a user card, a long press hands the item to the chat input component, and several actions
 * report statistics events carrying the streamer id.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvarex.hamo.chat.bean.ChatExtendInfo;
import com.dorvarex.hamo.chat.bean.IChatInfo;
import com.fentezo.hagotv.common.bean.FlagBean;
import com.fentezo.hagotv.common.channel.helper.ChannelModelHelper;
import com.fentezo.hagotv.common.chatadapter.BaseChatAdapter;
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.component.IComponent;
import com.fentezo.hagotv.liveroom.message.TypedMessage;
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog;
import com.fentezo.hagotv.liveroom.widget.VoiceUserCardDialog;
import com.yy.hiidostatis.defs.obj.Property;

import java.util.List;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.util.NetworkUtil;

public class LiveRoomChatFragment extends ChatBaseFragment implements IComponent {
    private static String TAG = "LiveRoomChatFragment";

    public static LiveRoomChatFragment newInstance(boolean showTips) {
        LiveRoomChatFragment fragment = new LiveRoomChatFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy, so TypedMessage deliveries can
        // arrive for the fragment's whole lifetime, not only while its view exists.
        SlyRegistry.INSTANCE.register(this);
        setOnItemClickListener((BaseChatAdapter.OnItemClickListner) IChatInfo ->
                showUserCard(IChatInfo));
        setOnItemLongClickListener((BaseChatAdapter.OnItemLongClickListener) chatInfo -> showChatInput(chatInfo));
    }

    private void showUserCard(IChatInfo chatInfo) {
        // Without a network, only a toast is shown: no statistics event is sent and no card opens.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showToastRes(R.string.network_error);
            return;
        }
        if (getActivity() != null && chatInfo != null) {
            Property pro = new Property();
            long streamId = ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).getStreamerId();
            long topSid = ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).getTopSid();
            pro.putString("key1", "" + streamId);
            HiidoUtils.sendEvent("11010", "0008", pro);
            // When getLiveType() returns 0, UserCardDialog is shown with the context. Any other
            // value shows VoiceUserCardDialog through the activity's fragment manager, with 1
            // passed where the other dialog takes the streamer id.
            if (ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).getLiveType() == 0) {
                UserCardDialog.Companion.newInstance(chatInfo.getUid(), topSid, streamId).showWithContext(getContext());
            } else {
                VoiceUserCardDialog.Factory.create(chatInfo.getUid(), topSid, 1).showInManager(getActivity().getSupportFragmentManager());
            }
        }
    }

    /**
     * This method is static because it uses no instance state. The long-pressed item is handed to
     * the chat input component.
     */
    private static void showChatInput(IChatInfo chatInfo) {
        KLog.info(TAG, "chatInfo .uid =" + chatInfo.getUid());
        ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).setShowChatInputComponent(chatInfo);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A forever observer is not bound to any lifecycle, so it stays attached until it is
        // removed explicitly. onDestroyView removes it and clears the field.
        ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).observerChatMessageForever(observer);
        // Unlike the message observer above, the width observer is bound to this fragment's
        // lifecycle.
        ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).obserChatWidthChanged(this, this::onChatWidthChanged);
        KLog.info(TAG, "LiveRoomChatFragment onCreatView");
        if (ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).getLiveType() == 0) {
            enableEdgeFading();
        }
        removePreDrawListener();
        return v;
    }

    private void onChatWidthChanged(Integer cw) {
        // A null width is ignored. Any other value scrolls the list to the bottom.
        if (cw != null) {
            scrollToBottom(false);
        }
    }

    private void removePreDrawListener() {
        ChannelModelHelper.requestCommonInfo();
    }

    @Override
    public void onDestroyView() {
        KLog.info(TAG, "onDestroyView ");
        // The null check means a second onDestroyView does not try to remove the observer again,
        // because the first call clears it. Removal happens before the base view teardown.
        if (observer != null) {
            KLog.info(TAG, "add Text onDestroyView = " + toString());
            ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).removeObserver(observer);
            observer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SlyRegistry.INSTANCE.unregister(this);
    }

    @Override
    public void show(FragmentManager fm, int id) {
        FragmentTransaction transaction = fm.beginTransaction();
        // replace swaps this fragment into the container id in place of whatever was there.
        // commitAllowingStateLoss lets the commit proceed even after the activity's state has been
        // saved.
        transaction.replace(id, this);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getMessageCount() {
        return ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).getLastCount();
    }

    @MessageBinding
    public void update(TypedMessage msg) {
        List<IChatInfo> datas = chatAdapter.getChatInfos();
        int count = datas.size();
        for (int i = 0; i < count; i++) {
            IChatInfo info = datas.get(i);
            if (info.getType() == 12) {
                // This cast requires every item of type 12 to be a ChatExtendInfo whose extend
                // data is a FlagBean. Any other object throws a ClassCastException.
                FlagBean flagBean = (FlagBean) ((ChatExtendInfo) info).mExtendData;
                if (!flagBean.flag) {
                    flagBean.flag = true;
                    chatAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected void onScrolledFar() {
        // The base handling runs first, then a statistics event reports the streamer id.
        super.onScrolledFar();
        Property pro = new Property();
        pro.putString("key1", "" + ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).getStreamerId());
        HiidoUtils.sendEvent("11010", "0005", pro);
    }

    @Override
    public void distroy() {

    }
}
