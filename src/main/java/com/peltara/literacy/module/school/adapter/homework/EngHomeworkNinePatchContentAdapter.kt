/*
 * Grid adapter for nine-patch homework content. Each cell loads its picture and shows the play
 * button only for "video" items. A tap pauses the shared audio player and opens the preview with
 * the whole list converted to MediaBeans, starting at the tapped adapter position.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.app.Activity

import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.AdapterHomeworkNinePatchContentBinding
import com.peltara.literacy.entity.school.homework.HomeworkNinePatchContentBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.homework.PreviewPictureOrVideoActivity

class EngHomeworkNinePatchContentAdapter(
    val a: Activity
    , val l: List<HomeworkNinePatchContentBean>
) : BaseBindingAdapter<HomeworkNinePatchContentBean, AdapterHomeworkNinePatchContentBinding>(l, R.layout.adapter_homework_nine_patch_content) {

    override fun onBind(
        binding: AdapterHomeworkNinePatchContentBinding,
        bean: HomeworkNinePatchContentBean,
        pos: Int,
        holder: BaseBindingHolder
    ) {
        // Only the exact type "video" shows the play button.
        setVisibility(bean.type == "video", binding.ivPlayBtn)

        imageLoad(bean.pic_url).cancelOSS().into(binding.ivyContent)

        binding.root.setOnClickListener {
            MyPlayer.get("eng_homework_audio_player").pause()
            // handleMedias maps every item one-to-one and in order, so pos is also the right index
            // in the media list. The list is rebuilt on each tap.
            PreviewPictureOrVideoActivity.launch(a, handleMedias(l), pos)
        }
    }

    private fun handleMedias(list: List<HomeworkNinePatchContentBean>): List<MediaBean> {
        val mediaBeans = ArrayList<MediaBean>()
        list.forEach { bean ->
            MediaBean().apply {
                // 0 = image, 1 = video
                type = if (bean.type != "image") 1 else 0
                // Any type other than "image", including an unknown one, gets type 1 and
                // video_url, so it is treated as a video.
                path = if (bean.type == "image") bean.pic_url else bean.video_url
            }.let { mediaBeans.add(it) }
        }
        return mediaBeans
    }

}
