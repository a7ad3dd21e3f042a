/*
 * ViewPager adapter over a copy of the given fragment list, with FragmentStatePagerAdapter saving
 * and dropping the state of off-screen pages.
 */
package com.peltara.literacy.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentSimpleStateAdapter(
    fm: FragmentManager,
    f: List<Fragment?>
) : FragmentStatePagerAdapter(fm) {

	/**
	 * ArrayList copies the list, so later changes to the caller's list do not change the pages.
	 */
	private val fragments = ArrayList<Fragment>(f as List<Fragment>)

	override fun getItem(position: Int): Fragment {
		return fragments[position]
	}

	override fun getCount(): Int {
		return if (fragments.isNotEmpty()) {
			fragments.size
		} else 0
	}

}
