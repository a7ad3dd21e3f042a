/*
 * Serializable holder for one text item and the user's recorded audio, score and stars.
 */
package com.peltara.literacy.entity.school.eng

import java.io.Serializable

class BookUserAudioBean : Serializable {
    var id = 0
    var userAudio = ""
    var userScore = 0
    var content = ""
    var translation = ""
    var cover = ""
    var audio_url = ""

    var stars = 0
}
