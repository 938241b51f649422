/*
 * Connects a PersonalCenterFragment to its inflated layout. The constructor looks up views by id
 * under a root view, assigns eleven of them to the fragment's fields, and gives sixteen of them
 * click listeners that call the fragment's handler methods. Five views act as both a fragment
 * field and a click target, six are fields only, and eleven are click targets only. The clickable
 * views are also kept in this object's own fields, which unbind relies on to detach every
 * listener. Construction needs the layout to exist already, and unbind may run only once
 * afterward, because a second call throws.
 */
package com.fentezo.hagotv.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.framework.view.MedalView;
import com.yy.simpleui.common.RedPointView;

public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
  /**
   * This is the fragment whose fields are filled and whose handlers are called. It stays non-null
   * from construction until unbind, so unbind uses a null here to detect that it was called twice.
   */
  protected T target;

  /**
   * This and the following view fields are held only so that unbind can remove each click listener
   * and drop the reference. Without them, the listeners would keep calling into the fragment after
   * unbinding.
   */
  private View avatarClickView;

  private View nickClickView;

  private View notificationTipsClickView;

  private View editProfileClickView;

  private View backClickView;

  private View myLiveRoomClickView;

  private View myVoiceRoomClickView;

  private View nobleClickView;

  private View myWalletClickView;

  private View myMessageClickView;

  private View broadcastCenterClickView;

  private View hierarchicalSystemClickView;

  private View myHistoryClickView;

  private View mySettingClickView;

  private View myFeedbackClickView;

  private View userGuideClickView;

  /**
   * Expects source to be the root under which every id below exists. Lookups run in a fixed order,
   * and the first missing or wrongly typed view aborts construction with an exception, leaving
   * later fields unassigned.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a cast field and a stored click view, so the same
    // View instance can serve as both.
    View view;
    // Throws IllegalStateException if the id is absent under source. The description string only
    // names the field and method in that error message and has no effect on binding.
    view = Utils.findRequiredView(source, R.id.avatarView, "field 'avatarView' and method 'onPortraitClick'");
    // Casting the already-found view, rather than looking it up again, guarantees that the field
    // and the click target are the same object. A type mismatch throws.
    target.avatarView = Utils.castView(view, R.id.avatarView, "field 'avatarView'", AvatarView.class);
    avatarClickView = view;
    // Each handler ignores its View argument and calls a no-argument method on the fragment.
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so
    // rapid double taps do not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPortraitClick();
      }
    });
    // Field-only views are found and cast in one call and are not stored here, because they have
    // no listener for unbind to remove.
    target.mvMedal = Utils.findRequiredViewAsType(source, R.id.mv_medal, "field 'mvMedal'", MedalView.class);
    view = Utils.findRequiredView(source, R.id.my_nick, "field 'mMyNick' and method 'onNickNameClick'");
    target.mMyNick = Utils.castView(view, R.id.my_nick, "field 'mMyNick'", TextView.class);
    nickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNickNameClick();
      }
    });
    target.mMyUid = Utils.findRequiredViewAsType(source, R.id.my_uid, "field 'mMyUid'", TextView.class);
    target.mMyAge = Utils.findRequiredViewAsType(source, R.id.my_age, "field 'mMyAge'", TextView.class);
    // R.id.redPoint here and R.id.red_point below are separate ids bound to different fields with
    // different types, RedPointView and ImageView.
    view = Utils.findRequiredView(source, R.id.redPoint, "field 'mNewNotificationTips' and method 'toMyNotification'");
    target.mNewNotificationTips = Utils.castView(view, R.id.redPoint, "field 'mNewNotificationTips'", RedPointView.class);
    notificationTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_edit_my_profile, "field 'mMyEdit' and method 'toEdit'");
    target.mMyEdit = Utils.castView(view, R.id.tv_button_edit_my_profile, "field 'mMyEdit'", ImageView.class);
    editProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_dismiss, "field 'mBack' and method 'dissmissPersonal'");
    target.mBack = Utils.castView(view, R.id.personal_dismiss, "field 'mBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissmissPersonal();
      }
    });
    target.mNoble = Utils.findRequiredViewAsType(source, R.id.tv_noble, "field 'mNoble'", TextView.class);
    target.mTvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bindphone, "field 'mTvBindPhone'", TextView.class);
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", ImageView.class);
    // From here on, each view is only a click target. No fragment field is set, so the fragment
    // reaches these views only through its handler methods.
    view = Utils.findRequiredView(source, R.id.to_my_live_room, "method 'toMyLiveRoomClick'");
    myLiveRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyLiveRoomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_my_voice_room, "method 'toMyVoiceRoomClick'");
    myVoiceRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyVoiceRoomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_noble, "method 'toNobleClick'");
    nobleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNobleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_my_wallet, "method 'toMyWalletClick'");
    myWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyWalletClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_my_im, "method 'toMyMessageClick'");
    myMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_broadcaster_center, "method 'toBroadcastCenter'");
    broadcastCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBroadcastCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_hierarchical_system, "method 'toHierarchicalSystem'");
    hierarchicalSystemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHierarchicalSystem();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_my_history, "method 'toMyHistoryClick'");
    myHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_my_Setting, "method 'toMySettingClick'");
    mySettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMySettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_my_feedback, "method 'toMyFeedbackClick'");
    myFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_user_guide, "method 'toUserGuide'");
    userGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserGuide();
      }
    });
  }

  /**
   * Reverses the constructor by clearing the eleven fragment fields, detaching all sixteen
   * listeners and dropping every held reference. Subclasses that override it must call this
   * implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, any second call lands here and fails instead of
    // dereferencing the already-cleared click view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these stops the fragment from pointing at views of a layout that it no longer
    // shows. Code that reads them after unbind sees null.
    target.avatarView = null;
    target.mvMedal = null;
    target.mMyNick = null;
    target.mMyUid = null;
    target.mMyAge = null;
    target.mNewNotificationTips = null;
    target.mMyEdit = null;
    target.mBack = null;
    target.mNoble = null;
    target.mTvBindPhone = null;
    target.mRedPoint = null;

    // The listener is removed before the reference is dropped, because afterward this object would
    // no longer be able to reach the view.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nickClickView.setOnClickListener(null);
    nickClickView = null;
    notificationTipsClickView.setOnClickListener(null);
    notificationTipsClickView = null;
    editProfileClickView.setOnClickListener(null);
    editProfileClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    myLiveRoomClickView.setOnClickListener(null);
    myLiveRoomClickView = null;
    myVoiceRoomClickView.setOnClickListener(null);
    myVoiceRoomClickView = null;
    nobleClickView.setOnClickListener(null);
    nobleClickView = null;
    myWalletClickView.setOnClickListener(null);
    myWalletClickView = null;
    myMessageClickView.setOnClickListener(null);
    myMessageClickView = null;
    broadcastCenterClickView.setOnClickListener(null);
    broadcastCenterClickView = null;
    hierarchicalSystemClickView.setOnClickListener(null);
    hierarchicalSystemClickView = null;
    myHistoryClickView.setOnClickListener(null);
    myHistoryClickView = null;
    mySettingClickView.setOnClickListener(null);
    mySettingClickView = null;
    myFeedbackClickView.setOnClickListener(null);
    myFeedbackClickView = null;
    userGuideClickView.setOnClickListener(null);
    userGuideClickView = null;

    // Cleared last, so that the null check above marks unbinding as complete only after every
    // other step has run.
    this.target = null;
  }
}
