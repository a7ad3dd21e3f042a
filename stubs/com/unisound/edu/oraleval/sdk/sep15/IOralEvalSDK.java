/*
 * Declares a session's cancel, stop and log calls, plus the callback and enums a session reports
 * its progress and errors through.
 */
package com.unisound.edu.oraleval.sdk.sep15;

/**
 * Stand-in for the Unisound oral-evaluation SDK's IOralEvalSDK: one running session, with the
 * callback interface a session reports through.
 */
public interface IOralEvalSDK {

    enum OfflineSDKError {
        NOERROR(0), WORKINGDIR_ERROR(-1);

        private final int code;

        OfflineSDKError(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** Why recording ended. */
    enum EndReason {
        UserAction, VoiceEnd, NoVoice, MaxDuration
    }

    interface ICallback {
        void onStart(IOralEvalSDK sdk, int audioDataSize);

        void onStartOralEval();

        void onVolume(IOralEvalSDK sdk, int volume);

        void onAudioData(IOralEvalSDK sdk, byte[] data, int offset, int len);

        void onOpusData(IOralEvalSDK sdk, byte[] data, int offset, int len);

        void onCancel();

        void onStop(IOralEvalSDK sdk, String result, boolean finished, String url, EndReason reason);

        void onAsyncResult(IOralEvalSDK sdk, String url);

        void onError(IOralEvalSDK sdk, SDKError error, OfflineSDKError offlineError);
    }

    void cancel();

    void stop();

    String getLog();
}
