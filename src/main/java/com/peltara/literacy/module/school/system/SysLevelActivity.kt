/*
 * Shows one course package as a horizontal list of levels over a background strip that scrolls at
 * 0.4 of the list's horizontal movement. start stores the package in the intent, and initView
 * reads it back and sets the title and LevelAdapter. initView then requests the cover bitmap, and
 * only once that bitmap arrives does it build the background list and link its scrolling. The
 * package's currentCourseId is shared by the adapter, which enlarges the matching item, and by
 * getCurrentLevelPos, which picks where the list scrolls to. For a non-guest, tapping any item
 * routes by content_type and finishes this page.
 */
package com.peltara.literacy.module.school.system

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.platformcore.utils.JavaUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.SysLevelActivityBinding
import com.peltara.literacy.databinding.SysLevelItemBinding
import com.peltara.literacy.entity.school.sys.SysCoursePackageBean
import com.peltara.literacy.entity.school.sys.SysLevelBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.school.landscapeline.LandScapeLineActivity
import com.peltara.literacy.objects.decoration.LinearDecoration

/**
 * 体系课入口页面 - 背景随关卡列表横向滚动
 *  - (1) coursePackage.course 课程列表 （点击：跳转课程）
 */
class SysLevelActivity : BA<SysLevelActivityBinding>(R.layout.sys_level_activity) {

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Read from the intent in initView. It stays null when the extra is missing or is not a
     * SysCoursePackageBean, and every later use then falls back to a default.
     */
    private var coursePackage: SysCoursePackageBean? = null
    /**
     * Course list shown by LevelAdapter and searched by getCurrentLevelPos; it is empty when there
     * is no package or its course is null.
     */
    private var levels: List<SysLevelBean> = ArrayList()

    override fun initView(binding: SysLevelActivityBinding) {
        // The key "data" must match the one used by start.
        coursePackage = intent.getSerializableExtra("data") as? SysCoursePackageBean
        levels = coursePackage?.course ?: ArrayList()

        coursePackage?.run {
            var titleColor = this.title_color
            // Only a non-empty title_color is applied, and surrounding whitespace is trimmed
            // first. A value Color.parseColor cannot read throws IllegalArgumentException.
            if (titleColor != null && titleColor.isNotEmpty()) {
                binding.tvTitle.setTextColor(Color.parseColor(titleColor.trim()))
            }
        }
        binding.tvTitle.text = coursePackage?.title ?: ""
        // -1 is passed when there is no package, so the adapter then compares each course_id
        // against -1.
        binding.rvLevels.adapter = LevelAdapter(this, levels, coursePackage?.currentCourseId ?: -1)
        binding.rvLevels.layoutManager = LinearLayoutManager(self, RecyclerView.HORIZONTAL, false)
        // Spacing and side margins scale with screen width; a width of 1024 gives 20 and about
        // 60.2 before dip2px.
        var decoration = LinearDecoration(dip2px(DeviceUtil.getScreenWidth() / 51.2f), 0)
        var margin = dip2px(DeviceUtil.getScreenWidth() / 17f)
        decoration.setMargin(margin, 0, margin, 0)
        binding.rvLevels.addItemDecoration(decoration)

        // 背景图随横向列表滚动偏移，偏移量为列表滚动量的0.4倍
        val topic_change_cover = coursePackage?.topic_change_cover ?: ""
        // The background list and its scroll link are built only inside onResourceReady, so until
        // the bitmap arrives, or if it never does, the level list scrolls alone.
        imageLoad(topic_change_cover).sizeOriginal().submit(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val manager = LinearLayoutManager(self, RecyclerView.HORIZONTAL, false)
                binding.rvBackground.layoutManager = manager
                binding.rvBackground.adapter = BackgroundAdapter(resource)
                // scrollHorizontallyBy needs the background RecyclerView's own Recycler and State,
                // so they are read by field name, mRecycler and mState, through
                // JavaUtil.getFieldValue.
                val mRecycler = JavaUtil.getFieldValue(RecyclerView::class.java, binding.rvBackground, "mRecycler") as RecyclerView.Recycler?
                val mState = JavaUtil.getFieldValue(RecyclerView::class.java, binding.rvBackground, "mState") as RecyclerView.State?
                binding.rvLevels.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // If either field could not be read, the background stays still while the
                        // levels scroll.
                        if (mRecycler == null || mState == null) {
                            return
                        }
                        // Uses the same 0.4 factor as BackgroundScrollListener, and toInt
                        // truncates toward zero, so dx -3 gives -1.
                        manager.scrollHorizontallyBy((dx * 0.4f).toInt(), mRecycler, mState);
                    }
                })
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        // 滚动到当前课程
        binding.rvLevels.smoothScrollToPosition(getCurrentLevelPos())
    }

    /**
     * 获取当前选中课程位置，方便定位
     */
    private fun getCurrentLevelPos(): Int {
        // Compares the level's course_id with currentCourseId, as the adapter does.
        levels.forEachIndexed { index, sysLevelBean ->
            var id = sysLevelBean.course_id
            // return index leaves getCurrentLevelPos from inside both lambdas, so the first match
            // wins: course ids 5, 8, 8 with currentCourseId 8 give 1.
            coursePackage?.run {
                if (id == this.currentCourseId) {
                    return index
                }
            }
        }
        // Reached when nothing matches or the package is null, so the list scrolls to its first
        // item.
        return 0
    }

    /**
     * Declared inner so onBind can use this activity's imageLoad, toast and finish; a is handed to
     * the next page's start.
     */
    inner class LevelAdapter(val a: Activity, l: List<SysLevelBean>, val currentCourseId: Int)
        : BaseBindingAdapter<SysLevelBean, SysLevelItemBinding>(l, R.layout.sys_level_item) {

        @SuppressLint("SetTextI18n")
        override fun onBind(binding: SysLevelItemBinding, bean: SysLevelBean, pos: Int, holder: BaseBindingHolder) {
            // The item whose course_id equals currentCourseId gets the marker and the large frame,
            // and every other item gets the small frame. Both branches set every visibility
            // because RecyclerView reuses item views that keep their earlier state.
            if (bean.course_id == currentCourseId) {

                binding.vCurrentLevelMarker.visibility = View.VISIBLE
                binding.flSmall.visibility = View.GONE
                binding.flBig.visibility = View.VISIBLE

                imageLoad(bean.cover_vertical).into(binding.ivBigPic)
                binding.tvBigLevelTitle.text = bean.course_title
                // An empty sub_title hides its view instead of showing a blank line.
                if (bean.sub_title.isNotEmpty()) {
                    binding.ivyBigLevelSubTitle.visibility = View.VISIBLE
                    binding.ivyBigLevelSubTitle.text = bean.sub_title
                } else {
                    binding.ivyBigLevelSubTitle.visibility = View.GONE
                }
                binding.vBigItem.setOnClickListener {
                    // Guests only get the login prompt and stay on this page.
                    if (ClientN.isGuest()) {
                        RTUser.showLoginRegister("体系课")
                    } else {
                        // Routes by content_type, and any other value shows a toast; in all three
                        // cases finish runs afterwards.
                        if (bean.content_type == "hScreenLevel"){
                            SysList1Activity.start(a, bean.package_id, bean.course_id)
                        }else if (bean.content_type == "hRouteLine"){
                            LandScapeLineActivity.start(a, bean.package_id, bean.course_id)
                        }else{
                            toast("该版本不支持此类型课程，请升级App")
                        }
                        finish()
                    }
                }
            } else {
                binding.vCurrentLevelMarker.visibility = View.GONE
                binding.flSmall.visibility = View.VISIBLE
                binding.flBig.visibility = View.GONE

                imageLoad(bean.cover_vertical).into(binding.ivPic)
                binding.tvLevelTitle.text = bean.course_title
                if (bean.sub_title.isNotEmpty()) {
                    binding.ivyLevelSubTitle.visibility = View.VISIBLE
                    binding.ivyLevelSubTitle.text = bean.sub_title
                } else {
                    binding.ivyLevelSubTitle.visibility = View.GONE
                }
                // Same guest check, routing and finish as the large item.
                binding.vItem.setOnClickListener {
                    if (ClientN.isGuest()) {
                        RTUser.showLoginRegister("体系课")
                    } else {
                        if (bean.content_type == "hScreenLevel"){
                            SysList1Activity.start(a, bean.package_id, bean.course_id)
                        }else if (bean.content_type == "hRouteLine"){
                            LandScapeLineActivity.start(a, bean.package_id, bean.course_id)
                        }else{
                            toast("该版本不支持此类型课程，请升级App")
                        }
                        finish()
                    }
                }
            }

        }
    }

    companion object {
        @JvmStatic
        fun start(a: Activity?, coursePackage: SysCoursePackageBean) {
            // Stores the package under "data", the key initView reads back.
            PageLauncher.start(a, SysLevelActivity::class.java, "data" to coursePackage)
        }
    }
}
