/*
 * Turns a homework detail into a multi-type list. setData flattens the detail into contents,
 * headed by a built "header" entry, and numbers the image and video entries into a MediaBean list.
 * It then replaces every section, and each section claims positions by entry type. All sections
 * share the same contents and mMedias instances, so each later setData clears and refills the
 * lists they read.
 */
package com.peltara.literacy.module.school.adapter.homework

import com.example.platformcore.BaseKit
import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.adapter.MultiTypeAdapter
import com.peltara.literacy.adapter.MultiTypeEmptySection
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.entity.school.HomeWorkContentBean
import com.peltara.literacy.entity.school.HomeWorkDetailBean

class EngHomeworkTitleAdapter(val a: BaseActivity?) : MultiTypeAdapter(), BaseKit {

    companion object {

        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_TEXT = 1
        const val VIEW_TYPE_VIDEO = 2
        const val VIEW_TYPE_AUDIO = 3
        const val VIEW_TYPE_IMG = 4
    }

    private var mBean: HomeWorkDetailBean? = null

    private var contents = ArrayList<HomeWorkContentBean>()
    private var mMedias = ArrayList<MediaBean>()

    private var mediaPos = 0

    fun setData(detail: HomeWorkDetailBean?) {
        // A null detail changes nothing, and the previous data and sections stay.
        detail?.let {
            mBean = it
            // processContents must run before processMedias, because media numbering walks the
            // finished contents list.
            processContents()
            processMedias()

            // Clearing before adding keeps repeated setData calls from stacking duplicate
            // sections.
            removeAllSections()
            addSection(EngHomeworkHeaderSection(a, contents, VIEW_TYPE_HEADER))
            addSection(EngHomeworkAudioSection(a, contents, VIEW_TYPE_AUDIO, mBean?.level ?: 0))
            addSection(EngHomeworkTextSection(a, contents, VIEW_TYPE_TEXT))
            addSection(EngHomeworkImgSection(a, contents, VIEW_TYPE_IMG, mMedias))
            addSection(EngHomeworkVideoSection(a, contents, VIEW_TYPE_VIDEO, mMedias))
            addSection(MultiTypeEmptySection())
        }
    }

    private fun processContents() {
        contents.clear()

        processHeader()

        // A null content list leaves only the header entry.
        contents.addAll(mBean?.content ?: ArrayList())
    }

    private fun processHeader() {
        val header = HomeWorkContentBean()
        header.type = "header"
        header.title = mBean?.title ?: ""
        header.end_time = mBean?.end_time ?: ""
        header.tipsTitle = mBean?.tipsTitle ?: ""
        header.tipsMessage = mBean?.tipsMessage ?: ""
        contents.add(header)
    }

    private fun processMedias() {
        mMedias.clear()
        mediaPos = 0
        // Example: contents of header, text, image, video, image give the entries mediaPos 0, 1
        // and 2, and mMedias holds three items in that order.
        contents.forEach { bean ->
            if (bean.type != "image" && bean.type != "video") return@forEach

            bean.mediaPos = mediaPos++
            MediaBean().apply {
                // 0 = image, 1 = video
                type = if (bean.type != "image") 1 else 0
                path = if (bean.type == "image") bean.pic_url else bean.video_url
                // Only videos carry a duration; images leave it at the MediaBean default.
                if (bean.type == "video") duration = bean.duration
            }.let { mMedias.add(it) }
        }
    }

    /**
     * The count includes the header, so a detail with four content entries yields five rows.
     */
    override fun getItemCount(): Int {
        return contents.size
    }

}
