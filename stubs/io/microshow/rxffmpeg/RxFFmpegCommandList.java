/*
 * Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves. There is no FFmpeg
 * engine here: a command run through it ends in onError, "FFmpeg is not available". Only the
 * members this project calls.
 */
package io.microshow.rxffmpeg;

import java.util.ArrayList;

/** An ffmpeg command line, built one argument at a time. */
public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList() {
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList append(String argument) {
        add(argument);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
