/*
 * ButterKnife binding for NotificationAdapter.ViewHolder. The constructor looks up seven views by
 * id in the item view and writes them into the holder's fields, throwing if an id is missing or a
 * view has the wrong type. unbind clears those fields again.
 */
package com.fentezo.hagotv.personalcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.personalcenter.R;
import com.yy.simpleui.common.RedPointView;

public class NotificationAdapter$ViewHolder_ViewBinding<T extends NotificationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.notifyIcon = Utils.findRequiredViewAsType(source, R.id.red_point_view, "field 'notifyIcon'", RedPointView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLeft = null;
    target.rbLeft = null;
    target.notifyIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.clParent = null;

    // Dropping the target reference releases the holder and marks this binding as spent.
    this.target = null;
  }
}
