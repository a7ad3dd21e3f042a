/*
 * Lets the user pick one video from the device's scanned videos and return it to the caller.
 * launch first requests storage-read permission, then opens the screen with a maximum duration in
 * seconds and passes the returned list to its callback. initView reads that limit, sets up a
 * four-column grid and, once the scan delivers, fills mList and attaches the adapter. Taps add or
 * remove entries in mChecked, refresh every row with a payload and re-evaluate the next button,
 * which returns a copy of mChecked as the result.
 */
package com.peltara.literacy.module.school.eng.homework

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.media.MediaProvider
import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.extension.setItemDecoration
import com.peltara.literacy.databinding.PhotoPickerActivityBinding
import com.peltara.literacy.databinding.PhotoPickerItemBinding
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.global.Enums
import com.peltara.literacy.objects.decoration.SimpleGridDivider

/**
 * 视频选择
 */
class VideoPickerActivity : BA<PhotoPickerActivityBinding>(R.layout.photo_picker_activity) {

    override fun getStatusTextColor(): Int? = 0

    private val maxSize = 1

    /**
     * Limit in seconds; onClick multiplies it by 1000 before comparing with a bean's duration, so
     * 60 becomes 60000.
     */
    private var maxDuration = 60

    override fun initView(binding: PhotoPickerActivityBinding) {
        // Keeps the current default of 60 when the intent or the extra is missing.
        maxDuration = intent?.getIntExtra("maxDuration", maxDuration) ?: maxDuration
        // mChecked is still empty here, so the next button starts disabled and faded.
        checkEnabled()
        val spacing = dip2px(3f)
        binding.rvPictures.layoutManager = GridLayoutManager(this, 4)
        binding.rvPictures.setItemDecoration(SimpleGridDivider(4, spacing, spacing))
        // Every tap refreshes the whole range, so a zero change duration stops all rows from
        // cross-fading each time.
        binding.rvPictures.itemAnimator?.changeDuration = 0

        MediaProvider.scanVideo {
            // Entries with zero or negative duration are dropped; the adapter is built only after
            // this assignment because it takes mList at construction.
            mList = it.filter { bean -> bean.duration > 0 }
            binding.rvPictures.adapter = ImageAdapter()
        }
    }

    /**
     * List order decides the badge number: an entry at index 0 shows "1".
     */
    private var mChecked = ArrayList<MediaBean>()

    private var mList = emptyList<MediaBean>()

    inner class ImageAdapter :
        BaseBindingAdapter<MediaBean, PhotoPickerItemBinding>(
            this@VideoPickerActivity.mList,
            R.layout.photo_picker_item
        ), View.OnClickListener {

        // Left empty; binding is done in the payload-aware onBindViewHolder below.
        override fun onBind(
            binding: PhotoPickerItemBinding,
            bean: MediaBean,
            pos: Int,
            holder: BaseBindingHolder
        ) {
        }

        override fun onBindViewHolder(
            holder: BaseBindingHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            val bean = getItem(position)
            val binding = holder.getBinding() as PhotoPickerItemBinding
            // Selection is matched by path, so a different bean object with the same path still
            // counts as selected.
            val select =
                this@VideoPickerActivity.mChecked.indexOfFirst { it.path == bean!!.path }

            if (select < 0) {
                binding.tvSelected.text = ""
                binding.tvSelected.background = normal
            } else {
                binding.tvSelected.background = selected
                binding.tvSelected.text = (select + 1).toString()
            }
            // Once the limit is reached, every unselected row is masked; with maxSize 1 and one
            // pick, all other rows are covered.
            binding.vMask.visibility =
                if (this@VideoPickerActivity.mChecked.size >= maxSize && select < 0) View.VISIBLE else View.GONE

            // A payload means only the selection state changed; skip reloading the thumbnail
            if (payloads.firstOrNull() == null) {
                imageLoad(bean!!.path).into(binding.ivPic)
            }

            binding.tvDuration.visibility = View.VISIBLE
            binding.tvDuration.text = MathUtil.formatTime(bean!!.duration.toLong())

            binding.root.tag = holder
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            v?.run {
                val holder = v.tag as? BaseBindingHolder ?: return
                // A negative adapter position means the row is no longer bound, so the tap is
                // ignored.
                val pos = holder.adapterPosition
                if (pos < 0) {
                    return
                }
                val bean = mList[pos]
                val select =
                    this@VideoPickerActivity.mChecked.indexOfFirst { it.path == bean.path }

                if (select < 0) {
                    if (this@VideoPickerActivity.mChecked.size >= maxSize) {
                        toast("最多可选择${maxSize}个视频")
                    } else {
                        // A 61000 ms video against a 60 s limit fails because 61000 exceeds 60000.
                        if (bean.duration > maxDuration * 1000) {
                            toast("请选取${maxDuration}秒以内的视频")
                        } else {
                            mChecked.add(bean)
                            // All rows change because masks and badge numbers depend on the whole
                            // selection; the payload 1 makes binding skip the thumbnail reload.
                            this@ImageAdapter.notifyItemRangeChanged(0, mList.size, 1)
                            checkEnabled()
                        }
                    }
                } else {
                    // Deselecting is always allowed, with no size or duration check.
                    mChecked.removeAt(select)
                    this@ImageAdapter.notifyItemRangeChanged(0, mList.size, 1)
                    checkEnabled()
                }
            }
        }

        private val normal = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(1, Color.WHITE)
            setColor(Color.parseColor("#70000000"))
        }
        private val selected = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Enums.theme_green)
        }
    }

    override fun initListener(binding: PhotoPickerActivityBinding) {
        binding.tvNext.setOnClickListener {
            Intent().apply {
                // Puts a new ArrayList, not the live mChecked list, into the result.
                putExtra("result", ArrayList(mChecked))
                setResult(Activity.RESULT_OK, this)
                exitActivity()
            }
        }
    }

    private fun checkEnabled() {
        mBinding?.tvNext?.run {
            isEnabled = this@VideoPickerActivity.mChecked.isNotEmpty()
            // Alpha 51 of 255 is about 20% opacity for the disabled state.
            gradientBackground.alpha = if (isEnabled) 255 else 51
        }
    }

    companion object {
        /**
         * The callback gets null when the result extra is missing or not a list.
         */
        fun launch(a: BaseActivity, maxDuration: Int, cb: (List<MediaBean>?) -> Unit) = run {
            RTPermission.requestReadStorage(a) {
                Intent(a, VideoPickerActivity::class.java).apply {
                    putExtra("maxDuration", maxDuration)
                    a.startForResult(this) {
                        val list = it.getSerializableExtra("result") as? List<MediaBean>
                        cb.invoke(list)
                    }
                }
            }
        }
    }
}
