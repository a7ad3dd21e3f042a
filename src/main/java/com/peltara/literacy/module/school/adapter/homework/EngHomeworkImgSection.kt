/*
 * Renders the "image" entries of a shared homework content list. checkViewType claims a position
 * only when that entry's type is "image". onBind then loads the picture at original size and sets
 * a tap that, while EngHomeworkActivity.clickable_homework is true, stops the shared audio player
 * and opens PreviewPictureOrVideoActivity over medias at the entry's mediaPos.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.SectionEngHomeworkImgBinding
import com.peltara.literacy.entity.school.HomeWorkContentBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.homework.EngHomeworkActivity
import com.peltara.literacy.module.school.eng.homework.PreviewPictureOrVideoActivity

class EngHomeworkImgSection(
    val a: Activity?
    , val l: List<HomeWorkContentBean>
    , val t: Int
    , private val medias: List<MediaBean>
) : MTS<SectionEngHomeworkImgBinding>(t, R.layout.section_eng_homework_img) {

    // -1: this section does not handle the position
    override fun checkViewType(position: Int): Int {
        // The size check stops an out-of-range position from throwing. For example, with three
        // entries, position 5 gives -1.
        return if (l.size > position && l[position].type == "image") t else -1
    }

    override fun onBind(
        binding: SectionEngHomeworkImgBinding,
        pos: Int,
        holder: RecyclerView.ViewHolder
    ) {
        l.getOrNull(pos)?.let { bean ->
            imageLoad(bean.pic_url).sizeOriginal().into(binding.ivyPic)
            binding.ivyPic.setOnClickListener {
                if (EngHomeworkActivity.clickable_homework) {
                    MyPlayer.get("eng_homework_audio_player").stop(true)
                    // mediaPos is an index into medias, not into the content list.
                    // EngHomeworkTitleAdapter sets it while building that list, so the two must
                    // stay in step.
                    PreviewPictureOrVideoActivity.launch(a, medias, bean.mediaPos)
                }
            }
        }
    }

}
