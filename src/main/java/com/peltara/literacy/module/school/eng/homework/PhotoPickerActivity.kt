/*
 * Lets the user pick up to a limited number of gallery images and hands them back to the caller.
 * launch first requests storage read permission, then starts the activity with the limit and any
 * already-checked items as JSON. initView restores both, scans the images and builds a four-column
 * grid. ImageAdapter toggles items in the shared mChecked list, which decides each cell's number
 * badge and mask and whether the next button is enabled. Tapping next returns a copy of mChecked
 * as the "result" extra, which launch casts back to a list for the callback.
 */
package com.peltara.literacy.module.school.eng.homework

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.example.platformcore.utils.json.GsonHelper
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
import com.peltara.literacy.utils.image.ImageLoader
import io.reactivex.functions.Consumer

class PhotoPickerActivity : BA<PhotoPickerActivityBinding>(R.layout.photo_picker_activity) {

    companion object {
        /**
         * 从相册中选择多张图片
         * @param a [BaseActivity]
         * @param maxSize 最大可选数量
         * @param checkedList 已经选择
         * @param cb 回调
         */
        fun launch(a: BaseActivity, maxSize: Int, checkedList: List<MediaBean>?, cb: (List<MediaBean>?) -> Unit) {
            RTPermission.requestReadStorage(a, Consumer {
                val intent = Intent(a, PhotoPickerActivity::class.java)
                    .apply {
                        putExtra("maxSize", maxSize)
                        // Only items with a non-empty path are serialized, so path-less entries
                        // never reach the picker as preselected.
                        checkedList?.run {
                            val fl = mutableListOf<MediaBean>()
                            forEach {
                                if (it.path.isNotEmpty()) fl.add(it)
                            }
                            putExtra("checked", GsonHelper.toJson(fl))
                        }
                    }
                a.startForResult(intent) {
                    // The safe cast gives null when the extra is absent or not a List, and cb then
                    // receives null.
                    cb(it.getSerializableExtra("result") as? List<MediaBean>)
                }
            })
        }
    }

    /**
     * Used when the intent carries no "maxSize" extra.
     */
    private var maxSize = 9
    private var mList: List<MediaBean> = listOf()
    /**
     * Kept in tap order, and the badge shows index + 1, so the third image tapped shows "3".
     */
    private var mChecked: ArrayList<MediaBean> = arrayListOf()

    override fun getStatusTextColor(): Int? = 0

    override fun initView(binding: PhotoPickerActivityBinding) {
        maxSize = intent?.getIntExtra("maxSize", maxSize) ?: maxSize

        GsonHelper.parseList(intent?.getStringExtra("checked"), MediaBean::class.java)?.run {
            mChecked.addAll(this)
        }
        // Runs before the scan finishes so the button already reflects any preselected items.
        checkEnabled()

        val spacing = dip2px(3f)
        binding.rvPictures.apply {
            layoutManager = GridLayoutManager(this@PhotoPickerActivity, 4)
            setItemDecoration(SimpleGridDivider(4, spacing, spacing))
            // With zero change duration, the full-grid refreshes after each tap redraw without a
            // crossfade.
            itemAnimator?.changeDuration = 0L
        }

        MediaProvider.scanImages {
            mList = it
            // ImageAdapter receives mList when it is constructed, so it is created only after the
            // scan result is assigned.
            binding.rvPictures.adapter = ImageAdapter()
        }
    }

    override fun initListener(binding: PhotoPickerActivityBinding) {
        // 选择完成
        binding.tvNext.setOnClickListener {

            Intent().apply {
                // Copies into an ArrayList, which is Serializable, so the result is a snapshot
                // rather than the live selection list.
                putExtra("result", ArrayList(mChecked))
                setResult(Activity.RESULT_OK, this)
            }
            exitActivity()
        }
    }

    private fun checkEnabled() {
        mBinding?.run {
            tvNext.run {
                isEnabled = mChecked.isNotEmpty()
                // An alpha of 51 out of 255 renders the disabled button at about a fifth of full
                // opacity.
                gradientBackground.alpha = if (isEnabled) 255 else 51
            }
        }
    }

    inner class ImageAdapter : BaseBindingAdapter<MediaBean, PhotoPickerItemBinding>(mList, R.layout.photo_picker_item), View.OnClickListener {

        private val normal = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(1, Color.WHITE)
            setColor(Color.parseColor("#70000000"))
        }

        private val selected = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Enums.theme_green)
        }

        override fun onBindViewHolder(holder: BaseBindingHolder, position: Int, payloads: MutableList<Any>) {
            val item = getItem(position)
            val binding = holder.getBinding() as PhotoPickerItemBinding
            // Matching depends on MediaBean's equals, including for preselected items rebuilt from
            // JSON.
            val index = mChecked.indexOf(item)
            if (index < 0) {
                binding.tvSelected.text = ""
                binding.tvSelected.background = normal
            } else {
                binding.tvSelected.text = (index + 1).toString()
                binding.tvSelected.background = selected
            }
            // Once the limit is reached, every unselected cell is masked. For example, with
            // maxSize 9 and nine picks, all the other cells are masked.
            binding.vMask.visibility = if (mChecked.size >= maxSize && index < 0) View.VISIBLE else View.GONE
            // Clicks refresh with payload 1, which updates only the badge and mask. A bind without
            // a payload also loads the image.
            if (payloads.firstOrNull() == null) {
                ImageLoader.with(this@PhotoPickerActivity)
                    .load(item.path).rgb565().centerCrop()
                    .into(binding.ivPic)
            }

            binding.root.apply {
                // Stores the holder so the single shared click listener can look up the tapped
                // position.
                tag = holder
                setOnClickListener(this@ImageAdapter)
            }
        }

        /**
         * Left empty because all binding happens in the onBindViewHolder override.
         */
        override fun onBind(binding: PhotoPickerItemBinding, bean: MediaBean, pos: Int, holder: BaseBindingHolder) {
        }

        override fun onClick(v: View?) {

            ((v?.tag as? BaseBindingHolder)?.run {
                // A negative position means the holder is no longer bound to an item, so the tap
                // is ignored.
                if (adapterPosition < 0) return
                val bean = mList[adapterPosition]
                val index = mChecked.indexOf(bean)
                if (index < 0) {
                    if (mChecked.size >= maxSize) {
                        toast("最多可选择${maxSize}张图片")
                    } else {
                        mChecked.add(bean)
                        // The whole range is refreshed because one change can renumber other
                        // badges and toggle every mask.
                        notifyItemRangeChanged(0, mList.size, 1)
                        checkEnabled()
                    }
                } else {
                    mChecked.removeAt(index)
                    notifyItemRangeChanged(0, mList.size, 1)
                    checkEnabled()
                }
            })
        }
    }
}
