/*
 * Keeps one fragment per tab position in a static map and switches the visible one inside a single
 * transaction. showFragment first hides every cached fragment. It then either shows the cached
 * fragment for the position, or creates one for positions 0 to 2, caches it and adds it to
 * fl_main_content. Because the map is static it outlives any one FragmentManager, so
 * clearFragmentMap is what makes the next showFragment create and add fresh fragments instead of
 * showing old entries.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.fragment.base.BaseFragment;
import com.obtavex.yundilibrary.utils.Log;
import com.obtavex.yundilibrary.utils.mvvm.base.BaseLibFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fragment工厂类
 */
public class FragmentFactory {
	/**
	 * 用于保存创建框架的Fragment
	 */
	public static HashMap<Integer, Fragment> fmHashMap = new HashMap<Integer, Fragment>();

	/**
	 * 根据位置来展示对应fragment
	 * 
	 * @param position
	 * @param manager
	 */
	public static void showFragment(int position, FragmentManager manager) {
		FragmentTransaction transaction = manager.beginTransaction();
		BaseFragment fragment = null;
		// 隐藏所有的fragment
		hideFragments(transaction);
		// 这里使用map来保存Fragment
		if (fmHashMap.containsKey(position)) {
			// 显示对应的fragment
			if (fmHashMap.get(position) != null) {
				fragment = (BaseFragment) fmHashMap.get(position);
				transaction.show(fragment);
			}
		} else {
			// Position 0 is the find-car tab, 1 the order tab and 2 the account tab.
			switch (position) {
			case 0:
				fragment = new FindCarFragment();
				prepareFindCarFragment();
				break;
			case 1:
				fragment = new OrderFragment();
				break;
			case 2:
				fragment = new AccountFragment();
				break;
			default:
				break;
			}

			// Caching before the commit means any later call for this position takes the show
			// branch above.
			fmHashMap.put(position, fragment);
			transaction.add(R.id.fl_main_content, fragment);
		}
		// Commits even if the host's state has already been saved instead of throwing, at the cost
		// of the change possibly being lost on restore.
		transaction.commitAllowingStateLoss();

	}

	private static void prepareFindCarFragment() {
	}
	/**
	 * 更新不同fragment的显示数据
	 * @param what
	 * @param fragment
	 */
	public static void setFragmentData(int what,Fragment fragment ){
		// Only what == 0 acts, and it requires the passed fragment to be a FindCarFragment; other
		// values do nothing.
		switch (what) {
		case 0:
			Log.d("zheng", "FindCarFragmentFindCarFragmentFindCarFragmentFindCarFragmentFindCarFragment");
			((FindCarFragment)fragment).reLoadData();
			break;

		default:
			break;
		}
	}
	/**
	 * 隐藏所有的fragment
	 * 
	 * @param transaction
	 */
	public static void hideFragments(FragmentTransaction transaction) {
		Iterator iter = fmHashMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Integer key = (Integer) entry.getKey();
			// The cast requires every cached fragment to be a BaseLibFragment.
			BaseLibFragment fragment = (BaseLibFragment) entry.getValue();
			if (fragment != null) {
				transaction.hide(fragment);
			}

		}

	}

	/**
	 * Empties the cache so the next showFragment call creates and adds new fragments for each
	 * position.
	 */
	public static void clearFragmentMap() {
		if (fmHashMap != null) {
			fmHashMap.clear();
		}
	}

}
