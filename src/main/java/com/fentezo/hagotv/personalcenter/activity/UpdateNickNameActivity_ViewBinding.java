/*
 * Connects UpdateNickNameActivity's views and clicks. The constructor finds each required view in
 * source, stores it in the target's field, and attaches debounced listeners that call onSaveClick
 * and onBackClick. unbind reverses this by clearing the fields and listeners, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.fentezo.hagotv.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.personalcenter.R;

public class UpdateNickNameActivity_ViewBinding<T extends UpdateNickNameActivity> implements Unbinder {
  protected T target;

  /**
   * saveView and backView keep the clickable views so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View saveView;

  private View backView;

  @UiThread
  public UpdateNickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id; the description names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSaveClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSave = null;
    target.etInput = null;
    target.tvNum = null;
    target.tvTips = null;
    target.mIvBack = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
