/*
 * Wraps a single jump3r LAME encoder held in two fields. init wires jump3r's modules together,
 * sets the output format and keeps the encoder. encode and flush return 0 until init has run, and
 * close releases the encoder. Because init calls close first, a new init replaces the old encoder.
 * All four methods lock the same object, so calls from different threads never interleave. The
 * order of use is init, any number of encode calls, flush, then close.
 */
package com.peltara.literacy.module.record

import de.sciss.jump3r.mp3.BitStream
import de.sciss.jump3r.mp3.GainAnalysis
import de.sciss.jump3r.mp3.ID3Tag
import de.sciss.jump3r.mp3.Lame
import de.sciss.jump3r.mp3.LameGlobalFlags
import de.sciss.jump3r.mp3.MPEGMode
import de.sciss.jump3r.mp3.Presets
import de.sciss.jump3r.mp3.Quantize
import de.sciss.jump3r.mp3.QuantizePVT
import de.sciss.jump3r.mp3.Reservoir
import de.sciss.jump3r.mp3.Takehiro
import de.sciss.jump3r.mp3.VBRTag
import de.sciss.jump3r.mp3.VbrMode
import de.sciss.jump3r.mp3.Version
import de.sciss.jump3r.mpg.Common
import de.sciss.jump3r.mpg.Interface
import de.sciss.jump3r.mpg.MPGLib

/**
 * MP3 encoding of 16-bit PCM (MP3RecordThread): the LAME calls init/encode/flush/close, handed on
 * to jump3r, a pure-Java port of LAME. One encoder at a time.
 */
object MP3LameHelper {

    /**
     * LAME quality runs from 0 (best, slowest) to 9 (fastest); 7 leans toward speed.
     */
    private const val QUALITY = 7

    /**
     * Set together by init and cleared together by close, so a non-null lame means gfp is ready.
     */
    private var lame: Lame? = null
    private var gfp: LameGlobalFlags? = null

    @JvmStatic
    @Synchronized
    fun init(inSampleRate: Int, outChannel: Int, outSampleRate: Int, outBitrate: Int) {
        // Releases any earlier encoder first, so calling init twice does not leave one open.
        close()
        val lame = Lame()
        val ga = GainAnalysis()
        val bs = BitStream()
        val presets = Presets()
        val qupvt = QuantizePVT()
        val qu = Quantize()
        val vbr = VBRTag()
        val ver = Version()
        val id3 = ID3Tag()
        val rv = Reservoir()
        val tak = Takehiro()
        val mpg = MPGLib()
        val intf = Interface()
        val common = Common()
        // Each module receives the others it calls, so the whole graph is built before lame_init.
        lame.setModules(ga, bs, presets, qupvt, qu, vbr, ver, id3, mpg)
        bs.setModules(ga, mpg, ver, vbr)
        id3.setModules(bs, ver)
        presets.setModules(lame)
        qu.setModules(bs, rv, qupvt, tak)
        qupvt.setModules(tak, rv, lame.enc.psy)
        rv.setModules(bs)
        tak.setModules(qupvt)
        vbr.setModules(lame, bs, ver)
        mpg.setModules(intf, common)
        intf.setModules(vbr, common)

        val flags = lame.lame_init()
        flags.num_channels = outChannel
        flags.in_samplerate = inSampleRate
        flags.out_samplerate = outSampleRate
        // One channel is encoded as mono; any other count as joint stereo.
        flags.mode = if (outChannel == 1) MPEGMode.MONO else MPEGMode.JOINT_STEREO
        // With VBR off every frame uses brate kbps: an outBitrate of 32 gives a constant 32 kbps
        // stream.
        flags.VBR = VbrMode.vbr_off
        flags.brate = outBitrate
        flags.quality = QUALITY
        // No ID3 tag is written automatically and no ReplayGain is computed.
        flags.write_id3tag_automatic = false
        flags.findReplayGain = false
        // The settings take effect here, and the fields are stored only after this returns.
        lame.lame_init_params(flags)
        this.lame = lame
        this.gfp = flags
    }

    /**
     * Encodes [samples] samples of each channel into [mp3buf]; returns the number of bytes
     * written (0 before [init]).
     */
    @JvmStatic
    @Synchronized
    fun encode(bufferLeft: ShortArray, bufferRight: ShortArray, samples: Int, mp3buf: ByteArray): Int {
        val lame = lame ?: return 0
        // LAME's int input spans the full 32-bit range, so each 16-bit sample is shifted up 16
        // bits: 1000 becomes 65,536,000 and -32768 becomes Int.MIN_VALUE. Both buffers need at
        // least samples elements, and the right one is read even for mono.
        val left = IntArray(samples) { bufferLeft[it].toInt() shl 16 }
        val right = IntArray(samples) { bufferRight[it].toInt() shl 16 }
        // All of mp3buf may be filled. A negative result is LAME's error code, returned unchanged.
        return lame.lame_encode_buffer_int(gfp, left, right, samples, mp3buf, 0, mp3buf.size)
    }

    /**
     * Writes the last frames into [mp3buf]; returns the number of bytes written.
     */
    @JvmStatic
    @Synchronized
    fun flush(mp3buf: ByteArray): Int {
        val lame = lame ?: return 0
        // Call this after the last encode and before close, to write out the samples LAME still
        // holds.
        return lame.lame_encode_flush(gfp, mp3buf, 0, mp3buf.size)
    }

    @JvmStatic
    @Synchronized
    fun close() {
        // gfp goes back to LAME so it can free that encoder's state. Both fields are then cleared,
        // so later encode and flush calls return 0.
        lame?.lame_close(gfp)
        lame = null
        gfp = null
    }
}
