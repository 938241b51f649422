/*
 * Style span tied to a HotItemView that always draws fake-bold, set before the base style is
 * applied.
 */
package com.fentezo.hagotv.framework.view;

import android.text.TextPaint;
import android.text.style.StyleSpan;

class HotItemViewBoldSpanD extends StyleSpan {
    final HotItemView owner;

    HotItemViewBoldSpanD(HotItemView owner, int style) {
        super(style);
        this.owner = owner;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        super.updateDrawState(ds);
    }
}
