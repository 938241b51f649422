/*
 * Renders a gift-sending chat line as styled text with an optional gift icon. create inflates the
 * layout, and bind builds the message from a ChatGiftInfo. bind picks one of four format strings
 * by combo count and live type, colors the sender name, styles any combo suffix, and puts the icon
 * in place of the last "__" marker. Icons are shared across rows in a static cache keyed by URL.
 * On a miss, bind shows the text without an icon, loads the image, stores it and asks the adapter
 * to rebind the row, so the next bind finds the icon cached.
 */
package com.fentezo.hagotv.common.chatviewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvarex.hamo.chat.bean.ChatGiftInfo;
import com.fentezo.hagotv.framework.widget.CenteredImageSpan;
import com.fentezo.hagotv.liveroom.R;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.HashMap;
import java.util.Locale;

import tv.athena.imageloader.api.IImageCallBack;
import tv.athena.klog.api.KLog;
import tv.athena.util.DimensionUtil;
import tv.athena.util.FP;

public class SendGiftViewHolder extends BaseChatViewHolder {
    private static String TAG = "SendGiftViewHolder";

    private TextView textView;

    /**
     * Shared by all instances; bind reads it and the load callback writes it, both keyed by the
     * props URL.
     */
    private static HashMap<String, Drawable> drawableCache = new HashMap<>();

    public static SendGiftViewHolder create(Context context, RecyclerView.Adapter adapter) {
        // With a null parent, the layout root's LayoutParams from XML are not applied at
        // inflation.
        View view = View.inflate(context, R.layout.item_chat_send_gift, null
        );
        return new SendGiftViewHolder(view, adapter, context);
    }

    private SendGiftViewHolder(View itemView, RecyclerView.Adapter adapter, Context context) {
        super(itemView, adapter, context);
        textView = (TextView) itemView.findViewById(R.id.send_gift_tv);
    }

    @SuppressLint("StringFormatMatches")
    public void bind(final ChatGiftInfo chatGiftInfo, int posiontion) {
        final TextView targetView = textView;
        // The tag is set before the null check, so click handlers reading the tag see the current
        // item, even when it is null.
        itemView.setTag(chatGiftInfo);

        if (chatGiftInfo == null) {
            return;
        }

        String nickName = chatGiftInfo.sendernickname;
        String propsUrl = chatGiftInfo.propsUrl;
        String receiveNickName = chatGiftInfo.recvernickname;

        // Falls back to the sender uid, for example 12345 becomes "12345"; String.valueOf of a
        // long is never empty, so the next check passes on both paths.
        if (TextUtils.isEmpty(nickName)) {
            nickName = String.valueOf(chatGiftInfo.senderuid);
            KLog.log(TAG, "sendNickName is null use uid sender = " + chatGiftInfo.senderuid);
        }

        if (!TextUtils.isEmpty(nickName)) {
            String content = "";
            // comboHits of 1 is a single send, and any other value, 0 included, uses the combo
            // formats. A liveType other than 0 or 1 leaves content empty.
            if (chatGiftInfo.comboHits == 1) {
                if (chatGiftInfo.liveType == 0) {
                    content = nickName + ": " + String.format(Locale.ENGLISH, context.getString(R.string.chat_send_gift_tips), chatGiftInfo.count);
                } else if (chatGiftInfo.liveType == 1) {
                    // The audio format also takes the receiver's nickname after the count.
                    content = nickName + ": " + String.format(Locale.ENGLISH, context.getString(R.string.audio_gift), chatGiftInfo.count, receiveNickName);
                }
            } else {
                if (chatGiftInfo.liveType == 0) {
                    // The trailing space falls inside the combo styling below, because that range
                    // runs to the end of content.
                    content = nickName + ": " + String.format(Locale.ENGLISH, context.getString(R.string.chat_send_combo_gift_tips), chatGiftInfo.count, chatGiftInfo.comboHits) + " ";
                } else if (chatGiftInfo.liveType == 1) {
                    content = nickName + ": " + String.format(Locale.ENGLISH, context.getString(R.string.audio_gift_combo), chatGiftInfo.count, chatGiftInfo.comboHits, receiveNickName) + " ";
                }

            }
            SpannableString stringBuilder = new SpannableString(content);

            // content starts with the nickname, so index is 0 whenever content is not empty.
            int index = content.indexOf(nickName);
            if (index >= 0) {
                // The span covers the name plus the following colon, so "Ann: ..." colors indices
                // 0 to 4, that is "Ann:"; Math.min keeps end within content.
                int end = Math.min(index + nickName.length() + 1, content.length());
                stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_white60)), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The check is > 0 because index 0 belongs to the name. If the formatted text contains
            // "combox", everything from there to the end gets the combo color and italics.
            int comboStartIndex = content.indexOf("combox");
            if (comboStartIndex > 0) {
                stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.combo_color)), comboStartIndex,
                        content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), comboStartIndex, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!FP.empty(chatGiftInfo.propsUrl)) {
                Drawable cacheDrawable = drawableCache.get(propsUrl);
                // Reload the gift icon when it is not cached or its bitmap was recycled.
                if (cacheDrawable == null || (cacheDrawable instanceof BitmapDrawable && (((BitmapDrawable) cacheDrawable).getBitmap() == null || ((BitmapDrawable) cacheDrawable).getBitmap().isRecycled()))) {
                    // The load is asynchronous, so this bind sets the text without an icon, and
                    // the row is refreshed after the load.
                    GlideUtils.loadImage(context, propsUrl, new IImageCallBack() {
                        @Override
                        public void onLoadSucceeded(final Object object) {
                            cacheAndNotify((Drawable) object);
                        }

                        @Override
                        public void onLoadFailed() {
                        }

                        public void cacheAndNotify(final Drawable cc) {
                            drawableCache.put(propsUrl, cc);
                            // post needs an attached view; when the handler is null the icon is
                            // still cached, but the row is not refreshed now.
                            if (targetView != null && targetView.getHandler() != null) {
                                // Notifies by the position captured at bind time, so the adapter
                                // rebinds that row and this time takes the cached branch.
                                targetView.post(()-> notifyItem(posiontion));
                            } else {
                                KLog.log(TAG, "sendGiftView handler is null");
                            }
                        }

                        private void notifyItem(int position) {
                            adapter.notifyItemChanged(position);
                        }
                    });
                } else {
                    // The icon replaces the last "__" in the text; if the formatted text has none,
                    // no icon is shown.
                    final int originIndex = content.lastIndexOf("__");
                    if (originIndex >= 0) {
                        // The icon is 20dp square. Bounds are set on the shared cached drawable,
                        // so every row that uses it gets the same size.
                        int wh = DimensionUtil.dpToPx(context, 20.0F);
                        cacheDrawable.setBounds(0, 0, wh, wh);
                        CenteredImageSpan imageSpan = new CenteredImageSpan(cacheDrawable);
                        stringBuilder.setSpan(imageSpan, originIndex, originIndex + "__".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // The text is set even while the icon is still loading, so the row shows its message
            // at once.
            targetView.setText(stringBuilder);
        }
    }

}
