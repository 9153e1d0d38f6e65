/*
 * Serves a fixed list of PhotoFragment instances as the pages of a recycler-view pager, one page
 * per list entry, and gives every tab an empty title.
 */
package com.dalsaren.module.common.other.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalsaren.module.common.other.activity.PhotoFragment;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.TabLayoutSupport;

import java.util.List;

public class PhotoGalleryAdapter extends FragmentStatePagerAdapter implements TabLayoutSupport.ViewPagerTabLayoutAdapter {

	private List<PhotoFragment> mFragments;

	public PhotoGalleryAdapter(FragmentManager fm, List<PhotoFragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public void onDestroyItem(int position, Fragment fragment) {
		//do nothing
	}

	@Override
	public Fragment getItem(int position, Fragment.SavedState savedState) {
		return mFragments.get(position);
	}

	@Override
	public int getItemCount() {
		return mFragments.size();
	}

	@Override
	public String getPageTitle(int position) {
		return "";
	}
}
