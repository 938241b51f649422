/*
 * Fills the five view fields of a PKRankAdapter.RankViewHolder, including the medal view, from the
 * item view by id. Each lookup is required and type-checked, so a layout lacking any of these ids
 * fails when the holder is built. unbind nulls the same fields and drops the target, and a second
 * call throws IllegalStateException.
 */
package com.fentezo.hagotv.liveroom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.framework.view.MedalView;
import com.fentezo.hagotv.liveroom.R;

public class PKRankAdapter$RankViewHolder_ViewBinding<T extends PKRankAdapter.RankViewHolder> implements Unbinder {
  /**
   * Kept so that unbind can reach the holder's fields, and null once unbind has run.
   */
  protected T target;

  @UiThread
  public PKRankAdapter$RankViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRankNumTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'mRankNumTv'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatarView'", AvatarView.class);
    target.medalView = Utils.findRequiredViewAsType(source, R.id.medalView, "field 'medalView'", MedalView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mContribution = Utils.findRequiredViewAsType(source, R.id.tv_contribution, "field 'mContribution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRankNumTv = null;
    target.avatarView = null;
    target.medalView = null;
    target.mNameTv = null;
    target.mContribution = null;

    this.target = null;
  }
}
