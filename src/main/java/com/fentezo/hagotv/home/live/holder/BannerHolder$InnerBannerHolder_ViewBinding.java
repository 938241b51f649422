/*
 * Connects InnerBannerHolder's seven view fields to the views of an inflated banner page: the
 * constructor looks each one up by resource id and type in source, and unbind sets them back to
 * null and drops the target. The stored target doubles as the bound flag, so a second unbind
 * throws IllegalStateException.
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

public class BannerHolder$InnerBannerHolder_ViewBinding<T extends BannerHolder.InnerBannerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BannerHolder$InnerBannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type; the quoted field
    // name is used in that error message.
    target.mBitmap = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mBitmap'", ImageView.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortrait'", ImageView.class);
    target.mTextname = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTextname'", TextView.class);
    target.mTextnumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTextnumber'", TextView.class);
    target.mTextdesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mTextdesc'", TextView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlay'", ImageView.class);
    target.mNumberImage = Utils.findRequiredViewAsType(source, R.id.numberimg, "field 'mNumberImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBitmap = null;
    target.mPortrait = null;
    target.mTextname = null;
    target.mTextnumber = null;
    target.mTextdesc = null;
    target.mPlay = null;
    target.mNumberImage = null;

    this.target = null;
  }
}
