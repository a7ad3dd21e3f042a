/*
 * Shows a course package's levels as a horizontally scrolling stack of cards over a wide
 * background image that moves along with them. The launch intent supplies the package, and
 * LevelAdapter binds its course list. The StackLayoutManager and a smooth scroll both start at the
 * level matching currentCourseId. Once the cover bitmap loads, a plain horizontal list shows it,
 * and a scroll listener on the level list passes 0.4 of each horizontal scroll delta to that list.
 * Tapping a card opens LandScapeLineActivity for that level and closes this screen; a guest gets a
 * login prompt instead.
 */
package com.peltara.literacy.module.school.landscapeline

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
import com.example.platformcore.utils.MathUtil
import com.peltara.library.uilibs.widget.layoutmanager.StackLayoutManager
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.extension.smoothToLeftOrTop
import com.peltara.literacy.databinding.ActivityLandscapeLineLevelBinding
import com.peltara.literacy.databinding.ItemLandscapelineLevelBinding
import com.peltara.literacy.entity.school.sys.SysCoursePackageBean
import com.peltara.literacy.entity.school.sys.SysLevelBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.school.system.BackgroundAdapter

class LandScapeLineLevelActivity : BA<ActivityLandscapeLineLevelBinding>(
    R.layout.activity_landscape_line_level
) {
    companion object {
        @JvmStatic
        fun start(activity: Activity?, coursePackage: SysCoursePackageBean) {
            // The package travels under the key "data", which initView reads back with
            // getSerializableExtra, so both keys must stay the same.
            PageLauncher.start(activity, LandScapeLineLevelActivity::class.java, "data" to coursePackage)
        }
    }

    private var coursePackage: SysCoursePackageBean? = null
    private var levels: List<SysLevelBean> = mutableListOf()

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView(binding: ActivityLandscapeLineLevelBinding) {
        // If the extra is missing or of another type, coursePackage stays null, and the screen
        // shows no levels and an empty title.
        coursePackage = intent.getSerializableExtra("data") as? SysCoursePackageBean //包对象
        levels = coursePackage?.course ?: mutableListOf() //关卡
        // Only a non-empty title_color is parsed, and a parsed value of 0 falls back to white.
        coursePackage?.title_color?.takeIf { it.isNotEmpty() }?.let {
            val color = MathUtil.parseColor(coursePackage?.title_color?.trim())
            binding.tvTitle.setTextColor(if (color == 0) Color.parseColor("#ffffff") else color)
        }
        binding.tvTitle.text = coursePackage?.title ?: ""

        binding.rvLevels.adapter = LevelAdapter(
            this,
            levels,
            coursePackage?.currentCourseId ?: -1
        )
        // The elvis operator binds tighter than ==, so a null currentCourseId compares against -1.
        // When no level matches, this yields -1, and that value reaches setPosition unchanged.
        val currentIndex = levels.indexOfFirst {
            it.course_id == coursePackage?.currentCourseId ?: -1
        }
        val layoutManager = StackLayoutManager(self, RecyclerView.HORIZONTAL)
        layoutManager.setPosition(currentIndex)
        layoutManager.setScaleRatio(1.05f)
        layoutManager.setScaleModel(1)
        binding.rvLevels.layoutManager = layoutManager

        val topicChangeCover = coursePackage?.topic_change_cover ?: ""
        // The bitmap is requested at original size, and rvBackground gets its layout manager and
        // adapter only after it arrives, so until then the background list is empty.
        imageLoad(topicChangeCover).sizeOriginal()
            .submit(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val manager = LinearLayoutManager(self, RecyclerView.HORIZONTAL, false)
                    binding.rvBackground.layoutManager = manager
                    binding.rvBackground.adapter = BackgroundAdapter(resource)

                    // The private mRecycler and mState fields are read by reflection so that
                    // scrollHorizontallyBy can be called on the manager directly. If either read
                    // gives null, the listener below does nothing and the background stays still.
                    val mRecycler =
                        JavaUtil.getFieldValue(
                            RecyclerView::class.java,
                            binding.rvBackground,
                            "mRecycler"
                        ) as RecyclerView.Recycler?
                    val mState =
                        JavaUtil.getFieldValue(
                            RecyclerView::class.java,
                            binding.rvBackground,
                            "mState"
                        ) as RecyclerView.State?
                    //背景以0.4倍速度跟随关卡列表滚动
                    binding.rvLevels.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            if (mRecycler != null && mState != null) {
                                // A 50 px scroll of the levels moves the background 20 px. Because
                                // toInt truncates, deltas of 1 or 2 px move it 0.
                                manager.scrollHorizontallyBy(
                                    (dx * 0.4f).toInt(),
                                    mRecycler,
                                    mState
                                )
                            }
                        }
                    }
                    )
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        // Uses currentLevelPos rather than currentIndex, so an unmatched id scrolls to position 0
        // instead of -1.
        binding.rvLevels.smoothToLeftOrTop(currentLevelPos)

    }

    /**
     * The index of the level whose course_id equals the package's currentCourseId, or 0 when none
     * matches, including when the package is null.
     */
    private val currentLevelPos: Int
        get() {
            val i = levels.indexOfFirst {
                it.course_id == coursePackage?.currentCourseId
            }
            return if (i < 0) 0 else i
        }

    /**
     * The class is inner so that the click handler can call the activity's finish().
     */
    inner class LevelAdapter(
        val a: Activity,
        list: List<SysLevelBean>,
        val currentCourseId: Int
    ) : BaseBindingAdapter<SysLevelBean, ItemLandscapelineLevelBinding>(
        list,
        R.layout.item_landscapeline_level
    ) {

        override fun onBind(
            binding: ItemLandscapelineLevelBinding,
            bean: SysLevelBean,
            pos: Int,
            holder: BaseBindingHolder
        ) {
            // The marker shows only on the card whose course_id equals the id given at
            // construction, so with -1 no card is marked unless some course has that id.
            setVisibility(bean.course_id == currentCourseId, binding.vCurrentLevelMarker)
            imageLoad(bean.cover_vertical).apply {
                into(binding.ivPic)
            }
            binding.tvLevelTitle.text = bean.course_title
            // Both branches set visibility because holders are reused. GONE removes the empty
            // subtitle's space instead of just hiding it.
            if (bean.sub_title.isNotEmpty()) {
                binding.ivyLevelSubTitle.visibility = View.VISIBLE
                binding.ivyLevelSubTitle.text = bean.sub_title
            } else {
                binding.ivyLevelSubTitle.visibility = View.GONE
            }

            binding.vItem.setOnClickListener {
                // A guest stays on this screen, and the prompt is given the source label.
                if (ClientN.isGuest()) {
                    RTUser.showLoginRegister("体系课")
                } else {
                    LandScapeLineActivity.start(a, bean.package_id, bean.course_id)
                    // Finishing after the launch keeps this level list off the back stack beneath
                    // the level screen.
                    finish()
                }
            }
        }

    }
}
