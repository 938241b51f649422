/*
 * Supplies one GalleryImageDetailFragment per URL to a ViewPager and gives each the shared click
 * listener. The URL list is copied in the constructor, so later changes to the caller's list are
 * not seen; a null list gives zero pages.
 */
package com.fentezo.hagotv.settings.photopick;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageViewagerAdapter extends FragmentStatePagerAdapter {

	public List<String> urls;
	/**
	 * Holds the fragment most recently made by getItem, which is not necessarily the page on
	 * screen.
	 */
	public GalleryImageDetailFragment currentFragment;
	public GalleryImageDetailFragment.OnImageClickListener clickListener;

	public ImageViewagerAdapter(FragmentManager fragmentManager, List<String> urls, GalleryImageDetailFragment.OnImageClickListener imageClickListener) {
		super(fragmentManager);
		if (urls != null) {
			this.urls = new ArrayList<String>(urls);
		}
		if (imageClickListener != null) {
			this.clickListener = imageClickListener;
		}
	}

	@Override
	public Fragment getItem(int position) {
		currentFragment = GalleryImageDetailFragment.newInstance(urls.get(position));
		currentFragment.setOnImageClickListener(clickListener);
		return currentFragment;
	}


	@Override
	public int getCount() {
		return urls == null ? 0 : urls.size();
	}
}
