/*
 * Pages through a list of image URLs, one GalleryImageDetailFragment per page, starting at a given
 * position. newInstance stores the URLs, the start position and the page type in the arguments.
 * onCreateView reads them, taking the position from saved state after recreation, then installs
 * the page listener and builds the adapter. Each page change is reported to an
 * OnImageChangeListener with position, page count and URL, and pages near either end also post a
 * request for more images. The click listener must be set before onCreateView, because the adapter
 * takes it once when built.
 */
package com.fentezo.hagotv.settings.photopick;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentezo.hagotv.settings.R;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.widget.viewpager.FixedTouchViewPager;

public class ImagePagerFragment extends BaseFragment {

    private List<String> urls = new ArrayList<>();
    private ImageViewagerAdapter pagerAdapter;
    private int currentPosition;
    FixedTouchViewPager viewPager;
    private GalleryImageDetailFragment.OnImageClickListener imageClickListener;
    /**
     * Static, so one value is shared by every instance. newInstance resets it to 0, and each
     * onCreateView overwrites it from its own Bundle.
     */
    private static int pageType = 0;
    private OnImageChangeListener imageChangeListener;

    public static ImagePagerFragment newInstance(ArrayList<String> ImageUrls, int position) {
        pageType = 0;
        final ImagePagerFragment fragment = new ImagePagerFragment();
        final Bundle args = new Bundle();
        args.putStringArrayList("params_urls", ImageUrls);
        args.putInt("params_cur_pos", position);
        args.putInt("params_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mn_im_image_pager_layout, container, false);
        viewPager = (FixedTouchViewPager) v.findViewById(R.id.pager);
        // On recreation only the position and type come from saved state. The URL list still comes
        // from the arguments, which the fragment keeps across recreation.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("state_position");
            pageType=savedInstanceState.getInt("params_type",0);
            List<String> savedUrls = getArguments().getStringArrayList("params_urls");
            this.urls = savedUrls == null ? new ArrayList<String>() : savedUrls;
        } else {
            currentPosition = getArguments().getInt("params_cur_pos");
            pageType=getArguments().getInt("params_type",0);
            List<String> urls = getArguments().getStringArrayList("params_urls");
            if (urls == null) {
                this.urls = new ArrayList<>();
            } else {
                this.urls = urls;
            }
        }
        setupPageListener();
        setupPager(this.urls);
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved only while the view exists. URLs are not written here because they remain in the
        // arguments.
        if (this.viewPager != null) {
            outState.putInt("state_position", this.viewPager.getCurrentItem());
            outState.putInt("params_type", pageType);
        }
    }

    private void setupPager(List<String> urls) {
        pagerAdapter = new ImageViewagerAdapter(getChildFragmentManager(), urls, imageClickListener);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setCurrentItem(currentPosition);
        // When the pager starts on page 0, notifyFirstImage reports it directly; no direct report
        // is made here for other start positions.
        if (currentPosition == 0) {
            switch (pageType) {
                case 0:
                    break;
            }
            notifyFirstImage();
        }
    }


    private void notifyFirstImage() {
        KLog.info("ImagePagerFragment","allUrlSize:"+urls.size());
        // Skipped for an empty list, where urls.get(0) would throw.
        if (imageChangeListener != null && urls.size()>0) {
            imageChangeListener.onImageChange(0, getPageCount(), urls.get(0));
        }
    }

    public void setOnImageChangeListener(OnImageChangeListener listener) {
        this.imageChangeListener = listener;
    }

    public void setupPageListener() {
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(final int position) {
                KLog.debug("ImagePagerFragment", "zs ---onPageSelected  CoreFactory arg0 " + position);
                if (imageChangeListener != null) {
                    imageChangeListener.onImageChange(position, getPageCount(), urls.get(position));
                }
                // Both requests are posted, so they run after this callback returns rather than
                // while the pager is still handling the page change.
                if (isNearEnd(position)) {
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (imageChangeListener!=null){
                                imageChangeListener.onNextRequest();
                            }
                        }
                    });
                }
                if (isNearStart(position)){

                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (imageChangeListener!=null){
                                imageChangeListener.onPrevRequest();
                            }
                        }
                    });
                }

            }
        });
    }


    /**
     * True only on the second-to-last page when there are more than two pages; with 5 pages that
     * is position 3.
     */
    private boolean isNearEnd(int position){
        if (viewPager.getAdapter() == null) {
            return false;
        }
        if (viewPager.getAdapter().getCount() > 2
                && position == viewPager.getAdapter().getCount() - 2){
            return true;
        }

        return false;
    }

    /**
     * With more than two pages, only position 2 counts as near the start; with one or two pages
     * every position counts, and with none, none does.
     */
    private boolean isNearStart(int position){
        if (viewPager.getAdapter() == null) {
            return false;
        }
        if (viewPager.getAdapter().getCount() > 2 && position == 2){
            return true;
        }

        return viewPager.getAdapter().getCount() == 2
                || viewPager.getAdapter().getCount() ==1;

    }

    /**
     * Reads the adapter's count rather than urls.size(), because the adapter works from its own
     * copy of the list.
     */
    private int getPageCount(){
        if (viewPager.getAdapter()==null){
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    public void setImageClickListener(GalleryImageDetailFragment.OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Nothing in this fragment changes urls or the adapter after setup, so onPrevRequest and
     * onNextRequest are only notifications to the listener.
     */
    public interface OnImageChangeListener {
        void onImageChange(int pos, int allUrlSize, @android.support.annotation.NonNull String url);

        void onPrevRequest();

        void onNextRequest();
    }
}
