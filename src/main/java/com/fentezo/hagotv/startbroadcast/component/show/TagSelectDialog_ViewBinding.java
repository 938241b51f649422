/*
 * Fills TagSelectDialog's tagLayout and tvConfirm fields by looking up their ids in the inflated
 * view, and fails with a message naming the field if a view is missing or of the wrong type.
 * unbind clears both fields and drops the target, and a second call throws IllegalStateException.
 */
package com.fentezo.hagotv.startbroadcast.component.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.liveroom.R;
import com.yy.simpleui.taglayout.TagLayout;

public class TagSelectDialog_ViewBinding<T extends TagSelectDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TagSelectDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagLayout'", TagLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a null target means the bindings
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagLayout = null;
    target.tvConfirm = null;

    this.target = null;
  }
}
