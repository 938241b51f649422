/*
 * Loading indicator on DialogFragment whose Serializable Builder is stored in the fragment
 * arguments, so a fragment recreated by the system reads the same settings back in onCreate.
 * onCreate reads the Builder and picks the style, onCreateView inflates the layout and shows or
 * hides the label, and onStart sizes the window. show does nothing while the fragment is added.
 * dismiss records a request made before the fragment is added, and onStart carries it out.
 */
package com.yy.simpleui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.simpleui.R;

import java.io.Serializable;

public class LoadingDialog extends DialogFragment {

    public static final String TAG = "LoadingDialog";

    /**
     * Bundle key under which newInstance stores the Builder and initArgs reads it back.
     */
    public final static String ARG_BUILDER = "ARG_BUILDER";
    private TextView labelView;

    private DialogListener listener;

    private Builder mBuilder;

    /**
     * Set by dismiss while the fragment is not added, cleared by each show call, and consumed once
     * in onStart.
     */
    private boolean dismissPending;

    /**
     * The inflated root view, exposed to subclasses after onCreateView.
     */
    protected View root;

    /**
     * A public no-argument constructor lets the framework recreate the fragment. Such an instance
     * has arguments only if newInstance set them.
     */
    public LoadingDialog() {

    }

    private static LoadingDialog newInstance(Builder builder) {
        Log.i(TAG, "newInstance，" + builder);
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        // Putting the Builder in the arguments lets it survive recreation, unlike the listener
        // field.
        args.putSerializable(ARG_BUILDER, builder);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initArgs must run first, because setStyle reads mBuilder. getArguments is non-null only
        // for instances made through newInstance.
        initArgs();
        setStyle();
    }

    /**
     * Kept only in this field, so a recreated fragment has no listener until this is called again.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private void setStyle() {
        // A styleId of 0 selects the library's LoadingDialog style; both paths use STYLE_NO_TITLE.
        if (mBuilder.styleId != 0) {
            setStyle(STYLE_NO_TITLE, mBuilder.styleId);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.LoadingDialog);
        }
    }

    private void initArgs() {
        mBuilder = (Builder) getArguments().getSerializable(ARG_BUILDER);
        Log.i(TAG, "builder: " + mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        showFullScreen();
        // A layout of 0 selects the default loading layout. A custom layout needs the label view
        // that initView looks up.
        root = inflater.inflate(mBuilder.layout != 0 ? mBuilder.layout : R.layout.layout_dialog_loading,
                container, false);

        initView(root);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (getDialog() == null) {
            onGetLayoutInflater(savedInstanceState);
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void showFullScreen() {
        if (getDialog() != null && getDialog().getWindow() != null && mBuilder.showFullScreen) {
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
        // A textId of 0 looks up R.id.content. The view is used without a null check.
        labelView = (TextView) view.findViewById(mBuilder.textId != 0 ? mBuilder.textId : R.id.content);
        if (!TextUtils.isEmpty(mBuilder.content)) {
            labelView.setText(mBuilder.content);
            labelView.setVisibility(View.VISIBLE);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Both values must be non-zero, and they are raw pixels. Width 400 with height 0
                // falls back to 124 by 100 dp, which is 372 by 300 pixels at a density of 3.0.
                if (mBuilder.width != 0 && mBuilder.height != 0) {
                    dialog.getWindow().setLayout(mBuilder.width, mBuilder.height);
                } else {
                    dialog.getWindow().setLayout(dpToPx(124), dpToPx(100));
                }
            }
            // The flag named canceledOnTouchOutside controls setCancelable here, which is the
            // back-key cancel.
            dialog.setCancelable(mBuilder.canceledOnTouchOutside);
        }
        // This is where a hide made between show and attachment takes effect. For example, show
        // followed at once by hide sets the flag while the transaction is pending, and the dialog
        // is dismissed as it starts.
        if (dismissPending) {
            dismissPending = false;
            dismiss();
        }
    }

    public void hide() {
        try {
            // This runs the overriding dismiss, so an early hide is deferred rather than lost.
            // Other failures are logged.
            dismiss();
        } catch (Exception e) {
            Log.e(TAG, "loading dialog hide failed:", e);
        }
    }

    public void show(FragmentActivity activity) {
        try {
            // A call made while this fragment is already added is ignored, so repeated show calls
            // do not stack.
            if (isAdded()) {
                return;
            }
            // Clearing the flag stops an older hide from closing this new showing as soon as it
            // starts.
            dismissPending = false;
            // Every LoadingDialog is added under the tag "login_dialog".
            show(activity.getSupportFragmentManager(), "login_dialog");
        } catch (Exception e) {
            Log.e(TAG, "loading dialog show failed:", e);
        }

    }

    public void show(Fragment fragment) {
        try {
            if (isAdded()) {
                return;
            }
            dismissPending = false;
            show(fragment.getChildFragmentManager(), "login_dialog");
        } catch (Exception e) {
            Log.e(TAG, "loading dialog show failed:", e);
        }
    }

    /**
     * When not yet added, the dismiss is deferred until the dialog starts, so early hide calls
     * still close it.
     */
    @Override
    public void dismiss() {
        if (!isAdded()) {
            dismissPending = true;
            return;
        }

        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Extends Serializable, although the listener is kept only in a field and not in the
     * arguments.
     */
    public interface DialogListener extends Serializable {
        void onDismiss();
    }

    /**
     * Every field is a primitive or a String, so the whole Builder fits in the argument Bundle.
     * Zero values select the default style, layout, size or label id.
     */
    public static class Builder implements Serializable {
        private int styleId;
        private boolean showFullScreen;
        private int layout;
        /**
         * Width and height are in pixels and are used only when both are non-zero.
         */
        private int width;
        private int height;
        private String content;
        private int textId;
        private boolean canceledOnTouchOutside = true;

        public Builder showFullScreen(boolean showFullScreen) {
            this.showFullScreen = showFullScreen;
            return this;
        }

        public Builder layout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder text(String text) {
            this.content = text;
            return this;
        }

        public Builder textId(int textId) {
            this.textId = textId;
            return this;
        }

        public Builder style(@StyleRes int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public LoadingDialog build() {
            return LoadingDialog.newInstance(this);
        }
    }
}
