/*
 * Rank entrance view for voice rooms. It keeps BaseRankEntranceView's construction and initView
 * unchanged and replaces only its display-size handling.
 */
package com.fentezo.hagotv.liveroom.voice.rank;

import android.content.Context;
import android.util.AttributeSet;

import com.fentezo.hagotv.common.widget.BaseRankEntranceView;

public class VoiceRankEntranceView extends BaseRankEntranceView {


    public VoiceRankEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRankEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);

    }

    /**
     * Empty override with no super call, so the base class's sizing logic never runs for this
     * view.
     */
    @Override
    public void setDisplaySize(int widthPx, int heightPx) {
    }
}
