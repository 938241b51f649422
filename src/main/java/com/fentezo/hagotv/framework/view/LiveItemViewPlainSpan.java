/*
 * Clears fake-bold on the paint before the base StyleSpan applies its style, and holds the
 * LiveItemView it belongs to.
 */
package com.fentezo.hagotv.framework.view;

import android.text.TextPaint;
import android.text.style.StyleSpan;

class LiveItemViewPlainSpan extends StyleSpan {
    final LiveItemView owner;

    LiveItemViewPlainSpan(LiveItemView owner, int style) {
        super(style);
        this.owner = owner;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(false);
        super.updateDrawState(ds);
    }
}
