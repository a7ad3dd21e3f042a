/*
 * Serializable record of one user audio attempt, holding its score, duration, remote URL, local
 * path and raw JSON. The score is mapped to a display colour and a star count.
 */
package com.peltara.literacy.entity.school.card

import android.graphics.Color
import androidx.annotation.ColorInt
import com.peltara.oral.eval.model.OralEvalResult
import java.io.Serializable

class CardUserAudioBean : Serializable{
    var score: Int = 0
    var duration: Long = 0
    var audio_url: String = ""
    var localPath: String = ""
    var raw_json: String = ""

    constructor()

    constructor(score: Int, url: String, localPath: String){
        this.score = score
        this.audio_url = url
        this.localPath = localPath
    }


    @ColorInt
    fun getScoreTextColor(): Int {
        // Bands use inclusive upper bounds: 30 takes the first colour, 31 to 70 the second, and 71
        // and above the third.
        return when{
            score <= 30 -> Color.parseColor("#637C78")
            score <= 70 -> Color.parseColor("#D2AF6E")
            else -> Color.parseColor("#00B097")
        }
    }

    fun getStarNum() : Int{
        return OralEvalResult.getLevel(score)
    }

}
