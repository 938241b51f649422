/*
 * Card view for a live-list entry, built like HotItemView and adding a lock icon for private
 * channels. bindLiveInfo fills the cover with a default-cover fallback, the title, category,
 * formatted watcher count and play icon. The left label gets the channel title, or the streamer
 * nickname when there is no title. A subscript badge shows only for channels that are not live.
 */
package com.fentezo.hagotv.framework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentezo.hagotv.framework.R;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.FormatUtils;
import com.yy.mobile.framework.util.TypeFaceUtils;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.regex.Pattern;

import tv.athena.util.FP;

public class LiveItemView extends FrameLayout {
    private static String TAG = "LiveItemView";

    public ImageView coverImage;
    public TextView leftLabel;
    public TextView rightLabel;
    public TextView titleText;
    public TextView bottomText;
    private View playIcon;
    private TextView giftText;
    private View flagView;
    private ImageView subscriptIcon;
    private ImageView lockIcon;
    /**
     * All three constructors finish in initViews, so the child references exist before any bind.
     */
    public LiveItemView(Context context) {
        super(context);
        initViews();
    }

    public LiveItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated without attaching so the layout's root is returned for lookups; addView then
        // makes it this FrameLayout's only child.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_item_liveview, this, false);
        addView(root);
        coverImage = (ImageView) root.findViewById(R.id.iv);
        leftLabel = (TextView) root.findViewById(R.id.tv_left);
        rightLabel = (TextView) root.findViewById(R.id.tv_right);
        titleText = (TextView) root.findViewById(R.id.tv_title);
        bottomText = (TextView) root.findViewById(R.id.tv_bottom);
        rightLabel.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));
        playIcon = root.findViewById(R.id.play);
        giftText = (TextView) root.findViewById(R.id.tv_gun);
        flagView = root.findViewById(R.id.flag);
        subscriptIcon = (ImageView) root.findViewById(R.id.iv_icon);
        lockIcon = (ImageView) root.findViewById(R.id.iv_lock);
    }

    /**
     * A null info leaves every view as it was. Category and channel fields are written only when
     * present, so rebinding with a null category keeps the old category text.
     */
    public void bindLiveInfo(LiveInfo info) {
        if (info == null) {
            return;
        }

        if(info.isLive){
            playIcon.setVisibility(View.VISIBLE);
        }else{
            playIcon.setVisibility(View.GONE);
        }

        if (info.category != null) {
            bottomText.setText(info.category.name);
        }

        // The lock is hidden whenever channelInfo is null, as well as for public channels.
        if (info.channelInfo != null && info.channelInfo.isPrivate) {
            lockIcon.setVisibility(VISIBLE);
        } else {
            lockIcon.setVisibility(GONE);
        }

        String title = null;
        if (info.channelInfo != null) {
            // The channel title goes to titleText and, through title, to leftLabel as well.
            GlideUtils.loadImage(coverImage, info.channelInfo.coverUrl,R.drawable.frameworks_default_cover);
            title = info.channelInfo.title;
            titleText.setText(info.channelInfo.title);
            rightLabel.setText(FormatUtils.formatCount(info.channelInfo.watcherCount));
        }

        // fall back to the streamer's nickname when the channel has no title
        if (FP.empty(title)) {
            if (info.user != null) {
                title = info.user.nickName;
            }
        }

        // Set on every bind. With no title and no user, title is null and the label shows empty
        // text.
        leftLabel.setText(title);

        // Shows the badge only when the channel is not live and has liveSubscriptV2, parsing its
        // text as HTML. Otherwise the flag is hidden, so no old badge survives a rebind.
        if (!info.isLive && info.liveSubscriptV2 != null){
            GlideUtils.loadImage(subscriptIcon, info.liveSubscriptV2.iconUrl);
            giftText.setText(Html.fromHtml(info.liveSubscriptV2.text));
            flagView.setVisibility(VISIBLE);
        } else {
            flagView.setVisibility(GONE);
        }
    }

    /**
     * Matches one or more consecutive non-whitespace characters.
     */
    private static final Pattern WORD_PATTERN = Pattern.compile("\\S\\S*");
}
