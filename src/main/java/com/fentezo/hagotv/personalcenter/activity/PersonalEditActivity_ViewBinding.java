/*
 * Connects PersonalEditActivity's view fields and click handlers to the views under a given root.
 * The constructor looks up each required view by id, casts it, and attaches a debouncing click
 * listener that calls the matching handler. Each clickable view is also kept in a field so unbind
 * can detach it later. unbind undoes all of this and may run only once.
 */
package com.fentezo.hagotv.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.personalcenter.R;

import tv.athena.widget.image.CircleImageView;

public class PersonalEditActivity_ViewBinding<T extends PersonalEditActivity> implements Unbinder {
    protected T target;

    /**
     * These references exist so that unbind can remove the listeners; the avatar, gender and age
     * rows are held only here, with no activity field.
     */
    private View ageView;
    private View nickNameView;
    private View avatarView;
    private View genderView;
    private View backView;
    private View confirmView;

    @UiThread
    public PersonalEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is missing or has
        // the wrong type.
        target.ivAvartar = Utils.findRequiredViewAsType(source, R.id.iv_avartar, "field 'ivAvartar'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        // One lookup serves both the field and the click handler for the confirm view.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap reaches onConfirmClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onCancelClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickName' and method 'onNicknameClick'");
        target.rlNickName = Utils.castView(view, R.id.rl_nickname, "field 'rlNickName'", RelativeLayout.class);
        nickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNicknameClick();
            }
        });
        target.ivNickNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivNickNameArrow'", ImageView.class);
        // This row only receives a click handler; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.rl_avartar, "method 'onAvartarClick'");
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvartarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onGenderClick'");
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_age, "method 'onAgeClick'");
        ageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAgeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivAvartar = null;
        target.tvNickname = null;
        target.tvGender = null;
        target.tvAge = null;
        target.tvConfirm = null;
        target.ivBack = null;
        target.rlNickName = null;
        target.ivNickNameArrow = null;

        // Removing each listener stops the views from keeping a reference to the activity after
        // unbinding.
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
        nickNameView.setOnClickListener(null);
        nickNameView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        ageView.setOnClickListener(null);
        ageView = null;

        // Clearing target last is what the null check at the start of unbind relies on.
        this.target = null;
    }
}
