/*
 * Shows a dialog offering take photo, choose from album or cancel, sized to a quarter of the
 * screen height. Clicks go to onChooseListener, with true for the camera and false for the album.
 * Each option dismisses the dialog; cancel does so without any callback.
 */
package com.fentezo.hagotv.framework.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.simpleui.dialog.SimpleDialogFragment;

public  class PhotoSelectDialogFragment extends SimpleDialogFragment {
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Listeners are bound on the view returned by super. The three ids below must exist in it,
        // or setOnClickListener is called on null.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        bindClickListeners(view);
        return view;
    }

    private void bindClickListeners(final View view) {
        final View takePhoto = view.findViewById(R.id.tv_takephoto);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The listener is optional; the dialog is dismissed whether or not it is set.
                if (PhotoSelectDialogFragment.this.onChooseListener != null) {
                    PhotoSelectDialogFragment.this.onChooseListener.choose(true);
                }
                // dismissAllowingStateLoss still dismisses after the host has saved its state.
                PhotoSelectDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        final View album = view.findViewById(R.id.tv_ablum);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (PhotoSelectDialogFragment.this.onChooseListener != null) {
                    PhotoSelectDialogFragment.this.onChooseListener.choose(false);
                }
                PhotoSelectDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        // Cancel only dismisses, so no choice reaches the listener.
        final View cancle = view.findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PhotoSelectDialogFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected String getDialogTag() {
        return PhotoSelectDialogFragment.class.getSimpleName();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_fragment_avartar_select;
    }

    @Override
    protected int getDialogHeight() {
        // A quarter of the screen height, computed by ScreenUtils.
        return ScreenUtils.getInstance().percentHeight(0.25f);
    }

}
