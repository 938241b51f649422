/*
 * Connects the four option views in the gender dialog layout to the fragment's click methods, in
 * ButterKnife's binding pattern. The constructor finds each required view in the source view,
 * keeps it in a field and attaches a debouncing listener that calls the matching target method.
 * unbind must run once, after binding, to detach every listener and drop the view and target
 * references.
 */
package com.fentezo.hagotv.personalcenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.personalcenter.R;

public class GenderSelectDialogFragment_ViewBinding<T extends GenderSelectDialogFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View maleView;

  private View femaleView;

  private View secretView;

  private View cancelView;

  @UiThread
  public GenderSelectDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the description names the
    // bound method so the error message identifies it.
    maleView = Utils.findRequiredView(source, R.id.tv_male, "method 'onMaleClick'");
    view = maleView;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // cannot fire two choices.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaleClick();
      }
    });
    femaleView = Utils.findRequiredView(source, R.id.tv_female, "method 'onFemaleClick'");
    view = femaleView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemaleClick();
      }
    });
    secretView = Utils.findRequiredView(source, R.id.tv_secret, "method 'onSecretClick'");
    view = secretView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecretClick();
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view = cancelView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener before dropping its field stops the views from keeping the fragment
    // reachable after unbinding.
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    secretView.setOnClickListener(null);
    secretView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
