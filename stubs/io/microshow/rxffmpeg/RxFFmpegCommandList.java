/*
 * Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves. There is no FFmpeg
 * engine here: RxFFmpegInvoke writes a command's output file from its input as it is. Only the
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
