/*
 * ViewPager adapter that serves fragments from a fixed list through FragmentPagerAdapter and
 * swallows exceptions raised when pending fragment work is finished.
 */
package com.peltara.literacy.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentAdapter(fm: FragmentManager, list: List<Fragment?>) : FragmentPagerAdapter(fm) {

	private val mList = list as List<Fragment>

	override fun getItem(position: Int): Fragment {
		return mList[position]
	}

	override fun getCount(): Int {
		return if (!mList.isEmpty()) {
			mList.size
		} else 0
	}

	override fun finishUpdate(container: ViewGroup) {
		// An exception from finishing the update is printed and dropped, so paging carries on.
		try {
			super.finishUpdate(container)
		}catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
