/*
 * Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves. There is no FFmpeg
 * engine here: a command run through it writes the output file it names (its last argument) from
 * its input (the file after "-i") as it is, so the caller's flow goes on. Only the members this
 * project calls.
 */
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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

    /** Runs on a thread of its own and answers on the main thread, after the caller has returned, as a real run would. */
    public void runCommandAsync(String[] command, IFFmpegListener listener) {
        // The listener's onCancel is never called here, and nothing can stop a run once it has
        // started.
        new Thread(() -> {
            String error = null;
            try {
                run(command);
            } catch (IOException e) {
                error = e.getMessage();
            }
            if (listener == null) return;
            String message = error;
            mainHandler.post(() -> {
                if (message != null) {
                    listener.onError(message);
                } else {
                    // One report of 100 with time 0 is the only progress given, where FFmpeg
                    // reports progress as the run goes on.
                    listener.onProgress(100, 0);
                    listener.onFinish();
                }
            });
        }, "RxFFmpeg").start();
    }

    private static void run(String[] command) throws IOException {
        String input = null;
        // Keeps the last "-i" value, so with several inputs only the last one is copied.
        for (int i = 0; i + 1 < command.length; i++) if ("-i".equals(command[i])) input = command[i + 1];
        if (input == null || command.length < 2) throw new IOException("no input file");
        File out = new File(command[command.length - 1]);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        Files.copy(new File(input).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Drops the answers not yet given. */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
