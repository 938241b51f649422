/*
 * Builds the intent that opens PictureTakerActivity for a result, carrying the take method, style,
 * count and size limits and any preselected paths as extras. When no activity is given, the
 * fragment's host activity is used and the result is sent back to the fragment, so a null activity
 * needs a non-null fragment. The two nested listeners start it with fixed codes, one for album
 * picking and one for camera capture.
 */
package com.fentezo.hagotv.settings.utils;

import android.app.Activity;
import android.content.Intent;

import com.fentezo.hagotv.settings.photopick.PictureTakerActivity;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.platform.dialog.model.ButtonItem;

import java.util.ArrayList;

/**
 * A class used to launch the photo taker activity
 */
public class PictureTakerLauncher {

    public static void launch(
            Activity activity, BaseFragment fragment, int requestCode,
            int takeMethod, int actStyle, ArrayList<String> selected) {
        // Defaults to a limit of 9 pictures and the largest int as the size limit.
        launchWithLimits(activity, fragment, requestCode, takeMethod, actStyle, selected, 9, Integer.MAX_VALUE);
    }

    public static void launchWithLimits(
            Activity activity, BaseFragment fragment, int requestCode,
            int takeMethod, int actStyle, ArrayList<String> selected, int maxCount, int maxSize) {
        Activity hostActivity = activity == null ? fragment.getActivity() : activity;
        Intent intent = new Intent(hostActivity, PictureTakerActivity.class);
        intent.putExtra("take_photo_method_key", takeMethod);
        intent.putExtra("act_style_key", actStyle);
        intent.putExtra("params_picture_amount", maxCount);
        intent.putExtra("params_picture_max_size", maxSize);
        if (selected != null) {
            intent.putStringArrayListExtra("act_extra_key_selected", selected);
        }
        // startActivityFromFragment routes the result to the fragment's onActivityResult;
        // otherwise the activity receives it.
        if (activity == null) {
            fragment.getActivity().startActivityFromFragment(fragment, intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    static final class AlbumClickListener implements ButtonItem.OnClickListener {
        BaseActivity activity;
        BaseFragment fragment;
        ArrayList selectedPaths;

        @Override    public void onClick() {
            // Album picking: request code 2010, method 3, style 2, passing the current selection
            // along.
            PictureTakerLauncher.launch(activity, fragment, 2010, 3, 2, selectedPaths);
        }


    }

    static final class CameraClickListener implements ButtonItem.OnClickListener {
        BaseActivity activity;
        BaseFragment fragment;

        @Override    public void onClick() {
            // Camera capture: request code 2011, method 1, style 2, with no prior selection.
            PictureTakerLauncher.launch(activity, fragment, 2011, 1, 2, null);
        }


    }
}
