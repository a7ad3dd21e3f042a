/*
 * Serializable speaking work of the user: its topic, update time and audio list, which is empty by
 * default.
 */
package com.peltara.literacy.entity.school.eng

import java.io.Serializable

class BookMySpeakingBean : Serializable{
    var topic: BookSpeakingTopicBean? = null;
    var updateTime: String = "";
    var userAudios: List<BookUserAudioBean> = listOf();
}
