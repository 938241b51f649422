/*
 * ButterKnife binding that links the holder's mText field to the view with id text and later
 * clears it. The constructor looks the view up in source and fails if it is missing or is not a
 * TextView. unbind nulls the field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.fentezo.hagotv.login.snackbar.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.login.R;

public class SnackbarLoginTextViewHolder_ViewBinding<T extends SnackbarLoginTextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SnackbarLoginTextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;

    this.target = null;
  }
}
