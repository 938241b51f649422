/*
 * Binds the title holder's text and image fields to the views with ids tv_title and iv inside the
 * source view, and throws if either is missing or of another type. unbind nulls both fields and
 * the stored target, so a second unbind throws IllegalStateException.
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

public class LiveTabAdapter$TitleHolder_ViewBinding<T extends LiveTabAdapter.TitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveTabAdapter$TitleHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.imageView = null;

    this.target = null;
  }
}
