package com.peltara.literacy.widget.apng

/**
 * The animation control of an APNG: the number of frames and of plays (0 = forever).
 */
class ApngACTLChunk(val numFrames: Int, val numPlays: Int)
