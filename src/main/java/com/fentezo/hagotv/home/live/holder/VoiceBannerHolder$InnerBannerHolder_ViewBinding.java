/*
 * Connects the seven views of a VoiceBannerHolder banner page to the fields of its
 * InnerBannerHolder and detaches them again. The constructor looks up each view by id inside
 * source, requires it to exist with the expected type, and puts the field name in the error
 * message if it does not. unbind sets every field and the stored target to null. A second unbind
 * throws IllegalStateException rather than passing silently.
 */
package com.fentezo.hagotv.home.live.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.home.R;

public class VoiceBannerHolder$InnerBannerHolder_ViewBinding<T extends VoiceBannerHolder.InnerBannerHolder> implements Unbinder {

    protected T target;

    /**
     * Touches views, so it runs on the UI thread; source is the inflated root of one banner page.
     */
    @UiThread
    public VoiceBannerHolder$InnerBannerHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mBitmap = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mBitmap'", ImageView.class);
        target.mPortrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortrait'", ImageView.class);
        target.mTextname = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTextname'", TextView.class);
        target.mTextnumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTextnumber'", TextView.class);
        target.mTextdesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mTextdesc'", TextView.class);
        target.mPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlay'", ImageView.class);
        target.mNumberImage = Utils.findRequiredViewAsType(source, R.id.numberimg, "field 'mNumberImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBitmap = null;
        // Clearing the fields drops the holder's references to the page's views once the page is
        // no longer bound.
        target.mPortrait = null;
        target.mTextname = null;
        target.mTextnumber = null;
        target.mTextdesc = null;
        target.mPlay = null;
        target.mNumberImage = null;

        this.target = null;
    }
}
