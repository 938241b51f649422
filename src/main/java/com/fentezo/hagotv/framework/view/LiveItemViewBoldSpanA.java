/*
 * Style span that turns on fake-bold on the paint before applying its style, and holds the
 * LiveItemView it belongs to.
 */
package com.fentezo.hagotv.framework.view;

import android.text.TextPaint;
import android.text.style.StyleSpan;

class LiveItemViewBoldSpanA extends StyleSpan {
    final LiveItemView owner;

    LiveItemViewBoldSpanA(LiveItemView owner, int style) {
        super(style);
        this.owner = owner;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        super.updateDrawState(ds);
    }
}
