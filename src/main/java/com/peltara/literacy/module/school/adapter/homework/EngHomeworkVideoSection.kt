/*
 * Renders the "video" entries of a shared homework content list. A position is claimed only when
 * its entry's type is "video". Binding loads the cover from pic_url and makes the whole row
 * tappable. While EngHomeworkActivity.clickable_homework is true, a tap stops the shared audio
 * player and opens the preview over medias at the entry's mediaPos.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.SectionEngHomeworkVideoBinding
import com.peltara.literacy.entity.school.HomeWorkContentBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.homework.EngHomeworkActivity
import com.peltara.literacy.module.school.eng.homework.PreviewPictureOrVideoActivity

class EngHomeworkVideoSection(
    val a: Activity?
    , val l: List<HomeWorkContentBean>
    , val t: Int
    , val medias: List<MediaBean>
) : MTS<SectionEngHomeworkVideoBinding>(t, R.layout.section_eng_homework_video) {

    // -1: this section does not handle the position
    override fun checkViewType(position: Int): Int {
        // Bounds check first, so a position beyond the list returns -1 rather than throwing.
        return if (l.size > position && l[position].type == "video") t else -1
    }

    override fun onBind(
        binding: SectionEngHomeworkVideoBinding,
        pos: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // An out-of-range pos binds nothing and sets no listener.
        l.getOrNull(pos)?.let { bean ->
            imageLoad(bean.pic_url).into(binding.ivVideoCover)

            binding.root.setOnClickListener {
                if (EngHomeworkActivity.clickable_homework) {
                    MyPlayer.get("eng_homework_audio_player").stop(true)
                    // mediaPos counts only image and video entries. The first video after one
                    // image, for example, has mediaPos 1, matching its slot in medias.
                    PreviewPictureOrVideoActivity.launch(a, medias, bean.mediaPos)
                }
            }
        }
    }

}
