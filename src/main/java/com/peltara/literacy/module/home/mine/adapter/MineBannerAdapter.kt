/*
 * Feeds a ViewPager with a banner of rounded images that repeats without end. getCount reports
 * Int.MAX_VALUE, and instantiateItem maps each position onto mList by modulo. Each page is an
 * ImageView taken from the pool or newly made. It gets a click handler that records statistics and
 * opens the banner's link, and its image is loaded from pic_url. destroyItem gives removed
 * ImageViews back to the pool.
 */
package com.peltara.literacy.module.home.mine.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.util.Pools
import androidx.viewpager.widget.PagerAdapter

import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.R
import com.peltara.literacy.entity.family.FamilyBannerBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.utils.image.ImageLoader

class MineBannerAdapter(val mActivity: Activity, val mList: List<FamilyBannerBean>) : PagerAdapter() {

    private val radius: Int = MathUtil.dip2px(10f)

    // The pool belongs to this adapter (its views hold this activity) and keeps at most two spare
    // ImageViews; extra released views are dropped.
    private val pool = Pools.SynchronizedPool<ImageView>(2)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With three banners, position 7 maps to index 1.
        val index = position % mList.size
        val bean = mList[index]
        val view = pool.acquire() ?: ImageView(container.context).apply { 
            scaleType = ImageView.ScaleType.CENTER_CROP 
        }
        
        // A pooled view has its old listener replaced here, so it opens the bean for this
        // position.
        view.setOnClickListener {
            RTStatistics.setSourceFrom("我的Banner")
            RTStatistics.setAudioFrom("我的Banner")
            RTStatistics.setVideoFrom("我的Banner")
            RTAnalyze2.onClickMineBanner(index, bean.id.toString(), bean.title)
            // The link is app_url when it is not empty, otherwise jump's app_url, otherwise an
            // empty string.
            PageLauncher.launch(mActivity, if (bean.app_url.isNotEmpty()) bean.app_url else (bean.jump?.app_url ?: ""))
        }
        
        container.addView(view)
        ImageLoader.with(mActivity)
            .load(bean.pic_url)
            .round(radius)
            .replace(R.drawable.default_mine_banner)
            .into(view)
        return view
    }

    override fun getCount(): Int {
        return Int.MAX_VALUE
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The key object returned by instantiateItem is the view itself, so an identity check is
        // enough.
        return view == any
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
        if (view is ImageView) {
            pool.release(view)
        }
    }
}
