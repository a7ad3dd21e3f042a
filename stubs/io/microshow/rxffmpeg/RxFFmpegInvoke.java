/*
 * Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves. There is no FFmpeg
 * engine here: a command run through it ends in onError, "FFmpeg is not available". Only the
 * members this project calls.
 */
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Answers on the main thread, after the caller has returned, as a real run would. */
    public void runCommandAsync(String[] command, IFFmpegListener listener) {
        if (listener == null) return;
        mainHandler.post(() -> listener.onError("FFmpeg is not available"));
    }

    /** Nothing runs, so there is nothing to stop. */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
