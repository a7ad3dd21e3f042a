/*
 * Decides whether a click repeats the previous one, using a single shared last-click time and view
 * id for all views.
 */
package com.peltara.literacy.aspectj;

import android.os.SystemClock;
import android.view.View;

public class XClickUtil {
	private static long mLastClickTime;

	private static int mLastClickViewId;

	public static boolean isFastDoubleClick(View view, long value) {
		int viewId = view.getId();
		long time = SystemClock.elapsedRealtime();
		// Example with value 2000: clicks on the same id at 1000 and 2500 ms differ by 1500, which
		// is under 2000, so the second click is a repeat. A different id always counts as new.
		if (Math.abs(time - mLastClickTime) < value && viewId == mLastClickViewId) {
			return true;
		}
		// State is stored only for accepted clicks, so a repeat does not extend the window.
		mLastClickTime = time;
		mLastClickViewId = viewId;
		return false;
	}

}
