package com.unisound.edu.oraleval.sdk.sep15;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.unisound.edu.oraleval.sdk.sep15.utils.OralEvalEnum;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.VbrMode;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Unisound oral-evaluation SDK (a speech-scoring service). start() records from
 * the microphone (16 kHz mono PCM) on its own thread and answers through the caller's ICallback:
 * onStart, onVolume (if asked), onAudioData with the recording (MP3 when asked for, else PCM), then
 * onStop with a result JSON scored from what was recorded and the http address of the recording as
 * MP3, onCancel, or onError when recording fails. There is no scoring server: a word's score (0-10)
 * is the share of voiced 20 ms frames in its slice of the recording against the time the word
 * needs; line and total scores (0-100) are averages, so silence scores 0. The service's copies of
 * the recordings are kept in memory and served by a small HTTP server of this stand-in on 127.0.0.1.
 */
public class OralEvalSDKFactory {
    /** Ends with a separator: callers append their own folder name to it directly. */
    public static final String WORKINGDIR =
            new File(Environment.getExternalStorageDirectory(), "unisound/oraleval").getAbsolutePath() + "/";

    private static final int RATE = 16000;
    private static final int FRAME = RATE / 50; // 20 ms
    private static final double VOICE_RMS = 0.02 * 32768;
    private static final int MAX_MS = 60_000;

    private static final Map<String, byte[]> recordings = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** The address that fetches a recording; the server starts with the first one. */
    private static synchronized String publish(byte[] mp3) throws IOException {
        if (server == null) {
            // Created on a session's (daemon) thread, so its dispatcher keeps no process alive.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/oraleval/", ex -> {
                byte[] body = recordings.get(ex.getRequestURI().getPath().substring("/oraleval/".length()));
                ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
                ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) ex.getResponseBody().write(body);
                ex.close();
            });
            server.start();
        }
        String name = recordings.size() + 1 + ".mp3";
        recordings.put(name, mp3);
        // Unlike an address on the service's server, this one works only on this device and only
        // while this process runs. The port is picked afresh each time the server starts, and the
        // recordings live in memory, never on disk.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/oraleval/" + name;
    }

    /** A LAME encoder (jump3r) of 16 kHz mono PCM to 32 kbit/s MP3. */
    private static final class Mp3 {
        private final Lame lame = new Lame();
        private final LameGlobalFlags flags;
        private final byte[] out = new byte[8192];

        Mp3() {
            GainAnalysis ga = new GainAnalysis();
            BitStream bs = new BitStream();
            Presets presets = new Presets();
            QuantizePVT qupvt = new QuantizePVT();
            Quantize qu = new Quantize();
            VBRTag vbr = new VBRTag();
            Version ver = new Version();
            ID3Tag id3 = new ID3Tag();
            Reservoir rv = new Reservoir();
            Takehiro tak = new Takehiro();
            MPGLib mpg = new MPGLib();
            Interface intf = new Interface();
            Common common = new Common();
            lame.setModules(ga, bs, presets, qupvt, qu, vbr, ver, id3, mpg);
            bs.setModules(ga, mpg, ver, vbr);
            id3.setModules(bs, ver);
            presets.setModules(lame);
            qu.setModules(bs, rv, qupvt, tak);
            qupvt.setModules(tak, rv, lame.enc.psy);
            rv.setModules(bs);
            tak.setModules(qupvt);
            vbr.setModules(lame, bs, ver);
            mpg.setModules(intf, common);
            intf.setModules(vbr, common);
            flags = lame.lame_init();
            flags.num_channels = 1;
            flags.in_samplerate = RATE;
            flags.out_samplerate = RATE;
            flags.mode = MPEGMode.MONO;
            flags.VBR = VbrMode.vbr_off;
            flags.brate = 32;
            flags.quality = 7;
            flags.bWriteVbrTag = false;
            flags.write_id3tag_automatic = false;
            flags.findReplayGain = false;
            lame.lame_init_params(flags);
        }

        /** Encodes little-endian 16-bit samples; answers the MP3 bytes made so far (maybe none). */
        byte[] encode(byte[] pcm, int len) {
            int[] s = new int[len / 2];
            for (int i = 0; i < s.length; i++) s[i] = ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) << 16;
            int n = lame.lame_encode_buffer_int(flags, s, s, s.length, out, 0, out.length);
            return java.util.Arrays.copyOf(out, Math.max(0, n));
        }

        byte[] finish() {
            int n = lame.lame_encode_flush(flags, out, 0, out.length);
            lame.lame_close(flags);
            return java.util.Arrays.copyOf(out, Math.max(0, n));
        }
    }

    public static class StartConfig {
        final String text;
        boolean vadEnable;
        boolean bufferLog;
        boolean volumeReport;
        boolean mp3Audio;
        String serviceType = "";
        float scoreAdjust = 1f;
        OralEvalEnum mode = OralEvalEnum.OnlineUS;
        int vadBeforeMs;
        int vadAfterMs;
        boolean useOffline;

        public StartConfig(String text) {
            this.text = text;
        }

        public void setVadEnable(boolean v) { vadEnable = v; }

        public void setBufferLog(boolean v) { bufferLog = v; }

        public void setVolumeReport(boolean v) { volumeReport = v; }

        public void setMp3Audio(boolean v) { mp3Audio = v; }

        public void setServiceType(String v) { serviceType = v; }

        public void setScoreAdjuest(float v) { scoreAdjust = v; }

        public void setOralEvalMode(OralEvalEnum v) { mode = v; }

        public void setVadBeforeMs(int v) { vadBeforeMs = v; }

        public void setVadAfterMs(int v) { vadAfterMs = v; }

        public void set_useOfflineWhenFailedToConnectToServer(boolean v) { useOffline = v; }
    }

    public static IOralEvalSDK start(Context context, StartConfig config, IOralEvalSDK.ICallback callback) {
        Session s = new Session(config, callback);
        Thread t = new Thread(s, "OralEvalSDK");
        t.setDaemon(true);
        t.start();
        return s;
    }

    /** Scoring runs in this stand-in itself, so the offline engine needs only its working dir. */
    public static IOralEvalSDK.OfflineSDKError initOfflineSDK(Context context, String dir) {
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs() ? IOralEvalSDK.OfflineSDKError.NOERROR : IOralEvalSDK.OfflineSDKError.WORKINGDIR_ERROR;
    }

    public static void cleanupOfflineSDK(Context context) {
    }

    private static class Session implements IOralEvalSDK, Runnable {
        private final StartConfig config;
        private final ICallback callback;
        private final StringBuilder log = new StringBuilder();
        private final List<Boolean> voiced = new ArrayList<>();
        private volatile boolean stopped;
        private volatile boolean cancelled;

        Session(StartConfig config, ICallback callback) {
            this.config = config;
            this.callback = callback;
        }

        public void cancel() { cancelled = true; }

        public void stop() { stopped = true; }

        public synchronized String getLog() { return log.toString(); }

        private synchronized void log(String s) {
            if (config.bufferLog) log.append(s).append('\n');
        }

        public void run() {
            log("start mode=" + config.mode + " service=" + config.serviceType + " mp3=" + config.mp3Audio + " offline=" + config.useOffline);
            AudioRecord rec;
            try {
                int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, FRAME * 2 * 4));
                if (rec.getState() != AudioRecord.STATE_INITIALIZED) throw new IOException("microphone not available");
                rec.startRecording();
            } catch (Exception e) {
                error(e);
                return;
            }
            callback.onStart(this, 0);
            callback.onStartOralEval();
            EndReason reason = EndReason.UserAction;
            byte[] buf = new byte[FRAME * 2];
            int firstVoice = -1;
            int lastVoice = -1;
            Mp3 mp3 = new Mp3();
            ByteArrayOutputStream kept = new ByteArrayOutputStream();
            try {
                while (!stopped && !cancelled) {
                    int n = 0;
                    while (n < buf.length && !stopped && !cancelled) {
                        int r = rec.read(buf, n, buf.length - n);
                        if (r < 0) throw new IOException("microphone read failed: " + r);
                        n += r;
                    }
                    if (n < buf.length) break;
                    double sum = 0;
                    for (int i = 0; i < n; i += 2) {
                        short v = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8));
                        sum += (double) v * v;
                    }
                    double rms = Math.sqrt(sum / (n / 2));
                    // A frame counts as voiced at an RMS of at least 2% of full scale (655.36 of
                    // 32768), and this flag, not the sound itself, is all that score() later uses.
                    boolean isVoice = rms >= VOICE_RMS;
                    voiced.add(isVoice);
                    int frame = voiced.size() - 1;
                    if (isVoice) {
                        if (firstVoice < 0) firstVoice = frame;
                        lastVoice = frame;
                    }
                    if (config.volumeReport) callback.onVolume(this, (int) Math.min(100, rms * 100 / 32768 * 4));
                    byte[] coded = mp3.encode(buf, n);
                    kept.write(coded, 0, coded.length);
                    if (!config.mp3Audio) callback.onAudioData(this, buf, 0, n);
                    else if (coded.length > 0) callback.onAudioData(this, coded, 0, coded.length);
                    int ms = (frame + 1) * 20;
                    if (config.vadEnable && firstVoice < 0 && config.vadBeforeMs > 0 && ms >= config.vadBeforeMs) {
                        reason = EndReason.NoVoice;
                        break;
                    }
                    if (config.vadEnable && firstVoice >= 0 && config.vadAfterMs > 0 && (frame - lastVoice) * 20 >= config.vadAfterMs) {
                        reason = EndReason.VoiceEnd;
                        break;
                    }
                    if (ms >= MAX_MS) {
                        reason = EndReason.MaxDuration;
                        break;
                    }
                }
            } catch (IOException e) {
                rec.release();
                error(e);
                return;
            }
            rec.stop();
            rec.release();
            if (cancelled) {
                log("cancel");
                callback.onCancel();
                return;
            }
            byte[] last = mp3.finish();
            kept.write(last, 0, last.length);
            if (config.mp3Audio && last.length > 0) callback.onAudioData(this, last, 0, last.length);
            log("stop " + reason + " frames=" + voiced.size());
            String url;
            try {
                url = publish(kept.toByteArray());
            } catch (IOException e) {
                error(e);
                return;
            }
            callback.onStop(this, score(), true, url, reason);
        }

        private void error(Exception e) {
            log("error " + e.getMessage());
            SDKError err = new SDKError();
            err.category = SDKError.Category.Device;
            err.errno = -1;
            err.exp = e;
            err.httpErrorMessage = e.getMessage();
            callback.onError(this, err, OfflineSDKError.NOERROR);
        }

        /** Scores the recorded frames against the words of the text. */
        private String score() {
            try {
                boolean ch = config.mode == OralEvalEnum.OnlineCH;
                List<String[]> lines = new ArrayList<>();
                int total = 0;
                for (String line : config.text.split("\n")) {
                    String t = line.trim();
                    if (t.isEmpty()) continue;
                    String[] words = ch ? t.replaceAll("\\s+", "").split("(?!^)") : t.split("\\s+");
                    lines.add(words);
                    total += words.length;
                }
                int perWord = ch ? 15 : 20; // frames a word needs: 300 ms a character, 400 ms a word
                // A word's score comes from an equal slice of the recording, not from what was
                // said as on the scoring service: 200 frames (4 s) over 5 words give 40 frames a
                // word, and frames past 5 × 40 are never looked at. With fewer frames than words
                // the slice is 0, so every word scores 0.
                int slice = total == 0 ? 0 : voiced.size() / total;
                JSONArray jsonLines = new JSONArray();
                double sum = 0;
                int w = 0;
                for (String[] words : lines) {
                    JSONArray jsonWords = new JSONArray();
                    double lineSum = 0;
                    int heardWords = 0, first = -1, last = -1, heard = 0;
                    for (String word : words) {
                        int v = 0;
                        for (int i = w * slice; i < (w + 1) * slice; i++) {
                            if (!voiced.get(i)) continue;
                            v++;
                            if (first < 0) first = i;
                            last = i;
                        }
                        // For an English word (20 frames needed) with 12 voiced frames in its
                        // slice and scoreAdjust 1, min(1, 12/20) = 0.6 gives 6.0. A scoreAdjust
                        // above 1 can raise a score, but never past 10.
                        double s = Math.min(10, Math.round(10.0 * Math.min(1.0, (double) v / perWord) * config.scoreAdjust * 10) / 10.0);
                        jsonWords.put(new JSONObject().put("text", word.replaceAll("[^\\p{L}']", "")).put("score", s));
                        lineSum += s;
                        heard += v;
                        if (v > 0) heardWords++;
                        w++;
                    }
                    // Per line, out of 100: pronunciation as the line's score, integrity the share of
                    // words heard, fluency the share of voiced frames from the first heard to the last.
                    long lineScore = Math.round(lineSum * 10 / words.length);
                    jsonLines.put(new JSONObject().put("text", String.join(" ", words))
                            .put("score", lineScore).put("pronunciation", lineScore)
                            .put("integrity", Math.round(100.0 * heardWords / words.length))
                            .put("fluency", first < 0 ? 0 : Math.round(100.0 * heard / (last - first + 1)))
                            .put("words", jsonWords));
                    sum += lineSum;
                }
                return new JSONObject().put("score", total == 0 ? 0 : Math.round(sum * 10 / total)).put("lines", jsonLines).toString();
            } catch (Exception e) {
                log("score " + e);
                return "";
            }
        }
    }
}
