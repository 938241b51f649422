/*
 * Shows a modal picker with two options and a confirm button. The caller sets a confirm listener
 * on `Builder`, and `build()` creates the dialog through `create()` and attaches that builder.
 * `onCreateView` then routes clicks from both option frames and the button through one shared
 * handler. Tapping an option records 1 or 2 and updates which frame is selected. Confirm hands the
 * recorded value, -1 if nothing was tapped, to the listener and dismisses the dialog. If no
 * builder was attached, the dialog logs and dismisses itself in both `onCreateView` and `onStart`.
 */
package com.fentezo.hagotv.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fentezo.hagotv.home.R;
import com.yy.mobile.framework.platform.dialog.BaseDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

import tv.athena.klog.api.KLog;

public class FaceLikeDialogFragment extends BaseDialog{

    /**
     * Starts at -1 and becomes 1 after a tap on the vietnam frame or 2 after a tap on the arabia
     * frame; confirm reports whatever value it holds at that moment.
     */
    @SelectResult
    private int selectedOption = -1;
    /**
     * Only `create()` sets this, so a dialog made with the bare public constructor has null here,
     * which is the case `onCreateView` and `onStart` guard against.
     */
    private Builder builder;
    private Button confirmButton;
    private FrameLayout vietnamOption, arabiaOption;

    /**
     * A single listener serves all three clickable views, and `onOptionClicked` tells them apart
     * by view id.
     */
    private View.OnClickListener clickListener = this::onOptionClicked;

    public FaceLikeDialogFragment() {
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectResult {
    }

    public static class Builder {
        private ConfirmListenerAdapter listener;

        public Builder setListener(ConfirmListenerAdapter listener) {
            this.listener = new WeakReference<>(listener).get();
            return this;
        }

        public FaceLikeDialogFragment build() {
            return FaceLikeDialogFragment.create(this);
        }


        private interface OnConfirmListener {
            void onConfirm(@SelectResult int option);
        }

        public abstract static class ConfirmListenerAdapter implements OnConfirmListener {

            @Override
            public abstract void onConfirm(@SelectResult int option);

        }
    }

    /**
     * `Builder.build()` reaches this, and it is the only place in this class where a builder is
     * attached to a new dialog.
     */
    private static FaceLikeDialogFragment create(final Builder builder) {
        FaceLikeDialogFragment dialog = new FaceLikeDialogFragment();
        dialog.setBuilder(builder);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent and returned even on the no-builder path, so
        // `onCreateView` always yields a view.
        View rootView = inflater.inflate(R.layout.home_dialog_face_like, null);
        // With no builder there is no listener to report to, so the dialog closes itself and
        // leaves the views unwired.
        if (builder == null) {
            KLog.info(getTagName(), "mBuilder==null");
            dismissAllowingStateLoss();
            return rootView;
        }
        confirmButton = rootView.findViewById(R.id.btn_selected);
        confirmButton.setOnClickListener(clickListener);
        vietnamOption = rootView.findViewById(R.id.the_vietnam_one);
        vietnamOption.setOnClickListener(clickListener);
        arabiaOption = rootView.findViewById(R.id.the_arabia_one);
        arabiaOption.setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (builder == null) {
            KLog.info(getTagName(), "mBuilder==null");
            dismissAllowingStateLoss();
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog can only be left through the confirm button; neither back nor a touch
            // outside closes it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    private void onOptionClicked(View view) {
        int id = view.getId();
        if (id == R.id.the_vietnam_one) {
            selectOption(1);
        } else if (id == R.id.the_arabia_one) {
            selectOption(2);
        } else if (id == R.id.btn_selected) {
            // Confirm does not require a choice, so the listener receives -1 if no option was
            // tapped; the dialog is dismissed whether or not a listener exists.
            if (builder != null && builder.listener != null) {
                builder.listener.onConfirm(this.selectedOption);
            }
            this.dismissAllowingStateLoss();
        } else {
            KLog.info(getTagName(), "unknow view id:" + id);
        }
    }

    /**
     * Only one frame is selected at a time: choosing 1 clears the arabia frame, and choosing 2
     * clears the vietnam frame.
     */
    private void selectOption(@SelectResult int option) {
        this.selectedOption = option;
        if (1 == option) {
            vietnamOption.setSelected(true);
            arabiaOption.setSelected(false);
        } else if (2 == option) {
            vietnamOption.setSelected(false);
            arabiaOption.setSelected(true);
        }
        // This code only ever enables the confirm button; nothing here disables it again.
        if (selectedOption != -1) {
            confirmButton.setEnabled(true);
        }
    }

    @Override
    protected String getTagName() {
        return "FaceLikeDialogFragment";
    }
}
