/*
 * Holds a dubbing work detail together with the likeMyself flag.
 */
package com.peltara.literacy.entity.school.eng

class EngDubbingWorkBean {

    var myDubbing: EngDubbingWorkDetailBean? = null
    var likeMyself: Boolean = false

}
