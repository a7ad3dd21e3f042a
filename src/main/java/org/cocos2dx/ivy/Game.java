/*
 * Static bridge between a cocos2dx game script and native services: the script calls these static
 * methods, and native results go back by evaluating "cc.callback.asyncCallback(...)" with a JSON
 * object that holds cid, error and result. Recording uses a lazily created OralEval kept in a
 * static field, and requestCID names the cid that recording replies carry. Audio playback, audio
 * preloading and analytics events are handed to InteractionPlayer, okdownload and IvyGame. Most
 * work that touches the recorder or the player is posted through runOnUi.
 */
package org.cocos2dx.ivy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.platformcore.Executors;
import com.example.platformcore.Toolkit;
import com.example.platformcore.global.constants.FileType;
import com.example.platformcore.utils.encrypt.MD5Utils;
import com.example.platformcore.utils.file.FileUtil;
import com.example.platformcore.utils.json.GsonHelper;
import com.example.platformcore.utils.logcat.LogUtil;
import com.example.platformcore.utils.rxbus.RxBus;
import com.example.platformcore.utils.storage.RTStorage;
import com.peltara.literacy.global.ReadToolApp;
import com.peltara.literacy.module.player.InteractionPlayer;
import com.peltara.literacy.module.player.InteractionPlayerListener;
import com.peltara.literacy.module.record.oral.OralEval;
import com.peltara.literacy.module.record.oral.OralEvalPermission;
import com.peltara.literacy.weex.bridge.IvyModule;
import com.peltara.oral.eval.listener.IOralEvalListener;
import com.peltara.oral.eval.model.OralEvalResult;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class Game {
    public static final String GAME_PATH = "ivy/game";

    /**
     * Cid that recorder callbacks and onReject attach to their replies; startRecordAsync,
     * finishRecordAsync and replayStart overwrite it, so a later call redirects the replies of a
     * recording already running.
     */
    public static String requestCID = "";

    /**
     * Inserted into the boot script by enterGame, e.g. the default gives window.boot("example").
     */
    public static String gameName = "example";

    /**
     * Created on the UI thread by startRecordAsync and set back to null by release; isPrepared and
     * isRecording treat null as not ready and not recording.
     */
    private static OralEval oral;

    public static final String KEY_TYPE = "KEY_GAME_TYPE";

    public static final String GAMEACTIVITY_FINISH = "GAME_FINISH";

    /**
     * Posts the same RxBus message as onGameReady, so both end the loading state the same way.
     */
    public static void hideLoading() {
        RxBus.getDefault().post("hideLoading");
    }

    public static void onGameReady() {
        RxBus.getDefault().post("hideLoading");
    }

    public static void toNextLesson() {
        event("next");
    }

    public static void studyComplete() {
        event("complete");
    }

    /**
     * Same steps as onGameExit: an active recording is cancelled (the cancel is posted through
     * runOnUi), then the game activity is sent to the back.
     */
    public static void finish() {
        if (oral != null) {
            if (OralEval.Companion.isRecording()) {
                cancelRecord();
            }
        }
        GameActivity.Companion.moveTaskToBack();
    }

    public static void onGameExit() {
        if (oral != null) {
            if (OralEval.Companion.isRecording()) {
                cancelRecord();
            }
        }
        GameActivity.Companion.moveTaskToBack();
    }

    public static void toReport() {
        event("report");
    }

    /**
     * Booting is deferred until the engine reports it has loaded, so the script function
     * window.boot exists when it is called.
     */
    public static void engineLoadFinish() {
        enterGame();
    }

    private static void enterGame() {
        GameActivity.Companion.evalString("window.boot(\"" + Game.gameName + "\")");
    }

    /**
     * For type "InteractCourse" the result is {"gameType":"InteractCourse","video":"YES"}; any
     * other type gives only gameType. A missing extra makes type.equals throw, which is caught and
     * turns into "{}".
     */
    public static String getType() {
        try {
            String type = getStringExtra(Game.KEY_TYPE);
            JSONObject obj = new JSONObject();
            obj.put("gameType", type);
            if (type.equals("InteractCourse")) {
                obj.put("video", "YES");
            }

            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }

    public static String getStringExtra(String key) {
        return GameActivity.Companion.getStringExtra(key);
    }

    /**
     * Returns whether the file exists; the existence check runs once for the log line and again
     * for the result.
     */
    public static boolean videoExit(String videoPath) {
        log("path:" + videoPath + "@" + FileUtil.INSTANCE.exists(videoPath));
        return FileUtil.INSTANCE.exists(videoPath);
    }

    public static void logCollect(String msg) {
        LogUtil.dRelease(Game.class, msg);
    }

    public static String getGameInfo() {
        return GameActivity.Companion.getGameInfo();
    }

    /**
     * String values are returned as they are; any other value is serialised to JSON through Gson.
     */
    public static String getExtra(String key) {
        if (wxModule == null) {
            wxModule = new IvyModule();
        }
        Object value = wxModule.getInfoExtra(key);
        return value instanceof String ? (String)value : GsonHelper.INSTANCE.toJson(value);
    }

    /**
     * The file name is the MD5Utils.sha1 hash of the url, so one URL always maps to the same cache
     * path; getFilePath builds the identical path.
     */
    public static String getDownloadFilePath(String url) {
        String md5 = MD5Utils.sha1(url);
        return RTStorage.INSTANCE.getCachePath("cocos2dx", md5);
    }

    public static String getFilePath(String url) {
        String md5 = MD5Utils.sha1(url);
        return RTStorage.INSTANCE.getCachePath("cocos2dx", md5);
    }

    public static void logEvent(String eventId) {
        logEvent(eventId, null);
    }

    public static void logEvent(String eventId, String value) {
        IvyGame.INSTANCE.logEvent(eventId, value);
    }

    private static void event(String event) {
        event(event, null);
    }

    private static void event(String event, String target) {
        IvyGame.INSTANCE.event(event, target);
    }

    /**
     * Parses a JSON array of URLs, builds one download task per URL saved in the COCOSAUDIO folder
     * under the md5 of the URL, and enqueues them all with one shared listener.
     * setPassIfAlreadyCompleted(false) makes already downloaded files fetch again instead of being
     * skipped. An empty list creates no task, so no completion reply is ever sent.
     */
    public static void preloadAudios(String cid, String audiosStr) {
        // Each call keeps its own count of ended tasks, so overlapping batches do not share it.
        final AtomicInteger batchCount = new AtomicInteger(0);
        List<String> audios = GsonHelper.INSTANCE.parseList(audiosStr, String.class, "");
        int size = audios.size();
        DownloadTask[] tasks = new DownloadTask[size];
        for (int i = 0; i < audios.size(); i++) {
            String url = audios.get(i);
            String path = RTStorage.INSTANCE.getExternalPath(FileType.COCOSAUDIO);
            DownloadTask task = new DownloadTask.Builder(url, path, MD5Utils.md5(url))
                .setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false)
                .build();
            tasks[i] = task;
        }
        // Only taskEnd does anything; the other callbacks are required by DownloadListener and
        // left empty.
        DownloadTask.enqueue(tasks, new DownloadListener() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }
            @Override
            public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {

            }

            @Override
            public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                // Every end cause is counted, failures included, so the reply means all tasks
                // ended, not that all succeeded. With three URLs the third taskEnd raises the
                // count to 3, which reaches the size and sends the single reply.
                int ended = batchCount.incrementAndGet();
                if (ended >= audios.size()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("tip","预加载完成");
                    onResult("{\"cid\" : \""+cid+"\", \"error\" : \"\", \"result\" : "+ GsonHelper.INSTANCE.toJson(map)+"}");
                }
            }
        });
    }

    private static void onPrepared() {
        log("onPrepared");
    }

    private static void onReject() {
        log("onReject");
        // The reply carries an error text and a result of "" serialised by Gson, which is the JSON
        // string "".
        onResult("{\"cid\" : \""+requestCID+"\", \"error\" : \"用户拒绝授权录音权限\", \"result\" : "+ GsonHelper.INSTANCE.toJson("")+"}");
    }

    /**
     * Ready means the recorder exists and the recording permission has already been granted.
     */
    public static boolean isPrepared() {
        return oral != null && OralEvalPermission.INSTANCE.isPermissionGranted();
    }

    /**
     * The recorder is released and cleared on the UI thread, so a later startRecordAsync creates a
     * new one.
     */
    public static void release() {
        log("release");
        runOnUi(() -> {
            if (oral != null) {
                oral.release(ReadToolApp.sContext);
                oral = null;
            }
        });
    }

    public static void startRecordAsync(String cid, String refText, String language) {
        // A null refText returns without any reply to the script.
        if (refText == null) {
            return;
        }
        // Default file name is the current time in milliseconds plus ".mp3", so each recording
        // gets a fresh name.
        startRecordAsync(cid, refText, System.currentTimeMillis() + ".mp3", language);
    }

    public static void startRecordAsync(String cid, String refText, String name, String language) {
        log("Game start refText is: "+refText+" name is: "+name+"isRecording is: "+isRecording()+" isPrepared is: "+isPrepared());
        if (isRecording()) {
            // The busy reply goes to the new cid; requestCID still belongs to the running recording.
            onResult("{\"cid\" : \""+cid+"\", \"error\" : \"正在录音\", \"result\" : "+ GsonHelper.INSTANCE.toJson("")+"}");
            return;
        }
        // Set before the UI task is posted, so the start, result and error callbacks of this
        // recording reply to this cid.
        requestCID = cid;
        runOnUi(() -> {
            // Language is applied only when the recorder is first created; later calls with
            // another language keep the earlier setting until release.
            if (oral == null) {
                oral = new OralEval("game");
                oral.setChinese(language != null && language.equals("chinese"));
            }
            if (!OralEvalPermission.INSTANCE.isPermissionGranted()) {
                log("prepare3");
                // The callback checks the permission again instead of trusting isGrant.
                GameActivity.Companion.request((isGrant) -> {
                    if (OralEvalPermission.INSTANCE.isPermissionGranted()) {
                        startAsync(name, refText);
                    } else {
                        onReject();
                    }
                });
            }
            else {
                startAsync(name, refText);
            }
        });
    }

    /**
     * The listener reads requestCID when each callback fires, not when recording starts. onError
     * always sends the fixed text "error", dropping the error text and code, and onCancel sends no
     * reply at all.
     */
    private static void startAsync(String name, String refText) {
        IOralEvalListener listener = new IOralEvalListener() {
            @Override
            public void onStart() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("tip","初始化完成");
                    Game.onResult("{\"cid\" : \""+requestCID+"\", \"error\" : \"\", \"result\" : "+ GsonHelper.INSTANCE.toJson(map)+"}");
            }

            @Override
            public void onResult(@NotNull OralEvalResult oralEvalResult) {
                    Game.onResult("{\"cid\" : \""+requestCID+"\", \"error\" : \"\", \"result\" : "+ GsonHelper.INSTANCE.toJson(oralEvalResult.getResultMap())+"}");
            }

            @Override
            public void onError(@Nullable String error, int code) {
                Game.onResult("{\"cid\" : \""+requestCID+"\", \"error\" : \"error\", \"result\" : "+ GsonHelper.INSTANCE.toJson("")+"}");
            }

            @Override
            public void onCancel(@Nullable String error) {

            }
        };
        runOnUi(() -> {
            // A null or empty name falls back to "ivyOralEval.mp3"; only the four-argument
            // startRecordAsync can pass such a name, since the three-argument form always builds
            // one.
            if (name != null && !name.isEmpty()) {
                oral.start(refText, name, listener);
            }
            else {
                oral.start(refText, "ivyOralEval.mp3", listener);
            }
        });
    }

    private static void onResult(String data) {
        log("onSuccess data is"+data);
        // data is pasted into the script as a JavaScript object literal, so every caller builds it
        // as a JSON object with cid, error and result.
        GameActivity.Companion.evalString("cc.callback.asyncCallback(" + data + ")");
    }

    private static void cancelRecord() {
        log("cancel");
        runOnUi(() -> {
            if (oral != null) {
                oral.cancel();
            }
        });
    }

    public static void finishRecordAsync(String cid) {
        log("stop");
        runOnUi(() -> {
            // The cid is changed inside the UI task just before stopping, so the final evaluation
            // result of the recording goes to the cid given here.
            requestCID = cid;
            if (oral != null) {
                oral.stop();
            }
        });
    }

    public static void replayStart(String cid) {
        replayStart(cid, "");
    }

    /**
     * Only updates requestCID and logs; the posted UI task is empty, so no replay and no reply
     * happens.
     */
    public static void replayStart(String cid, String name) {
        log("replayStart:"+name);
        requestCID = cid;
        System.out.println("Game cid is:"+cid+" name is: "+name);
        runOnUi(() -> {
        });
    }

    public static void replayStop() {
        log("replayStop");
        runOnUi(() -> {
        });
    }

    public static void playAudio(final String cid, String audioUri) {
        // A null URI becomes "", and the defaults are exclusive playback without looping.
        playAudio(cid, audioUri == null ? "" : audioUri, true);
    }

    public static void playAudio(final String cid, String audioUri, boolean exclusive) {
        playAudio(cid, audioUri == null ? "" : audioUri, exclusive,false);
    }

    public static void playAudio(final String cid, String audioUri, boolean exclusive, boolean isLoop) {
        log("playAudio cid is: "+cid+" audioUri is: "+audioUri+" exclusive is: "+exclusive+" isLoop is: "+isLoop);

        runOnUi(() -> {
            // Every status reply is keyed by this playback cid, not by requestCID, so playback and
            // recording replies do not collide.
            InteractionPlayer.INSTANCE.playAudio(cid, audioUri, exclusive, isLoop, new InteractionPlayerListener() {
                @Override
                public void onFinished() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("status","finished");
                    onResult("{\"cid\" : \""+cid+"\", \"error\" : \"\", \"result\" : "+ GsonHelper.INSTANCE.toJson(map)+"}");
                }
                @Override
                public void onNotFound() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("status","not found");
                    onResult("{\"cid\" : \""+cid+"\", \"error\" : \"\", \"result\" : "+ GsonHelper.INSTANCE.toJson(map)+"}");
                }

                @Override
                public void onInterupted() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("status","interrupted");
                    onResult("{\"cid\" : \""+cid+"\", \"error\" : \"\", \"result\" : "+ GsonHelper.INSTANCE.toJson(map)+"}");
                }

                // 停止所有播放的时候
                @Override
                public void onStopAllMusic() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("status","stopAllMusic");
                    onResult("{\"cid\" : \""+cid+"\", \"error\" : \"\", \"result\" : "+ GsonHelper.INSTANCE.toJson(map)+"}");
                }

                // 循环音频开始播放
                @Override
                public void onLoopAudioStart() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("status","loop audio play  start");
                    // Only this status also repeats the cid inside the result map.
                    map.put("cid", cid);
                    onResult("{\"cid\" : \""+cid+"\", \"error\" : \"\", \"result\" : "+ GsonHelper.INSTANCE.toJson(map)+"}");
                }
            });
        });
    }

    public static boolean isRecording() {
        // The static OralEval.Companion.isRecording flag counts only while this class holds a
        // recorder.
        return oral != null && OralEval.Companion.isRecording();
    }

    public static void stopAudioByCid(String cid) {
        log("stopAudioByCid cid is: "+cid);
        runOnUi(() -> {
            InteractionPlayer.INSTANCE.stopAudioByCid(cid);
        });
    }

    public static void pauseAudioByCid(String cid) {
        log("pauseAudioByCid cid is:"+cid);
        runOnUi(() -> {
            InteractionPlayer.INSTANCE.pauseAudioByCid(cid);
        });
    }

    public static void resumeAudioByCid(String cid) {
        log("resumeAudioByCid cid is:"+cid);
        runOnUi(() -> {
            InteractionPlayer.INSTANCE.resumeAudioByCid(cid);
        });
    }

    /**
     * Funnels recorder and player calls onto the UI thread through the platform Executors.
     */
    private static void runOnUi(Runnable runnable) {
        Executors.runOnUi(runnable);
    }

    public static void log(String message) {
        IvyGame.INSTANCE.log(message);
    }

    public static void toast(String text) {
        // Uses duration 0 when the caller gives none.
        toast(text, 0);
    }

    public static void toast(String text, int duration) {
        Toolkit.INSTANCE.toast(text, duration);
    }

    /**
     * Created lazily by getExtra and kept for later calls.
     */
    private static IvyModule wxModule;
}
