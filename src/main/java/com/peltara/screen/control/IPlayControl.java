/*
 * Contract for controlling playback on a remote renderer: play, stop, pause, volume, mute, seek,
 * and position and media-info queries. Many operations come in two overloads: one that reports
 * through a nullable callback, and one that takes only plain arguments and no callback.
 */
package com.peltara.screen.control;

import androidx.annotation.Nullable;

import com.peltara.screen.control.callback.ControlCallback;
import com.peltara.screen.control.callback.ControlReceiveCallback;

public interface IPlayControl {

    void play(String url, @Nullable ControlCallback callback);

    void playNew(String url, String title, String singer, String songImage, @Nullable ControlCallback callback);

    /**
     * With both stop overloads taking a reference type, a bare stop(null) does not compile; the
     * argument must be cast to Boolean or ControlCallback.
     */
    void stop(Boolean isClearUrl);

    void stop(@Nullable ControlCallback callback);

    void pause(@Nullable ControlCallback callback);

    /**
     * Takes an instance id and no callback, unlike the overload below, which takes the volume
     * first and a callback.
     */
    void setVolume(long instanceId, int volume);

    void setVolume(int volume, @Nullable ControlCallback callback);

    void setMute(boolean desiredMute, @Nullable ControlCallback callback);

    void getVolume(@Nullable ControlReceiveCallback callback);

    void getVolume(int instanceId);

    void seek(int seekPos, @Nullable ControlCallback callback);

    void seekBarPosition(String position);

    void getPositionInfo(@Nullable ControlReceiveCallback callback);

    void getPositionInfo();

    void getMediaInfoAction();
}
