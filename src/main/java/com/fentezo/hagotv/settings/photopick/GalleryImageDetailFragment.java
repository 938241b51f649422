/*
 * Shows one image from a URL in a zoomable PhotoView and reports taps and long presses to an
 * optional OnImageClickListener. newInstance stores the URL in the arguments, onCreate reads it
 * back, and onCreateView picks a loader by whether the URL passes isValidUrl and looks like a GIF.
 * The listener is an unsaved field set from outside, so a fragment the system recreates reports no
 * clicks until it is set again.
 */
package com.fentezo.hagotv.settings.photopick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentezo.hagotv.settings.R;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.regex.Pattern;

import tv.athena.widget.photoview.PhotoView;
import tv.athena.widget.photoview.PhotoViewAttacher;

public class GalleryImageDetailFragment extends BaseFragment {

    private String url;
    private PhotoView photoView;
    private OnImageClickListener clickListener;

    public static GalleryImageDetailFragment newInstance(String url) {
        GalleryImageDetailFragment fragment = new GalleryImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        photoView = (PhotoView) v.findViewById(R.id.photo_container);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                if (clickListener != null) {
                    clickListener.onImageClick();
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener!=null){
                    clickListener.onImageLongClick();

                }
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view still runs.
                return false;
            }
        });

        // All three loaders make the same Glide call with the same default drawable, so the branch
        // taken does not change what is displayed.
        if (!isValidUrl(url)) {
            loadFallbackImage();
        } else if (!isGifUrl(url)) {
            loadStaticImage();
        } else {
            // 加载图片
            loadGifImage();
        }
        return v;
    }

    public void loadStaticImage() {
        GlideUtils.loadImage(photoView, url, R.drawable.icon_default_live);
    }

    public void loadFallbackImage() {
        GlideUtils.loadImage(photoView, url, R.drawable.icon_default_live);
    }

    public void loadGifImage() {
        GlideUtils.loadImage(photoView, url, R.drawable.icon_default_live);
    }

    /**
     * Matches a ".gif" ending or a ".gif?imageview" query. For example, a.gif and
     * a.gif?imageview/2 count as GIFs, while a.gif?x=1 does not.
     */
    private static boolean isGifUrl(String url) {
        if (url == null || url.equals("")) {
            return false;
        } else {
            return url.endsWith(".gif") || url.contains(".gif?imageview");
        }
    }

    /**
     * Checks whether the string looks like an http(s) or www url.
     * Returns false for null or empty input.
     */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean result = false;
        Pattern pattern = Pattern.compile("^\\(?(http://|https://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|.]$");
        result = Pattern.matches(pattern.pattern(), url);
        return result;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick();
        void onImageLongClick();
    }
}
