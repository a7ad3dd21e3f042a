/*
 * Carries one frame's fcTL values and its PNG bytes from ApngReader to ApngFrameRender; the
 * companion constants are the values disposeOp and blendOp can take.
 */
package com.peltara.literacy.widget.apng

import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * One frame of an APNG: its region of the canvas, its delay (delayNum/delayDen seconds), how it is
 * disposed and blended, and the frame itself as a standalone PNG.
 */
class ApngFrame(
    val width: Int,
    val height: Int,
    val xOff: Int,
    val yOff: Int,
    val delayNum: Int,
    delayDen: Int,
    val disposeOp: Int,
    val blendOp: Int,
    private val png: ByteArray
) {
    /** A zero denominator means 1/100 s, as the APNG format says. */
    val delayDen: Int = if (delayDen == 0) 100 else delayDen

    /**
     * Each read opens a new stream, so every caller starts from the first byte of the PNG.
     */
    val imageStream: InputStream
        get() = ByteArrayInputStream(png)

    companion object {
        const val DISPOSE_OP_NONE = 0
        const val DISPOSE_OP_BACKGROUND = 1
        const val DISPOSE_OP_PREVIOUS = 2
        const val BLEND_OP_SOURCE = 0
        const val BLEND_OP_OVER = 1
    }
}
