/*
 * Assigns LiveRoomActivity.mLiveRoomLayout from the root view, failing if constraint_layout is
 * missing or is not a LiveRoomContainerLayout. unbind sets the field back to null and throws if it
 * is called twice.
 */
package com.fentezo.hagotv.liveroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.liveroom.widget.LiveRoomContainerLayout;

public class LiveRoomActivity_ViewBinding<T extends LiveRoomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveRoomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLiveRoomLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mLiveRoomLayout'", LiveRoomContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLiveRoomLayout = null;

    this.target = null;
  }
}
