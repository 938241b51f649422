/*
 * Fills the four view fields of a LiveRoomRankAdapter.RankViewHolder from the item view by id, and
 * unbind clears them again. Each lookup is required and checked against its type, so a layout
 * lacking one of these ids fails when the holder is built. A binding can be unbound only once.
 */
package com.fentezo.hagotv.liveroom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.liveroom.R;

public class LiveRoomRankAdapter$RankViewHolder_ViewBinding<T extends LiveRoomRankAdapter.RankViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveRoomRankAdapter$RankViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRankNumTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'mRankNumTv'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatarView'", AvatarView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mRankDetailTv = Utils.findRequiredViewAsType(source, R.id.rank_detail_tv, "field 'mRankDetailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRankNumTv = null;
    target.avatarView = null;
    target.mNameTv = null;
    target.mRankDetailTv = null;

    this.target = null;
  }
}
