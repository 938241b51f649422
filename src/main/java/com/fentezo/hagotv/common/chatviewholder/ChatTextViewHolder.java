/*
 * Renders one chat row as plain text for several message kinds: system notices, reminders,
 * entrance announcements, normal messages, follow broadcasts, heart-light notices, lucky-gift and
 * admin broadcasts. create inflates the row and the constructor caches textView, which every bind
 * method writes to. Each bind method stores the item as the row view's tag before any check, so
 * the tag is set even when it then returns early on a null item or empty text. Otherwise it picks
 * a text colour and formats a resource string from fields or info-map entries of the item. The
 * map-based binds catch any Throwable and only log it, so a missing key or bad value leaves the
 * row partly updated instead of crashing the list.
 */
package com.fentezo.hagotv.common.chatviewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvarex.hamo.chat.bean.ChatEntranceWaterInfo;
import com.dorvarex.hamo.chat.bean.ChatExtendInfo;
import com.dorvarex.hamo.chat.bean.ChatNomalInfo;
import com.dorvarex.hamo.chat.bean.ChatSystemCommonInfo;
import com.dorvarex.hamo.chat.bean.ChatSystemRemindInfo;
import com.fentezo.hagotv.common.bean.FollowInfoKeys;
import com.fentezo.hagotv.common.bean.GiftInfoKeys;
import com.fentezo.hagotv.liveroom.R;
import com.yy.igame.notice.pojo.proto.nano.IgameNotice;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.rtl.RtlUtil;
import tv.athena.klog.api.KLog;

/**
 * 普通文字 item ViewHolder
 */

public class ChatTextViewHolder extends BaseChatViewHolder {
    /**
     * Log tag shared by every KLog call in this holder.
     */
    private static String TAG = "TextViewHolder";

    /**
     * Inflates item_chat_text without a parent and passes the adapter and context on, so the bind
     * methods can read resources through the inherited context field.
     */
    public static ChatTextViewHolder create(final Context pContext, RecyclerView.Adapter adapter) {
        View itemView = View.inflate(pContext, R.layout.item_chat_text, null);
        return new ChatTextViewHolder(itemView, adapter, pContext);
    }

    public TextView textView;

    /**
     * Caches tv_message once, so every bind method writes to this view without a lookup.
     */
    ChatTextViewHolder(View itemView, RecyclerView.Adapter adapter, Context context) {
        super(itemView, adapter, context);
        textView = (TextView) itemView.findViewById(R.id.tv_message);
    }

    /**
     * An empty message falls back to the system_message string. The title goes first in
     * left-to-right layouts and last in right-to-left ones. For example, a title "System:" and a
     * message "Hi" show "System:Hi", or "HiSystem:" when RtlUtil reports RTL.
     */
    public void bindSystemCommon(ChatSystemCommonInfo item) {
        itemView.setTag(item);
        if (item == null) {
            return;
        }
        String message = item.message;
        if (TextUtils.isEmpty(message)) {
            KLog.info(TAG, "item message is null");
            message = context.getResources().getString(R.string.system_message);
        }

        String titie = context.getResources().getString(R.string.system_message_title);
        textView.setTextColor(context.getResources().getColor(R.color.system_notice_color));
        if(RtlUtil.isRtl()){
            textView.setText(String.format("%1$s%2$s", message, titie));
        }else {
            textView.setText(String.format("%1$s%2$s", titie, message));
        }
        // Keeps the left and right padding, takes the top padding from system_message_padding_top
        // and sets the bottom padding to 0.
        textView.setPadding(textView.getPaddingLeft(), context.getResources().getDimensionPixelSize(R.dimen.system_message_padding_top), textView.getPaddingRight(), 0);
    }

    /**
     * msgColor must be a string Color.parseColor accepts, such as "#RRGGBB". Nothing here catches
     * the IllegalArgumentException it throws otherwise.
     */
    public void bindSystemRemind(ChatSystemRemindInfo item) {
        itemView.setTag(item);
        if (item == null || TextUtils.isEmpty(item.message)) {
            return;
        }
        textView.setText(item.message);
        textView.setTextColor(Color.parseColor(item.msgColor));
    }

    /**
     * The text is built before the null check because buildEntranceText handles a null item itself
     * and returns null for it. The colour is fixed, and the top and bottom padding are set to
     * zero.
     */
    public void bindEntranceWater(ChatEntranceWaterInfo item) {
        itemView.setTag(item);
        String content = buildEntranceText(context, item);
        if (item == null || TextUtils.isEmpty(content)) {
            return;
        }
        textView.setTextColor(Color.parseColor("#FFD57E"));
        textView.setText(content);
        textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(), 0);
    }

    /**
     * Shown in the same system_notice_color that bindSystemCommon uses, with no prefix and no
     * padding change.
     */
    public void bindNormal(ChatNomalInfo item) {
        itemView.setTag(item);
        if (item == null || TextUtils.isEmpty(item.message)) {
            return;
        }
        textView.setText(item.message);
        textView.setTextColor(context.getResources().getColor(R.color.system_notice_color));
    }

    /**
     * A KEY_DOUBLE_FLAG of "1" selects the two-name string with the first and second args; any
     * other value selects the one-name string. If the flag is absent, get returns null and equals
     * throws; the catch only logs this, after the colour is already set.
     */
    public void bindFollowBroadcast(ChatExtendInfo item) {
        itemView.setTag(item);
        if(item == null){
            return;
        }
        try {
            if (item.mInfoMap == null || item.mInfoMap.isEmpty()) {
                return;
            }
            textView.setTextColor(Color.parseColor("#41e8a5"));
            if (item.mInfoMap.get(FollowInfoKeys.KEY_DOUBLE_FLAG).equals("1")) {
                String tips = context.getResources().getString(R.string.audio_follow2_tips, item.mInfoMap.get(FollowInfoKeys.KEY_FIRST_ARG), item.mInfoMap.get(FollowInfoKeys.KEY_SECOND_ARG));
                textView.setText(tips);
            } else {
                String tips = context.getResources().getString(R.string.audio_follow1_tips, item.mInfoMap.get(FollowInfoKeys.KEY_FIRST_ARG));
                textView.setText(tips);
            }
        } catch (Throwable throwable) {
            KLog.info(TAG, "onBindFollowBroadcastInfoHolder");
        }
    }

    /**
     * Acts only on items of type 14 that have extended data, which it casts to
     * IgameNotice.ClickLightInfo; a different payload type throws and is logged. It formats
     * live_light1 with the nickname and a heart character (U+2764), using the application context
     * from BasicConfig rather than the holder's context.
     */
    public void bindPraise(ChatExtendInfo item) {
        itemView.setTag(item);
        if(item == null){
            return;
        }
        try {
            if (item.mExtendData == null || !(item.getType() == 14)) {
                return;
            }
            textView.setTextColor(Color.parseColor("#41e8a5"));
            IgameNotice.ClickLightInfo clickLightInfo = (IgameNotice.ClickLightInfo) item.mExtendData;
            String string = String.format(BasicConfig.getInstance().getAppContext().getResources().getString(R.string.live_light1), clickLightInfo.nickName, "\u2764");
            textView.setText(string);
        } catch (Throwable throwable) {
            KLog.info(TAG, "onBindPriaseHolder");
        }
    }

    /**
     * KEY_LUCKY_FLAG "1" picks gift_lucky_and, and anything else picks gift_luckypool_and. Both
     * take the first arg, the second arg and KEY_COUNT parsed with Integer.valueOf. A non-numeric
     * or missing count throws, and the catch only logs it.
     */
    public void bindLuckyGift(ChatExtendInfo item) {
        itemView.setTag(item);
        if(item == null){
            return;
        }
        try {
            if (item.mInfoMap == null || item.mInfoMap.isEmpty()) {
                return;
            }
            textView.setTextColor(Color.parseColor("#41e8a5"));
            if (item.mInfoMap.get(GiftInfoKeys.KEY_LUCKY_FLAG).equals("1")) {
                String tips = context.getResources().getString(R.string.gift_lucky_and,
                        item.mInfoMap.get(GiftInfoKeys.KEY_FIRST_ARG),
                        item.mInfoMap.get(GiftInfoKeys.KEY_SECOND_ARG),
                        Integer.valueOf(item.mInfoMap.get(GiftInfoKeys.KEY_COUNT)));
                textView.setText(tips);
            } else {
                String tips = context.getResources().getString(R.string.gift_luckypool_and,
                        item.mInfoMap.get(GiftInfoKeys.KEY_FIRST_ARG),
                        item.mInfoMap.get(GiftInfoKeys.KEY_SECOND_ARG),
                        Integer.valueOf(item.mInfoMap.get(GiftInfoKeys.KEY_COUNT)));
                textView.setText(tips);
            }
        } catch (Throwable throwable) {
            KLog.info(TAG, "onBindFollowBroadcastInfoHolder");
        }
    }

    /**
     * The flag is read under the raw key 0L. A value of "1" picks live_admin_water and anything
     * else picks live_admin_delete_water, each formatted with the first arg. The name-holding keys
     * come from GiftInfoKeys, not FollowInfoKeys.
     */
    public void bindAdminWater(ChatExtendInfo item) {
        itemView.setTag(item);
        if(item == null){
            return;
        }
        try {
            if (item.mInfoMap == null || item.mInfoMap.isEmpty()) {
                return;
            }
            textView.setTextColor(Color.parseColor("#41e8a5"));
            if (item.mInfoMap.get(0L).equals("1")) {
                String tips = context.getResources().getString(R.string.live_admin_water,
                        item.mInfoMap.get(GiftInfoKeys.KEY_FIRST_ARG));
                textView.setText(tips);
            } else {
                String tips = context.getResources().getString(R.string.live_admin_delete_water,
                        item.mInfoMap.get(GiftInfoKeys.KEY_FIRST_ARG));
                textView.setText(tips);
            }
        } catch (Throwable throwable) {
            KLog.info(TAG, "onBindFollowBroadcastInfoHolder");
        }
    }

    /**
     * Returns null if the context or item is missing, if either nickname is empty, or if count is
     * 0 or less. Otherwise count selects the single, double or "more" string, and liveType 0
     * selects the room strings that include the streamer's name, while any other liveType selects
     * the audio strings without it. For example, count 5 with liveType 0 gives
     * lv_room_enter_water_more with nikeName, "4" and streamerNickName, because count − 1 counts
     * the others who entered.
     */
    public String buildEntranceText(Context context, ChatEntranceWaterInfo item) {
        String strEnter;
        if (context == null || item == null || TextUtils.isEmpty(item.nikeName) || TextUtils.isEmpty(item.streamerNickName) || item.count <= 0) {
            return null;
        }
        if (item.count == 1) {
            if(item.liveType == 0){
                strEnter = context.getResources().getString(R.string.lv_room_enter_water, item.nikeName, item.streamerNickName);
            } else {
                strEnter = context.getResources().getString(R.string.audio_enter_tips, item.nikeName);
            }
            return strEnter;
        } else if (item.count == 2) {
            if(item.liveType == 0){
                strEnter = context.getResources().getString(R.string.lv_room_enter_water_double, item.nikeName, String.valueOf(item.count - 1), item.streamerNickName);
            } else {
                strEnter = context.getResources().getString(R.string.audio_allenter_tips, item.nikeName, String.valueOf(item.count - 1));
            }
            return strEnter;
        } else {
            if(item.liveType == 0){
                strEnter = context.getResources().getString(R.string.lv_room_enter_water_more, item.nikeName, String.valueOf(item.count - 1), item.streamerNickName);
            } else {
                strEnter = context.getResources().getString(R.string.audio_allenter_more_tips, item.nikeName, String.valueOf(item.count - 1));
            }
            return strEnter;
        }
    }
}
