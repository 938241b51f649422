/*
 * Shows a confirm dialog fragment configured entirely by a Builder, which build hands to
 * newInstance. The fragment reads the Builder's fields in onCreate (style), onCreateView
 * (full-screen flags, texts, visibility, listeners) and onStart (width, cancelability). Because
 * the Builder is kept by reference, setter calls made after build but before the view exists still
 * take effect. A button click calls the Builder's listener and then hides the dialog, and
 * onDismiss separately notifies the DialogListener set through setListener.
 */
package com.yy.mobile.framework.platform.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentezo.hagotv.framework.R;

/**
 * A title, a content text and two buttons (cancel, confirm). Everything is set through the
 * Builder, which the instance keeps; a click runs the listener and then hides the dialog.
 */
public class ConfirmDialog extends BaseDialog {

    public static final String TAG = "ConfirmDialog";

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;
    private TextView tvTitle;

    private DialogListener listener;
    /**
     * A default Builder keeps every read of mBuilder non-null when the fragment is created through
     * its no-argument constructor, as fragment recreation does. In that case no texts or listeners
     * are set.
     */
    private Builder mBuilder = new Builder();

    private static ConfirmDialog newInstance(Builder builder) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.mBuilder = builder;
        return dialog;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the confirm and cancel listeners, so a dialog that outlives its screen no longer calls
     * back into it. The builder is shared by reference, as in OkDialog.
     */
    public void clearListener() {
        if (mBuilder != null) {
            mBuilder.confirmListener = null;
            mBuilder.cancelListener = null;
        }
        listener = null;
    }

    /**
     * The confirm button, null until the view is created.
     */
    public TextView getTvConfirm() {
        return tvConfirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A styleId of 0, which is the Builder's default, falls back to R.style.LoadingDialog.
        // setStyle has to run here, before the dialog itself is created, to have any effect.
        setStyle(STYLE_NO_TITLE, mBuilder.styleId != 0 ? mBuilder.styleId : R.style.LoadingDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This runs before inflation, when getDialog() already exists because DialogFragment
        // creates the dialog before onCreateView. It does nothing unless showFullScreen was set.
        showFullScreen();
        View rootView = inflater.inflate(R.layout.layout_confirm_dialog, container, false);
        initView(rootView);
        return rootView;
    }

    private void showFullScreen() {
        if (getDialog() != null && getDialog().getWindow() != null && mBuilder.showFullScreen) {
            // FLAG_FULLSCREEN hides the status bar, and the sticky immersive flags hide the
            // navigation bar, which comes back briefly on a swipe.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void initView(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(mBuilder.cancel)) {
            tvCancel.setText(mBuilder.cancel);
        }
        // The listener runs first, then hide closes the dialog through dismissAllowingStateLoss,
        // so a click that comes after the state was saved still closes the dialog.
        tvCancel.setOnClickListener(v -> {
            if (mBuilder.cancelListener != null) {
                mBuilder.cancelListener.onCancel();
            }
            hide();
        });
        if (mBuilder.hideCancel) {
            tvCancel.setVisibility(View.GONE);
        }

        tvConfirm = view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(mBuilder.confirm)) {
            tvConfirm.setText(mBuilder.confirm);
        }
        tvConfirm.setOnClickListener(v -> {
            if (mBuilder.confirmListener != null) {
                mBuilder.confirmListener.onConfirm();
            }
            hide();
        });
        if (mBuilder.hideConfirm) {
            tvConfirm.setVisibility(View.GONE);
        }

        // Without a title the content text takes the title's place and the second line is hidden.
        if (!TextUtils.isEmpty(mBuilder.title)) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTitle.setText(mBuilder.title);
        } else {
            // Example: with an empty title and content "Delete?", tvContent is the R.id.tv_title
            // view and receives "Delete?", while the R.id.tv_content view is hidden.
            tvTitle = view.findViewById(R.id.tv_content);
            tvContent = view.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.GONE);
        }
        // An empty content hides whichever view tvContent points at, so with neither a title nor
        // content, both text views end up hidden.
        if (!TextUtils.isEmpty(mBuilder.content)) {
            tvContent.setText(mBuilder.content);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // The width is fixed at 300dp and set after super.onStart has shown the dialog, so
                // it overrides the window's earlier width.
                dialog.getWindow().setLayout(dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // One flag controls both back-press cancelling and outside-touch cancelling, so
            // canceledOnTouchOutside(false) leaves only the buttons or code able to close the
            // dialog.
            dialog.setCancelable(mBuilder.canceledOnTouchOutside);
            dialog.setCanceledOnTouchOutside(mBuilder.canceledOnTouchOutside);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs whenever the dialog closes, whether through a button's hide, the back key or
        // an outside touch. clearListener stops it along with the button callbacks.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected String getTagName() {
        return "confirm_dialog";
    }

    private int dpToPx(int dp) {
        // Uses the system display density rather than the dialog's context and truncates toward
        // zero: 300 dp at density 2.625 gives 787 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public interface DialogListener {
        void onDismiss();
    }

    /**
     * Null or empty texts keep the layout's own text. canceledOnTouchOutside starts true and also
     * decides whether back cancels.
     */
    public static class Builder {
        private int styleId;
        private boolean showFullScreen;
        private String title;
        private String content;
        private String cancel;
        private String confirm;
        private ConfirmListener confirmListener;
        private CancelListener cancelListener;
        private boolean hideCancel;
        private boolean hideConfirm;
        /**
         * Starts true, so an untouched Builder gives a dialog that both back and outside touches
         * can close.
         */
        private boolean canceledOnTouchOutside = true;

        public Builder showFullScreen(boolean showFullScreen) {
            this.showFullScreen = showFullScreen;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder hideCancel(boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }

        public Builder hideConfirm(boolean hideConfirm) {
            this.hideConfirm = hideConfirm;
            return this;
        }

        public Builder confirmText(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder cancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder confirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder cancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder style(@StyleRes int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public ConfirmDialog build() {
            return ConfirmDialog.newInstance(this);
        }

        /**
         * These are abstract classes rather than interfaces, so the listeners cannot be written as
         * lambdas. Each has one method, called before the dialog hides.
         */
        public static abstract class ConfirmListener {
            public abstract void onConfirm();
        }

        public static abstract class CancelListener {
            public abstract void onCancel();
        }
    }
}
