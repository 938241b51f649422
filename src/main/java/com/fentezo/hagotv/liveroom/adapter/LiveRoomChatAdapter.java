/*
 * Turns chat list entries into rows. onCreateViewHolder picks a holder class from the numeric view
 * type, and onBindViewHolder reads the item at a position, switches on its getType() code and
 * casts both the item and the holder to the classes for that code. The two switches must stay in
 * step, because a bind case only works on the holder that the create case built for the same code;
 * a mismatch ends in a ClassCastException. Type 0 items are copied into medal info before binding,
 * and the fragment given to the constructor reaches only the audience guide holder.
 */
package com.fentezo.hagotv.liveroom.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvarex.hamo.chat.bean.ChatEntranceWaterInfo;
import com.dorvarex.hamo.chat.bean.ChatExtendInfo;
import com.dorvarex.hamo.chat.bean.ChatGiftInfo;
import com.dorvarex.hamo.chat.bean.ChatMedalMessageInfo;
import com.dorvarex.hamo.chat.bean.ChatMessageInfo;
import com.dorvarex.hamo.chat.bean.ChatNomalInfo;
import com.dorvarex.hamo.chat.bean.ChatSystemCommonInfo;
import com.dorvarex.hamo.chat.bean.ChatSystemRemindInfo;
import com.dorvarex.hamo.chat.bean.IChatInfo;
import com.fentezo.hagotv.common.bean.ChatTag;
import com.fentezo.hagotv.common.bean.FlagBean;
import com.fentezo.hagotv.common.chatadapter.BaseChatAdapter;
import com.fentezo.hagotv.common.chatviewholder.AudienceGuideViewHolder;
import com.fentezo.hagotv.common.chatviewholder.ChatExtendHolder;
import com.fentezo.hagotv.common.chatviewholder.ChatFooterViewHolder;
import com.fentezo.hagotv.common.chatviewholder.ChatTextViewHolder;
import com.fentezo.hagotv.common.chatviewholder.MedalViewHolder;
import com.fentezo.hagotv.common.chatviewholder.SendGiftViewHolder;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import tv.athena.klog.api.KLog;

/**
 *
 * 频道消息列表的adapter
 * */

public class LiveRoomChatAdapter extends BaseChatAdapter {
    private static String TAG = "LiveRoomChatAdapter";

    /**
     * Kept only to hand to AudienceGuideViewHolder for type 12 rows.
     */
    private BaseFragment fragment;

    public LiveRoomChatAdapter(BaseFragment fragment){
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes 1, 2, 4, 5, 10, 14, 16 and 17 share one text holder, codes 0, 6 and 8 share the
        // medal holder, and code 3 uses the gift holder; any code added here needs a matching case
        // in onBindViewHolder.
        switch (viewType) {
            case 11: {
                return new ChatExtendHolder(parent);
            }
            // 新人引导
            case 12: {
                return new AudienceGuideViewHolder(parent, fragment);
            }
            // Type -1 gets a footer holder but has no case in onBindViewHolder, so it is never
            // bound here.
            case -1: {
                return new ChatFooterViewHolder(parent);
            }
            //文字
            case 1:
            case 2:
            case 4:
            case 5:
            case 10:
            case 14:
            case 16:
            case 17: {
                return ChatTextViewHolder.create(parent.getContext(), this);
            }
            //礼物
            case 3: {
                return SendGiftViewHolder.create(parent.getContext(), this);
            }
            //勋章消息
            case 0:
            case 6:
            case 8:{
                return new MedalViewHolder(parent, this, parent.getContext());
            }
            default: {
                KLog.info(TAG, "current type is default viewType = " + viewType);
            }
        }
        // Reached only through the default case, after the unknown type has been logged.
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IChatInfo info = getItem(position);
        // A null item leaves the holder as it was, so a recycled holder keeps its previous
        // content.
        if(info==null)
            return;
        switch (info.getType()) {
            case 11:{
                ChatExtendInfo extendInfo = (ChatExtendInfo)info;
                ChatExtendHolder extendHolder = (ChatExtendHolder)holder;
                extendHolder.bind((ChatTag)extendInfo.mExtendData);
                break;
            }
            // Each text code calls a different bind method on the same ChatTextViewHolder; codes
            // 10, 14, 16 and 17 all cast the item to ChatExtendInfo.
            case 1:{
                ChatTextViewHolder textViewHolder = (ChatTextViewHolder)holder;
                textViewHolder.bindSystemCommon((ChatSystemCommonInfo)info);
                break;
            }
            case 2:{
                ChatTextViewHolder textViewHolder = (ChatTextViewHolder)holder;
                textViewHolder.bindEntranceWater((ChatEntranceWaterInfo)info);
                break;
            }
            case 4:{
                ChatTextViewHolder textViewHolder = (ChatTextViewHolder)holder;
                textViewHolder.bindSystemRemind((ChatSystemRemindInfo)info);
                break;
            }
            case 14:{
                ChatTextViewHolder textViewHolder = (ChatTextViewHolder)holder;
                textViewHolder.bindFollowBroadcast((ChatExtendInfo)info);
                break;
            }
            case 16:{
                ChatTextViewHolder textViewHolder = (ChatTextViewHolder)holder;
                textViewHolder.bindPraise((ChatExtendInfo)info);
                break;
            }
            case 17:{
                ChatTextViewHolder textViewHolder = (ChatTextViewHolder)holder;
                textViewHolder.bindLuckyGift((ChatExtendInfo)info);
                break;
            }
            case 5:{
                ChatTextViewHolder textViewHolder = (ChatTextViewHolder)holder;
                textViewHolder.bindNormal((ChatNomalInfo)info);
                break;
            }
            case 10:{
                ChatTextViewHolder textViewHolder = (ChatTextViewHolder)holder;
                textViewHolder.bindAdminWater((ChatExtendInfo)info);
                break;
            }
            // Types 6 and 0 get both click and long-click listeners, types 3 and 8 get only click,
            // and the text, extend and guide types get none.
            case 6:{
                MedalViewHolder medalViewHolder = (MedalViewHolder)holder;
                medalViewHolder.bindMedalMessage((ChatMedalMessageInfo) info, position);
                bindClickListener(holder);
                bindLongClickListener(holder);
                break;
            }
            case 3: {
                SendGiftViewHolder sendGiftViewHolder = (SendGiftViewHolder)holder;
                sendGiftViewHolder.bind((ChatGiftInfo) info, position);
                bindClickListener(holder);
                break;
            }
            case 0:{
                MedalViewHolder giftMsgViewHolder = (MedalViewHolder)holder;
                ChatMessageInfo info1 = (ChatMessageInfo)info;
                // A type 0 item arrives as a ChatMessageInfo, so it is converted here to reuse the
                // same bindMedalMessage path as type 6.
                ChatMedalMessageInfo medalMessageInfo = toMedalInfo(info1);
                giftMsgViewHolder.bindMedalMessage(medalMessageInfo, position);
                bindClickListener(holder);
                bindLongClickListener(holder);
                break;
            }
            case 8:{
                MedalViewHolder giftViewHolder = (MedalViewHolder)holder;
                giftViewHolder.bindGiftMessage((ChatGiftInfo) info, position);
                bindClickListener(holder);
                break;
            }
            // Types 11 and 12 both use ChatExtendInfo, and their mExtendData must hold a ChatTag
            // or a FlagBean respectively for the casts to succeed.
            case 12: {
                ChatExtendInfo info1 = (ChatExtendInfo)info;
                AudienceGuideViewHolder holder1 = (AudienceGuideViewHolder)holder;
                holder1.bind((FlagBean)info1.mExtendData);
                break;
            }
        }
    }

    /**
     * Builds a new ChatMedalMessageInfo holding only message, millisecond, nickName, sid, topSid
     * and uid from the source; every other field keeps what the no-argument constructor gives it.
     */
    private ChatMedalMessageInfo toMedalInfo(final ChatMessageInfo info) {
        ChatMedalMessageInfo info1 = new ChatMedalMessageInfo();
        info1.message = info.message;
        info1.millisecond = info.millisecond;
        info1.nickName = info.nickName;
        info1.sid = info.sid;
        info1.topSid = info.topSid;
        info1.uid = info.uid;
        return info1;
    }
}
