/*
 * Binds the category cell's image field to the view with id iv and its text field to the view with
 * id tv_text, and throws if either is missing or of another type. unbind nulls both fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.fentezo.hagotv.home.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.home.R;

public class MainPageCategoryAdapter$CategoryItemHolder_ViewBinding<T extends MainPageCategoryAdapter.CategoryItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainPageCategoryAdapter$CategoryItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mImageView'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mText = null;

    this.target = null;
  }
}
