/*
 * Tiles one locally stored background image horizontally across the screen. Setting picUrl
 * resolves the image file in local storage and refreshes the list. getItemCount works out how many
 * copies cover the screen width from the image's decoded width. onBindViewHolder loads the file
 * into each cell only when the file exists.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.utils.image.ImageLoader

import java.io.File

class EngWorkBackgroupAdapter(val a: Activity) : RecyclerView.Adapter<EngWorkBackgroupAdapter.Holder>() {


    override fun onBindViewHolder(holder: Holder, position: Int) {
        picFile?.let {
            if (it.exists() == true) {
                ImageLoader.with(a)
                    .load(it)
                    .into(
                        holder.image
                    )
            }
        }
    }

    override fun getItemCount(): Int {
        picFile?.let {
            val point = ImageLoader.decodeSize(picFile?.path ?: "")
            val minWidth = point?.x ?: 0
            // A zero or undecodable width falls back to 1 to avoid dividing by zero. For example,
            // a 1080 screen and a 400-wide image give 1080 / 400 + 1 = 3 cells.
            val realWidth = if (minWidth == 0) 1 else point?.x ?: 1
            return (DeviceUtil.width() / realWidth) + 1
        } ?: kotlin.run {
            return 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(a).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT)
        }
        return Holder(image)
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private var picFile: File? = null

    var picUrl: String = ""
        set(value) {
            field = value
            // Reads picUrl after the field is assigned, so the path is built from the new URL.
            // Until this setter runs, picFile is null and the count is 0.
            picFile = File(RTStorage.getPath2(FileType.IMAGE, RTStorage.getName(picUrl)))
            notifyDataSetChanged()
        }
}
