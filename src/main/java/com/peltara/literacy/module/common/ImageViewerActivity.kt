/*
 * Shows a list of image URLs as a full-screen pager of zoomable pictures. The companion launch
 * packs the list and a start index into the Intent, and initView reads them back, installs the
 * adapter and picks a page indicator by list size. The adapter builds one PhotoView per page on
 * demand and removes it when the pager drops that page. Tapping an image or flinging it fast
 * downward finishes the activity, and finish then plays the exit animation.
 */
package com.peltara.literacy.module.common

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.databinding.ImageViewerBinding
import com.peltara.literacy.utils.ViewUtil2
import kotlin.math.abs

class ImageViewerActivity : BaseActivity(R.layout.image_viewer) {
    private lateinit var mBinding: ImageViewerBinding
    private lateinit var list: ArrayList<String>

    override fun initView() {
        // A missing "pos" extra falls back to 0, the first image.
        val pos: Int = intent.getIntExtra("pos", 0)
        // Requires the "list" extra, or the !! throws; launch always stores an ArrayList, which is
        // why this cast holds.
        list = getExtra("list")!! as ArrayList<String>
        mBinding = binding as ImageViewerBinding
        mBinding.pager.adapter = ImageViewerAdapter(self, list)
        mBinding.pager.currentItem = pos
        // Indicator rules: one image shows none, 2 to 10 bind the dot indicator to the pager, and
        // more than 10 show text instead. For example, 15 images opened at pos 0 read "1/15".
        if (list.size == 1) {
            mBinding.vPagerIndicator.visibility = View.GONE
            mBinding.tvPagerIndicator.visibility = View.GONE
        } else {
            if (list.size > 10) {
                mBinding.vPagerIndicator.visibility = View.GONE
                mBinding.tvPagerIndicator.visibility = View.VISIBLE
                mBinding.tvPagerIndicator.text = (pos + 1).toString() + "/" + list.size

                mBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(pos: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(pos: Int) {
                        // Page indices are 0-based, so page 4 of 15 displays "5/15".
                        mBinding.tvPagerIndicator.text = "${pos + 1}/${list.size}"
                    }

                })
            } else {
                mBinding.vPagerIndicator.visibility = View.VISIBLE
                mBinding.vPagerIndicator.setPager(mBinding.pager)
            }
        }
    }

    override fun onResume() {
        // Called on every resume rather than once at creation, so the status bar is hidden again
        // each time the viewer returns to the front.
        ViewUtil2.hideStatus(window.decorView)
        super.onResume()
    }

    /**
     * Each page's view is itself the key object returned by instantiateItem, which is why
     * isViewFromObject compares the two directly.
     */
    inner class ImageViewerAdapter(val a: Activity, var list: List<String>) :
        PagerAdapter() {
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoView = PhotoView(a)
            photoView.setOnPhotoTapListener { view, x, y ->
                exitActivity()
            }

            // A fast downward fling closes the viewer
            photoView.setOnSingleFlingListener { e1, e2, velocityX, velocityY ->
                if (velocityY > 3000 && velocityY > 2 * abs(velocityX)) {
                    // Positive velocityY means downward. At velocityY 4000 and velocityX 1500, the
                    // fling passes both 3000 and 2×1500, so the viewer closes; at velocityX 2500
                    // it needs more than 5000 and stays open.
                    exitActivity()
                }
                false
            }

            container.addView(photoView)
            // The page is added to the container before its image loads.
            imageLoad(list[position]).sizeOriginal().into(photoView)
            return photoView
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }

    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, with no animation for the revealed screen and the exit
        // animation for this one.
        overridePendingTransition(0, R.anim.activity_image_viewer_exit)
    }

    override fun isShowRemindDialog() = false

    companion object {
        fun launch(a: Activity, l: List<String>, position: Int = 0) {
            val intent = Intent(a, ImageViewerActivity::class.java)
            // A list that is already an ArrayList goes in unchanged, and any other List is copied
            // into one so the cast in initView succeeds.
            intent.putExtra("list", l as? ArrayList<String> ?: ArrayList(l))
            intent.putExtra("pos", position)
            a.startActivity(intent)
        }
    }
}
