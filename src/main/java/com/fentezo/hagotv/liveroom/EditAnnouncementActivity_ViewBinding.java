/*
 * Assigns EditAnnouncementActivity's bound fields and click handlers from views found under a
 * given root, and undoes this in unbind. The constructor fails at once through the
 * findRequiredView helpers if a view is missing or has the wrong type. It then sets three fields
 * and attaches debounced listeners that call onEditNoticeBackClicked and onTvButtonSaveClicked.
 * The two clicked views are kept in fields so unbind can detach their listeners.
 */
package com.fentezo.hagotv.liveroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditAnnouncementActivity_ViewBinding<T extends EditAnnouncementActivity> implements Unbinder {
  protected T target;

  private View view2131493140;

  private View view2131493829;

  @UiThread
  public EditAnnouncementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etLiveNotice = Utils.findRequiredViewAsType(source, R.id.et_live_notice, "field 'etLiveNotice'", AppCompatEditText.class);
    target.tvNoticeLength = Utils.findRequiredViewAsType(source, R.id.tv_notice_length, "field 'tvNoticeLength'", TextView.class);
    // The back arrow is both a bound field and a click target, so it is looked up once and then
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.edit_notice_back, "field 'mBackView' and method 'onEditNoticeBackClicked'");
    target.mBackView = Utils.castView(view, R.id.edit_notice_back, "field 'mBackView'", ImageView.class);
    view2131493140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNoticeBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_save, "method 'onTvButtonSaveClicked'");
    view2131493829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvButtonSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLiveNotice = null;
    target.tvNoticeLength = null;
    target.mBackView = null;

    // Listeners are detached before the view references are dropped, so the views stop calling
    // into the activity.
    view2131493140.setOnClickListener(null);
    view2131493140 = null;
    view2131493829.setOnClickListener(null);
    view2131493829 = null;

    this.target = null;
  }
}
