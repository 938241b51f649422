/*
 * Base class for dialog fragments docked at the bottom at full width. Subclasses supply the tag,
 * layout and height. onCreateView sets up the window and inflates and binds the layout, and
 * onResume applies the size each time the fragment resumes. show removes this fragment first and
 * logs, rather than throws, any failure.
 */
package com.yy.simpleui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.yy.simpleui.R;
import com.yy.simpleui.log.SLog;

public abstract class SimpleDialogFragment extends DialogFragment {

    /**
     * Null until setOnChooseListener is called. It is kept for subclasses to invoke.
     */
    protected OnChooseListener onChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this instance first lets the same fragment be shown again. Any exception
            // from either step is caught, so a failed show is only logged.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            SLog.e("SimpleDialogFragment", "showSimpleDialog fail", e);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, getDialogTag());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.p_center_dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        View contentView = inflater.inflate(getContentLayout(), container, false);
        // Binds subclass view fields to the freshly inflated content.
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The width is always MATCH_PARENT, and the height comes from the subclass.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, getDialogHeight());
    }

    /**
     * Supplies the tag for the one-argument show.
     */
    protected abstract String getDialogTag();

    protected abstract int getContentLayout();

    /**
     * Passed straight to setLayout, so it can be a pixel size or a LayoutParams constant.
     */
    protected abstract int getDialogHeight();


    /**
     * The setter takes a raw type, so T is not checked.
     */
    public interface OnChooseListener<T> {
        void choose(T t);
    }
}
