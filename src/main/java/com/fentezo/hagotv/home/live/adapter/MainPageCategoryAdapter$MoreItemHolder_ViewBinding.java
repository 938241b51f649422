/*
 * Binds the more cell's text field to the view with id tv_text, and throws if that view is
 * missing. unbind clears the field and target, and a repeated unbind throws IllegalStateException.
 */
package com.fentezo.hagotv.home.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.home.R;

public class MainPageCategoryAdapter$MoreItemHolder_ViewBinding<T extends MainPageCategoryAdapter.MoreItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainPageCategoryAdapter$MoreItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;

    this.target = null;
  }
}
