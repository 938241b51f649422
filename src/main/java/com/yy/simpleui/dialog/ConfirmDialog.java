/*
 * Confirmation dialog built on DialogFragment whose options are collected by the nested Builder;
 * build hands the Builder object directly to the fragment instead of through arguments. onCreate
 * chooses the window style, onCreateView inflates the layout and binds the title, content and both
 * buttons in initView, and onStart fixes the width at 300 dp and applies the cancel rules. Each
 * button runs its Builder listener and then dismisses the dialog. Every dismissal then notifies
 * the separate DialogListener.
 */
package com.yy.simpleui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.simpleui.R;

import java.lang.ref.WeakReference;

public class ConfirmDialog extends DialogFragment {

    public static final String TAG = "ConfirmDialog";

    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * tvContent and tvTitle can point to each other's layout views; initView decides which when
     * the title is empty.
     */
    private TextView tvContent;
    private TextView tvTitle;

    /**
     * This listener is independent of the Builder listeners. It runs on every dismissal: button
     * taps, back presses and outside touches.
     */
    private DialogListener listener;
    /**
     * Set only through setBuilder. It is held in memory and not saved with the fragment state,
     * which is why onCreate handles null.
     */
    private Builder mBuilder;

    /**
     * Reached only from Builder.build, so every dialog starts with the Builder that created it.
     */
    private static ConfirmDialog newInstance(Builder builder) {

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setBuilder(builder);
        return dialog;
    }

    /**
     * Must be called before onCreate for the style to take effect, and before onCreateView for the
     * views to be bound from it.
     */
    public void setBuilder(Builder builder) {
        mBuilder = builder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBuilder == null) {
            // Recreated by the system without a builder: use defaults and close the dialog.
            mBuilder = new Builder();
            hide();
        }
        // The style has to be chosen here in onCreate, before the base class creates the Dialog
        // that uses it.
        setStyle();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // When no Dialog exists yet, onGetLayoutInflater is run first so that the base class
        // builds one before super.onActivityCreated attaches the view to it.
        if (getDialog() == null) {
            onGetLayoutInflater(savedInstanceState);
        }
        super.onActivityCreated(savedInstanceState);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private void setStyle() {
        if (mBuilder != null && mBuilder.styleId != 0) {
            // Every path uses STYLE_NO_TITLE. A styleId of 0 falls back to the library's
            // LoadingDialog style.
            setStyle(STYLE_NO_TITLE, mBuilder.styleId);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.LoadingDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This changes the window only when getDialog and its window are non-null and
        // showFullScreen was set. Otherwise it does nothing.
        showFullScreen();
        // A layout of 0 selects the default layout. A custom layout must contain every view id
        // that initView looks up, whether default or custom.
        View rootView = inflater.inflate(mBuilder.layout != 0 ? mBuilder.layout : R.layout.layout_confirm_dialog,
                container, false);

        initView(rootView);
        return rootView;
    }

    private void showFullScreen() {
        if (getDialog() != null && getDialog().getWindow() != null && mBuilder.showFullScreen) {
            // FLAG_FULLSCREEN hides the status bar. The decor flags hide the navigation bar and
            // use sticky immersive mode, so swiping shows the bars only briefly.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    private void initView(View view) {
        // An id of 0 means the default id. The lookup result is used without a null check, so the
        // inflated layout must contain that view.
        tvCancel = (TextView) view.findViewById(mBuilder.cancelId == 0 ? R.id.tv_cancel : mBuilder.cancelId);
        // A null or empty cancel text keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mBuilder.cancel)) {
            tvCancel.setText(mBuilder.cancel);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismissal, so it sees the dialog still showing.
                if (mBuilder.cancelListener != null) {
                    mBuilder.cancelListener.onCancel();
                }
                hide();
            }
        });
        // A hidden button keeps its click handler; it only stops being visible and taking space.
        if (mBuilder.hideCancel) {
            tvCancel.setVisibility(View.GONE);
        }

        // The same rules apply as for the cancel button: id 0 selects the default id and empty
        // text keeps the layout's label.
        tvConfirm = (TextView) view.findViewById(mBuilder.confirmId == 0 ? R.id.tv_confirm : mBuilder.confirmId);
        if (!TextUtils.isEmpty(mBuilder.confirm)) {
            tvConfirm.setText(mBuilder.confirm);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.confirmListener != null) {
                    mBuilder.confirmListener.onConfirm();
                }
                hide();
            }
        });
        if (mBuilder.hideConfirm) {
            tvConfirm.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mBuilder.title)) {
            // With a title, each view keeps its usual role.
            tvTitle = (TextView) view.findViewById(mBuilder.titleId == 0 ? R.id.tv_title : mBuilder.titleId);
            tvContent = (TextView) view.findViewById(mBuilder.contentId == 0 ? R.id.tv_content : mBuilder.contentId);
            tvTitle.setText(mBuilder.title);
        } else {
            // 仅在标题栏为空时使用副文本作为主标题
            tvTitle = (TextView) view.findViewById(mBuilder.contentId == 0 ? R.id.tv_content : mBuilder.contentId); // 主标题
            // In this branch tvTitle points to the content view and is hidden, and tvContent
            // points to the title view. For example, no title with content "Delete?" leaves the
            // content view GONE and shows "Delete?" in the title view.
            tvContent = (TextView) view.findViewById(mBuilder.titleId == 0 ? R.id.tv_title : mBuilder.titleId); // 副标题
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mBuilder.content)) {
            // Html.fromHtml converts the content's markup into styled text.
            if (mBuilder.parseContentHtml) {
                tvContent.setText(Html.fromHtml(mBuilder.content));
            } else {
                tvContent.setText(mBuilder.content);
            }
        } else {
            // Whichever view tvContent points to is hidden. With neither a title nor content, both
            // text views end up GONE.
            tvContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // The width is 300 dp converted with the system display density, for example 900
                // pixels at a density of 3.0. The height wraps the content.
                dialog.getWindow().setLayout(dpToPx(300), RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            // The one flag controls both cancelling with the back key and dismissing on an outside
            // touch.
            dialog.setCancelable(mBuilder.canceledOnTouchOutside);
            dialog.setCanceledOnTouchOutside(mBuilder.canceledOnTouchOutside);
        }
    }

    public void hide() {
        try {
            // dismissAllowingStateLoss allows the call after the host has saved its state. Any
            // exception is caught and printed.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(FragmentActivity activity) {
        try {
            // Every ConfirmDialog is added under the tag "confirm_dialog". A failure is printed
            // and leaves the dialog unshown.
            show(activity.getSupportFragmentManager(), "confirm_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(Fragment fragment) {
        try {
            show(fragment.getChildFragmentManager(), "confirm_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(Context context) {
        try {
            // Only a FragmentActivity can host the dialog. For any other Context, the attempt is
            // logged and nothing is shown.
            if (context instanceof FragmentActivity) {
                show((FragmentActivity) context);
            } else {
                Log.i(TAG, "showConfirmDialog fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onDismiss();
        }
    }

    private int dpToPx(int dp) {
        // The product is truncated to an int, so 300 dp at a density of 2.625 gives 787 pixels.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public interface DialogListener {
        void onDismiss();
    }

    /**
     * Fields left at 0, false or null select the default layout, ids, style or texts.
     * canceledOnTouchOutside is the only field that starts true.
     */
    public static class Builder {
        private int styleId;

        private boolean showFullScreen;

        private int layout;

        private String title;

        private int titleId;

        private String content;

        private int contentId;

        private String cancel;

        private int cancelId;

        private String confirm;

        private int confirmId;

        private ConfirmListener confirmListener;

        private CancelListener cancelListener;

        private boolean hideCancel;

        private boolean hideConfirm;
        private boolean parseContentHtml;

        private boolean canceledOnTouchOutside = true;

        public Builder showFullScreen(boolean showFullScreen) {
            this.showFullScreen = showFullScreen;
            return this;
        }

        public Builder layout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder contentId(int contentId) {
            this.contentId = contentId;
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

        public Builder parseContentHtml(boolean parseHtml) {
            this.parseContentHtml = parseHtml;
            return this;
        }

        public Builder confirmText(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder confirmId(int confirmId) {
            this.confirmId = confirmId;
            return this;
        }

        public Builder cancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder cancelId(int cancelId) {
            this.cancelId = cancelId;
            return this;
        }

        public Builder confirmListener(ConfirmListener confirmListener) {
            this.confirmListener = new WeakReference<>(confirmListener).get();
            return this;
        }

        public Builder cancelListener(CancelListener cancelListener) {
            this.cancelListener = new WeakReference<>(cancelListener).get();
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

        /**
         * Each call creates a new dialog that shares this same Builder object, so later setter
         * calls also affect dialogs already built.
         */
        public ConfirmDialog build() {
            return ConfirmDialog.newInstance(this);
        }

        /**
         * The interfaces are private, so callers provide listeners by subclassing ConfirmListener
         * or CancelListener; abstract classes cannot be written as lambdas.
         */
        private interface OnConfirmListener {
            void onConfirm();
        }

        public static abstract class ConfirmListener implements OnConfirmListener {
            public abstract void onConfirm();
        }

        private interface OnCancelListener {
            void onCancel();
        }

        public static abstract class CancelListener implements OnCancelListener {
            public abstract void onCancel();
        }
    }
}
