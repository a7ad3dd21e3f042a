/*
 * Parses the whole file in the constructor. It walks the PNG chunks, keeps IHDR, acTL and the
 * other chunks seen before the first fcTL, and groups the image data after each fcTL into one
 * frame. buildFrame turns each group into a standalone PNG of that frame's size, which ApngFrame
 * carries. nextFrame and reset only move an index over the parsed list.
 */
package com.peltara.literacy.widget.apng

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.util.zip.CRC32

/**
 * Reads an APNG file ([path]) into its frames; [nextFrame] returns them in order and null after
 * the last, [reset] starts again. Throws [FormatNotSupportException] for a file that is not an
 * animated PNG.
 */
class ApngReader(path: String) {

    val actl: ApngACTLChunk
    private val frames = ArrayList<ApngFrame>()
    private var index = 0

    init {
        val data = File(path).readBytes()
        if (data.size < 8 || !data.copyOfRange(0, 8).contentEquals(SIGNATURE)) {
            throw FormatNotSupportException("not a PNG file: $path")
        }
        var ihdr: ByteArray? = null
        var actlChunk: ApngACTLChunk? = null
        // Chunks of other types met before the first fcTL; they are copied into every frame's PNG.
        val shared = ArrayList<Pair<String, ByteArray>>()
        // Width, height, x and y offset, delay numerator and denominator, dispose and blend of the
        // frame being collected; null until the first fcTL.
        var fctl: IntArray? = null
        var frameData = ArrayList<ByteArray>()
        var pos = 8
        // Each chunk is a 4-byte length, a 4-byte type, the body and a 4-byte CRC. An IHDR of
        // length 13 at pos 8 has its body at bytes 16 to 28, and the next chunk starts at 33. The
        // CRC is skipped.
        while (pos + 8 <= data.size) {
            val length = readInt(data, pos)
            val type = String(data, pos + 4, 4, Charsets.US_ASCII)
            val start = pos + 8
            // A negative length, or one running past the end, stops parsing and keeps what was
            // read so far.
            if (length < 0 || start + length > data.size) break
            val body = data.copyOfRange(start, start + length)
            pos = start + length + 4
            when (type) {
                "IHDR" -> ihdr = body
                "acTL" -> actlChunk = ApngACTLChunk(readInt(body, 0), readInt(body, 4))
                "fcTL" -> {
                    // A new fcTL closes the frame collected so far, if it has any data.
                    if (fctl != null && frameData.isNotEmpty()) frames.add(buildFrame(ihdr!!, shared, fctl, frameData))
                    fctl = IntArray(8).also {
                        // The sequence number at offset 0 is not read. Sizes and offsets are 4
                        // bytes each, delays 2 bytes, and dispose and blend 1 byte.
                        it[0] = readInt(body, 4); it[1] = readInt(body, 8)
                        it[2] = readInt(body, 12); it[3] = readInt(body, 16)
                        it[4] = readShort(body, 20); it[5] = readShort(body, 22)
                        it[6] = body[24].toInt(); it[7] = body[25].toInt()
                    }
                    frameData = ArrayList()
                }
                // The default image counts as a frame only when an fcTL comes before it.
                "IDAT" -> if (fctl != null) frameData.add(body)
                "fdAT" -> frameData.add(body.copyOfRange(4, body.size))
                "IEND" -> break
                else -> if (fctl == null && frames.isEmpty() && type != "acTL") shared.add(type to body)
            }
        }
        // The last frame, ended by IEND or by the end of the data, is added here.
        if (fctl != null && frameData.isNotEmpty() && ihdr != null) frames.add(buildFrame(ihdr, shared, fctl, frameData))
        actl = actlChunk ?: throw FormatNotSupportException("no acTL chunk: $path")
        if (ihdr == null || frames.isEmpty()) throw FormatNotSupportException("no frames: $path")
    }

    fun nextFrame(): ApngFrame? = if (index < frames.size) frames[index++] else null

    fun reset() {
        index = 0
    }

    private fun buildFrame(ihdr: ByteArray, shared: List<Pair<String, ByteArray>>, fctl: IntArray,
                           data: List<ByteArray>): ApngFrame {
        val out = ByteArrayOutputStream()
        val dos = DataOutputStream(out)
        dos.write(SIGNATURE)
        val header = ihdr.copyOf()
        // Width and height are the first 8 bytes of IHDR. They are replaced with the frame's own
        // size, so a frame 30 by 40 decodes as a 30 by 40 image.
        writeInt(header, 0, fctl[0])
        writeInt(header, 4, fctl[1])
        writeChunk(dos, "IHDR", header)
        shared.forEach { writeChunk(dos, it.first, it.second) }
        // fdAT data, already stripped of its sequence number, is written as IDAT so the standalone
        // PNG can be decoded.
        data.forEach { writeChunk(dos, "IDAT", it) }
        writeChunk(dos, "IEND", ByteArray(0))
        return ApngFrame(fctl[0], fctl[1], fctl[2], fctl[3], fctl[4], fctl[5], fctl[6], fctl[7], out.toByteArray())
    }

    private fun writeChunk(dos: DataOutputStream, type: String, body: ByteArray) {
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        dos.writeInt(body.size)
        dos.write(typeBytes)
        dos.write(body)
        val crc = CRC32()
        crc.update(typeBytes)
        crc.update(body)
        dos.writeInt(crc.value.toInt())
    }

    companion object {
        private val SIGNATURE = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(),
                0x0D, 0x0A, 0x1A, 0x0A)

        /**
         * Big-endian. A value of 2^31 or more comes out negative, which the length check treats as
         * invalid.
         */
        private fun readInt(b: ByteArray, off: Int): Int =
                ((b[off].toInt() and 0xFF) shl 24) or ((b[off + 1].toInt() and 0xFF) shl 16) or
                        ((b[off + 2].toInt() and 0xFF) shl 8) or (b[off + 3].toInt() and 0xFF)

        private fun readShort(b: ByteArray, off: Int): Int =
                ((b[off].toInt() and 0xFF) shl 8) or (b[off + 1].toInt() and 0xFF)

        private fun writeInt(b: ByteArray, off: Int, v: Int) {
            b[off] = (v ushr 24).toByte(); b[off + 1] = (v ushr 16).toByte()
            b[off + 2] = (v ushr 8).toByte(); b[off + 3] = v.toByte()
        }
    }
}
