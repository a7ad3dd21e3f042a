package com.unisound.edu.oraleval.sdk.sep15;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import com.unisound.edu.oraleval.sdk.sep15.utils.OralEvalEnum;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unisound oral-evaluation SDK (a speech-scoring service). start() records from
 * the microphone (16 kHz mono PCM) on its own thread and answers through the caller's ICallback:
 * onStart, onVolume (if asked), onAudioData with the recorded PCM, then onStop with a result JSON
 * scored from what was recorded, onCancel, or onError when recording fails. There is no scoring
 * server: a word's score (0-10) is the share of voiced 20 ms frames in its slice of the recording
 * against the time the word needs; line and total scores (0-100) are averages, so silence scores 0.
 * The audio handed on stays PCM even when MP3 is asked for.
 */
public class OralEvalSDKFactory {
    /** Ends with a separator: callers append their own folder name to it directly. */
    public static final String WORKINGDIR =
            new File(Environment.getExternalStorageDirectory(), "unisound/oraleval").getAbsolutePath() + "/";

    private static final int RATE = 16000;
    private static final int FRAME = RATE / 50; // 20 ms
    private static final double VOICE_RMS = 0.02 * 32768;
    private static final int MAX_MS = 60_000;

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
        new Thread(s, "OralEvalSDK").start();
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
                    boolean isVoice = rms >= VOICE_RMS;
                    voiced.add(isVoice);
                    int frame = voiced.size() - 1;
                    if (isVoice) {
                        if (firstVoice < 0) firstVoice = frame;
                        lastVoice = frame;
                    }
                    if (config.volumeReport) callback.onVolume(this, (int) Math.min(100, rms * 100 / 32768 * 4));
                    callback.onAudioData(this, buf, 0, n);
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
            log("stop " + reason + " frames=" + voiced.size());
            callback.onStop(this, score(), true, null, reason);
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
                int slice = total == 0 ? 0 : voiced.size() / total;
                JSONArray jsonLines = new JSONArray();
                double sum = 0;
                int w = 0;
                for (String[] words : lines) {
                    JSONArray jsonWords = new JSONArray();
                    double lineSum = 0;
                    for (String word : words) {
                        int v = 0;
                        for (int i = w * slice; i < (w + 1) * slice; i++) if (voiced.get(i)) v++;
                        double s = Math.min(10, Math.round(10.0 * Math.min(1.0, (double) v / perWord) * config.scoreAdjust * 10) / 10.0);
                        jsonWords.put(new JSONObject().put("text", word.replaceAll("[^\\p{L}']", "")).put("score", s));
                        lineSum += s;
                        w++;
                    }
                    jsonLines.put(new JSONObject().put("text", String.join(" ", words))
                            .put("score", Math.round(lineSum * 10 / words.length)).put("words", jsonWords));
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
