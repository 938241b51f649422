/*
 * Card view for a live-list entry. It inflates its own layout, keeps references to the child
 * views, and bindLiveInfo copies a LiveInfo into them: cover, title, streamer nickname, category
 * and formatted watcher count. It also shows a play icon for live channels and a subscript badge
 * for channels that are not live.
 */
package com.fentezo.hagotv.framework.view;

import android.annotation.TargetApi;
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
import com.fentezo.hagotv.framework.util.ImageOptimizedUtils;
import com.yy.mobile.framework.util.TypeFaceUtils;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.regex.Pattern;

public class HotItemView extends FrameLayout {
    private static String TAG = "HotItemView";

    public ImageView coverImage;
    public TextView leftLabel;
    public TextView rightLabel;
    public TextView titleText;
    public TextView bottomText;
    private View playIcon;
    private TextView giftText;
    private View flagView;
    private ImageView subscriptIcon;
    /**
     * Every constructor ends in initViews, so the child references are set whichever constructor
     * the framework or a caller uses.
     */
    public HotItemView(Context context) {
        super(context);
        initViews();
    }

    public HotItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HotItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(21)
    public HotItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot false so the layout's own root comes back for lookups.
        // addView then attaches it as the single child of this FrameLayout.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_item_hotview, this, false);
        addView(root);
        coverImage = (ImageView) root.findViewById(R.id.iv);
        leftLabel = (TextView) root.findViewById(R.id.tv_left);
        rightLabel = (TextView) root.findViewById(R.id.tv_right);
        titleText = (TextView) root.findViewById(R.id.tv_title);
        bottomText = (TextView) root.findViewById(R.id.tv_bottom);
        // The watcher count label uses the DINCond-Black.otf typeface loaded through
        // TypeFaceUtils.
        rightLabel.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));
        playIcon = root.findViewById(R.id.play);
        giftText = (TextView) root.findViewById(R.id.tv_gun);
        flagView = root.findViewById(R.id.flag);
        subscriptIcon = (ImageView) root.findViewById(R.id.iv_icon);
    }

    /**
     * A null info returns before touching any view. Fields are written only when their source
     * object is present. If this view is rebound with no user or no category, the previous
     * nickname or category text stays on screen.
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

        if (info.user != null) {
            leftLabel.setText(info.user.nickName);
        }

        if (info.category != null) {
            bottomText.setText(info.category.name);
        }

        if (info.channelInfo != null) {
            // The cover loads without animation and shows the empty-corner placeholder drawable.
            // The watcher count goes through FormatUtils.formatCount.
            ImageOptimizedUtils.loadImageNoAnim(coverImage, info.channelInfo.coverUrl, R.drawable.frameworks_bg_hot_empty_corner);
            titleText.setText(info.channelInfo.title);
            rightLabel.setText(FormatUtils.formatCount(info.channelInfo.watcherCount));
        }

        // The badge appears only for channels that are not live and carry liveSubscriptV2, and its
        // text is parsed as HTML. In every other case the flag view is hidden, so a reused view
        // never keeps an old badge.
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
