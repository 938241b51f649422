/*
 * Connects the four views of a PlatformListBannerHolder banner page to the fields of its
 * InnerBannerHolder and later detaches them. The constructor looks up each view by id inside
 * source, requires it to exist with the given type, and puts the field name in the error if it
 * does not. unbind clears those fields and the stored target.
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
import com.fentezo.hagotv.home.view.PlatformPortraitView;

public class PlatformListBannerHolder$InnerBannerHolder_ViewBinding<T extends PlatformListBannerHolder.InnerBannerHolder> implements Unbinder {

    protected T target;

    @UiThread
    public PlatformListBannerHolder$InnerBannerHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mImageView'", ImageView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mGroupView = Utils.findRequiredViewAsType(source, R.id.circlegroupview, "field 'mGroupView'", PlatformPortraitView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageView = null;
        target.mIvIcon = null;
        target.mTitle = null;
        target.mGroupView = null;

        this.target = null;
    }
}
