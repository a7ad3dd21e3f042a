/*
 * Serializable sentence card for landscape book reading, carrying text, pinyin, audio, display
 * switches and the user's recording. getParagraph builds a MyParagraph from content and
 * hivoice_lines on first use and caches it. The cache is transient, so Java serialization skips it
 * and it is rebuilt after deserialization.
 */
package com.peltara.literacy.entity.school.eng

import com.example.platformcore.Exclude
import com.peltara.literacy.entity.school.card.CardUserAudioBean
import com.peltara.literacy.objects.paragragh.MyParagraph
import java.io.Serializable

class BookLandscapeDetailBean : Serializable {
    var id: Int = 0;
    var card_id: Int = 0;
    var content: String = "";
    var pinyin_intonation: String = "";
    var translation: String = "";
    var audio_url: String = "";
    var language: String = "";
    var show_content: Int = 1;

    var highlight_position: String = ""
    var hivoice_lines: List<HighlightBean> = listOf()

    /**
     * Unless the data overrides them, these defaults make a card upper-case, highlighted and
     * translated.
     */
    var card_model: String = "upper_case"
    var is_highlight: Int = 1
    var is_translate: Int = 1
    var is_pinyin: Int = 0
    var is_autoplay: Int = 0
    var duration: Int = 0;
    var durationMax: Int = 0;


    var userRecord: CardUserAudioBean? = null
    var local_record_url: String = ""

    @Exclude
    @Transient
    var myParagraph: MyParagraph? = null

    fun getParagraph(): MyParagraph {
        // Built only once, so later changes to content, hivoice_lines or is_translate don't
        // refresh the cached paragraph.
        if (myParagraph == null) {

            val text = MyParagraph.parseHighlight(content, hivoice_lines)

            myParagraph = MyParagraph(true, is_translate == 1)
                .setText(content)
                .setHighLight(text)
        }
        return myParagraph!!
    }


    /**
     * A card counts as recorded as soon as userRecord is set, whatever its score.
     */
    fun finishRecord(): Boolean {
        return userRecord != null
    }

    fun isUpperCase(): Boolean {
        return card_model == "upper_case"
    }

    fun isChinese(): Boolean {
        return language == "chinese"
    }

    fun isOpenHigLighht(): Boolean {
        return is_highlight == 1
    }

}
