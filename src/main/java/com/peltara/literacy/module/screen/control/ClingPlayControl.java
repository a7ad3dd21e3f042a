/*
 * Drives a UPnP/DLNA media renderer through the Cling control point. Most public methods look up
 * the AV Transport or Rendering Control service of the device selected in ClingUtils, build a
 * Cling action, run it asynchronously and pass the outcome to a ControlCallback or
 * ControlReceiveCallback. A missing service or control point is logged and reported through RTBug
 * instead of thrown. Playback state changes are announced by posting an Intent on RxBus, paired
 * with its action string. A Handler, also given to the helper callbacks, turns numbered messages
 * into those announcements, volume handling and a 500 ms position poll that starts after a
 * successful Play and stops once the static isExit flag is set.
 */
package com.peltara.literacy.module.screen.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.example.platformcore.utils.activity.ActivityUtil;
import com.example.platformcore.utils.rxbus.RxBus;
import com.peltara.literacy.base.RTBug;
import com.peltara.literacy.module.screen.control.callback.ControlCallback;
import com.peltara.literacy.module.screen.control.callback.ControlReceiveCallback;
import com.peltara.literacy.module.screen.control.callback.GetPositionInfoCallback;
import com.peltara.literacy.module.screen.control.callback.GetTransportInfoCallback;
import com.peltara.literacy.module.screen.control.callback.GetVolumeCallback;
import com.peltara.literacy.module.screen.control.callback.SeekCallback;
import com.peltara.literacy.module.screen.control.callback.StopCallback;
import com.peltara.literacy.module.screen.entity.ClingPositionResponse;
import com.peltara.literacy.module.screen.entity.ClingResponse;
import com.peltara.literacy.module.screen.entity.ClingVolumeResponse;
import com.peltara.literacy.module.screen.entity.IResponse;
import com.peltara.literacy.module.screen.service.manager.ClingManager;
import com.peltara.literacy.module.screen.util.ClingUtils;
import com.peltara.literacy.module.screen.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Pair;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.item.VideoItem;
import org.fourthline.cling.support.renderingcontrol.callback.GetVolume;
import org.fourthline.cling.support.renderingcontrol.callback.SetMute;
import org.fourthline.cling.support.renderingcontrol.callback.SetVolume;
import org.seamless.util.MimeType;

/**
 * Each instance keeps the Activity used for toasts and helper callbacks, plus a Handler bound to
 * the thread that built it. isExit is static, so every instance reads and resets the same flag.
 */
public class ClingPlayControl implements IPlayControl {
    private static final String TAG = "ClingPlayControl";
    /**
     * One shared 500 ms interval with two uses: it is the delay between position polls (message
     * 13), and it is the minimum gap between volume changes that setVolume(int, ControlCallback)
     * actually sends.
     */
    private static final int RECEIVE_DELAY = 500;
    /**
     * Starts at 3. This class never changes it on its own; only setCurrentState does.
     */
    private int mCurrentState = 3;
    /**
     * Opening of the DIDL-Lite document that createItemMetadata wraps around a single item. It
     * declares the default DIDL-Lite namespace and the dc, upnp and dlna prefixes.
     */
    private static final String DIDL_LITE_HEADER = "<?xml version=\"1.0\"?>" + "<DIDL-Lite "
            + "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
            + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
            + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" "
            + "xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">";
    private static final String DIDL_LITE_FOOTER = "</DIDL-Lite>";
    /**
     * Wall-clock time of the last setVolume(int, ControlCallback) call, whether or not that call
     * sent anything. It starts at 0, so the first call always passes the throttle check.
     */
    private long mVolumeLastTime;

    /**
     * 是否退出投屏
     */
    public static boolean isExit = false;

    /**
     * Serves as the Context for toasts and is handed to SeekCallback, GetPositionInfoCallback and
     * GetVolumeCallback.
     */
    private Activity activity;


    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, and
     * handleMessage runs there. This object must be built on a Looper thread, normally the main
     * thread, or the Handler cannot be created.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // These message codes are shared with the helper callbacks that receive this handler.
            // Any code not listed here reaches default and is ignored.
            switch (msg.what) {
                case 3:
                    /*
                     * playing state
                     */
                    Intent intent = new Intent("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE");
                    intent.putExtra("type", "isPlaying");
                    intent.putExtra("value", 1);
                    // The Intent only carries the type and value extras. It is posted on RxBus
                    // inside a Pair keyed by its action string and is never sent as an Android
                    // broadcast.
                    RxBus.getDefault().post(new Pair<>("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE", intent));
                    break;
                case 4:
                    /*
                     * paused state
                     */
                    Intent intent4 = new Intent("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE");
                    intent4.putExtra("type", "isPaused");
                    intent4.putExtra("value", 1);
                    RxBus.getDefault().post(new Pair<>("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE", intent4));

                    break;
                case 7:
                    // Any isSetVolume other than 0 is passed on as 1. Bundle getters return 0 for
                    // a key the sender did not put, so a message without extras takes the first
                    // branch with volume 0.
                    if (msg.getData().getInt("isSetVolume") == 0) {
                        setVolume(msg.getData().getLong("getVolume"), 0);
                    } else {
                        setVolume(msg.getData().getLong("getVolume"), 1);
                    }
                    break;
                case 13:
                    // Each message 13 sends one position request and then queues the next. After a
                    // successful Play, the renderer's position is therefore polled every 500 ms
                    // until isExit becomes true.
                    getPositionInfo();
                    // 继续开启定时器,循环查询当前状态position
                    if (!isExit) {
                        mHandle.sendEmptyMessageDelayed(13, RECEIVE_DELAY);
                    }
                    break;
                case 20:
                    // The isExit guard makes the toast and the isStopped event fire once per
                    // session. Repeated messages 20 are ignored until playNew or a successful Play
                    // clears the flag. Setting the flag also ends the position poll, because case
                    // 13 only reschedules while isExit is false.
                    if (!isExit) {
                        isExit = true;
                        Toast.makeText(activity, "您已退出投屏", Toast.LENGTH_LONG).show();
                        Intent intent20 = new Intent("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE");
                        intent20.putExtra("type", "isStopped");
                        intent20.putExtra("value", 1);
                        RxBus.getDefault().post(new Pair<>("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE", intent20));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only stores the Activity. No device, service or control point is looked up until a control
     * method runs.
     */
    public ClingPlayControl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the last value passed to setCurrentState, or 3 if none was passed.
     */
    public int getCurrentState() {
        return this.mCurrentState;
    }

    public void setCurrentState(int currentState) {
        if (mCurrentState != currentState)
            this.mCurrentState = currentState;
    }

    /**
     * Two-step chain: setAVTransportURI first, then play once it succeeds. A failed
     * SetAVTransportURI is retried exactly once with the same arguments, and only the second
     * failure reaches callback.fail. If setAVTransportURI returns early (null url, no service or
     * no control point), neither branch runs and the callback gets no answer.
     */
    @Override
    public void playNew(String url, String duration, final String name, final String realTime, final ControlCallback callback) {
        final String uri = url;
        setAVTransportURI(url, duration, name, realTime, new ControlCallback() {

            @Override
            public void success(IResponse response) {
                // isExit is cleared before play so that the poll started on Play success keeps
                // rescheduling, and so a later message 20 can announce the stop again.
                isExit = false;
                play(realTime, callback);
            }

            @Override
            public void fail(IResponse response) {
                setAVTransportURI(uri, duration, name, realTime, new ControlCallback() {

                    @Override
                    public void success(IResponse retryResponse) {
                        isExit = false;
                        play(realTime, callback);
                    }

                    @Override
                    public void fail(IResponse retryResponse) {
                        if (Utils.isNotNull(callback)) {
                            callback.fail(retryResponse);
                        }
                    }
                });
            }
        });
    }

    /**
     * realTime appears only in the log line; the Play action uses Cling's default speed. On
     * success the order is: clear isExit, post isPlaying, queue the first poll message, then call
     * callback.success. On failure it logs, reports to RTBug, then calls callback.fail.
     */
    @Override
    public void play(String realTime, final ControlCallback callback) {
        Service service = ClingUtils.findServiceFromSelectedDevice(
                ClingManager.AV_TRANSPORT_SERVICE);
        // This guard pattern repeats in every action method: with no service on the selected
        // device, or no control point, the method reports and returns without ever calling the
        // callback.
        if (Utils.isNull(service)) {
            Log.d(TAG, "ClingPlayControl function: play, realTime " + realTime + " av transport service is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: play, AV Transport service is null", false);
            return;
        }
        ControlPoint controlPoint = ClingUtils.getControlPoint();
        if (Utils.isNull(controlPoint)) {
            Log.d(TAG, "ClingPlayControl function: play, ControlPoint is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: play, ControlPoint is null", false);
            return;
        }
        Play playAction = new Play(service) {

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // isExit is cleared here as well, so a Play sent directly rather than through
                // playNew still lets the poll it starts keep running.
                isExit = false;
                Intent intent = new Intent("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE");
                intent.putExtra("type", "isPlaying");
                intent.putExtra("value", 1);
                RxBus.getDefault().post(new Pair<>("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE", intent));
                // 开启定时器,用于循环获取当前位置
                mHandle.sendEmptyMessageDelayed(13, RECEIVE_DELAY);
                if (Utils.isNotNull(callback)) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.e(TAG, "ClingPlayControl play failure action: " + invocation.toString() + " operation: " + operation.toString()
                        + " defaultMsg " + defaultMsg);
                RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: play, action: " + invocation.toString() + " operation: " + operation.toString()
                        + " defaultMsg " + defaultMsg, false);
                if (Utils.isNotNull(callback)) {
                    callback.fail(new ClingResponse(invocation, operation, defaultMsg));
                }
            }
        };
        // execute hands the action to Cling's executor and returns at once. success and failure
        // therefore run on a Cling worker thread, not the caller's, which is why state changes
        // travel back through RxBus and the Handler.
        controlPoint.execute(playAction);
    }

    /**
     * Same structure as play, but it leaves isExit and the poll alone. Success posts isPaused and
     * calls callback.success, and the position poll keeps running while paused.
     */
    @Override
    public void pause(final ControlCallback callback) {
        Service service = ClingUtils.findServiceFromSelectedDevice(
                ClingManager.AV_TRANSPORT_SERVICE);
        if (Utils.isNull(service)) {
            Log.d(TAG, "ClingPlayControl function: pause, av transport service is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: pause, AV Transport service is null", false);
            return;
        }
        ControlPoint controlPoint = ClingUtils.getControlPoint();
        if (Utils.isNull(controlPoint)) {
            Log.d(TAG, "ClingPlayControl function: pause, ControlPoint is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: pause, ControlPoint is null", false);
            return;
        }
        final Pause pauseAction = new Pause(service) {

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                Intent intent = new Intent("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE");
                intent.putExtra("type", "isPaused");
                intent.putExtra("value", 1);
                RxBus.getDefault().post(new Pair<>("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE", intent));
                if (Utils.isNotNull(callback)) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "ClingPlayControl function: pause, action: " + invocation.toString() + " operation: " + operation.toString() + " defaultMsg: " + defaultMsg);
                RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "action: " + invocation.toString() + " operation: " + operation.toString() + " defaultMsg: " + defaultMsg, false);
                if (Utils.isNotNull(callback)) {
                    callback.fail(new ClingResponse(invocation, operation, defaultMsg));
                }
            }
        };
        controlPoint.execute(pauseAction);
    }

    /**
     * Stop without a ControlCallback. The action is wrapped in StopCallback, which receives the
     * shared handler, isCanStop and the value 3, so any follow-up happens there or through handler
     * messages. A null control point causes a NullPointerException that the catch only prints,
     * with no RTBug report.
     */
    @Override
    public void stop(Boolean isCanStop) {
        try {
            Service service = ClingUtils.findServiceFromSelectedDevice(ClingManager.AV_TRANSPORT_SERVICE);
            if (service != null) {
                StopCallback stopCallback = new StopCallback(service, mHandle, isCanStop, 3);
                ClingUtils.getControlPoint().execute(stopCallback);
            } else {
                Log.e(TAG, "ClingPlayControl function: stop, local Service is null");
                RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: stop, local Service is null", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop with a ControlCallback. Unlike play and pause, success posts no RxBus event and changes
     * neither isExit nor the poll, so callers must react through the callback.
     */
    @Override
    public void stop(final ControlCallback callback) {
        Service service = ClingUtils.findServiceFromSelectedDevice(ClingManager.AV_TRANSPORT_SERVICE);
        if (Utils.isNull(service)) {
            Log.d(TAG, "ClingPlayControl stop AV Transport service is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: Stop, AV Transport service is null", false);
            return;
        }

        ControlPoint controlPoint = ClingUtils.getControlPoint();
        if (Utils.isNull(controlPoint)) {
            Log.d(TAG, "ClingPlayControl function: stop, no controlPoint");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: stop, no controlPoint", false);
            return;
        }
        Stop stopAction = new Stop(service) {

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                if (Utils.isNotNull(callback)) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "ClingPlayControl function: stop, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg);
                RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: stop, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg, false);
                if (Utils.isNotNull(callback)) {
                    callback.fail(new ClingResponse(invocation, operation, defaultMsg));
                }
            }
        };
        controlPoint.execute(stopAction);
    }

    /**
     * pos is converted by Utils.getStringTime into the target string sent with Seek. The
     * two-argument Seek constructor seeks in relative-time mode.
     */
    @Override
    public void seek(final int pos, final ControlCallback callback) {
        Service service = ClingUtils.findServiceFromSelectedDevice(ClingManager.AV_TRANSPORT_SERVICE);
        if (Utils.isNull(service)) {
            Log.d(TAG, "ClingPlayControl seek AV Transport service is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: seek, AV Transport service is null", false);
            return;
        }

        ControlPoint controlPoint = ClingUtils.getControlPoint();
        if (Utils.isNull(controlPoint)) {
            Log.d(TAG, "ClingPlayControl function: seek, no controlPoint");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: seek, no controlPoint", false);
            return;
        }
        String target = Utils.getStringTime(pos);
        Log.e(TAG, "seek->pos: " + pos + ", time: " + target);
        Seek seekAction = new Seek(service, target) {

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                if (Utils.isNotNull(callback)) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "ClingPlayControl function: seek, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg);
                RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: seek, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg, false);
                if (Utils.isNotNull(callback)) {
                    callback.fail(new ClingResponse(invocation, operation, defaultMsg));
                }
            }
        };
        controlPoint.execute(seekAction);
    }

    /**
     * Callback-free variant: time is passed unchanged to SeekCallback along with the Activity and
     * handler. Unlike seek, a missing service is skipped without a report. Any exception,
     * including one from a null control point, is reported with its message and cause.
     */
    @Override
    public void seekBarPosition(String time) {
        try {
            Service service = ClingUtils.findServiceFromSelectedDevice(ClingManager.AV_TRANSPORT_SERVICE);
            if (Utils.isNotNull(service)) {
                SeekCallback seekCallback = new SeekCallback(activity, service, time, mHandle);
                ClingUtils.getControlPoint().execute(seekCallback);
            }
        } catch (Exception e) {
            // getCause may be null, so the cause text falls back to null instead of throwing a
            // second exception inside the catch.
            String cause = e.getCause() != null ? e.getCause().getMessage() : null;
            Log.d(TAG, "ClingPlayControl seekBarPosition msg: " + e.getMessage() + " cause: " + cause);
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl seekBarPosition msg: " + e.getMessage() + " cause: " + cause, false);
            e.printStackTrace();
        }
    }

    /**
     * Runs on the Rendering Control service and passes percent unchanged to SetVolume. The success
     * override reports straight to the callback without calling super.success.
     */
    @Override
    public void setVolume(int percent, @Nullable final ControlCallback callback) {
        Service service = ClingUtils.findServiceFromSelectedDevice(
                ClingManager.RENDERING_CONTROL_SERVICE);
        if (Utils.isNull(service)) {
            Log.d(TAG, "ClingPlayControl setVolume AV Transport service is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: setVolume, AV Transport service is null", false);
            return;
        }

        ControlPoint controlPoint = ClingUtils.getControlPoint();
        if (Utils.isNull(controlPoint)) {
            Log.d(TAG, "ClingPlayControl function: setVolume, no controlPoint");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: setVolume, no controlPoint", false);
            return;
        }

        // Throttle: only send when the previous call is older than RECEIVE_DELAY
        final long nowTime = System.currentTimeMillis();
        // Example: calls at t, t+300 and t+600 ms send only the first. At t+300 the gap of 300 is
        // not over 500, so it is skipped, yet it still moves mVolumeLastTime; t+600 is then
        // measured from t+300 and skipped too. A skipped call never invokes its callback.
        if (nowTime > mVolumeLastTime + RECEIVE_DELAY) {
            SetVolume volumeAction = new SetVolume(service, percent) {
                @Override
                public void success(ActionInvocation invocation) {
                    if (Utils.isNotNull(callback)) {
                        callback.success(new ClingResponse(invocation));
                    }
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    Log.d(TAG, "ClingPlayControl function: setVolume, action" + invocation.toString() + " operation: " + operation
                            + " defaultMsg: " + defaultMsg);
                    RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: setVolume, action" + invocation.toString() + " operation: " + operation
                            + " defaultMsg: " + defaultMsg, false);
                    if (Utils.isNotNull(callback)) {
                        callback.fail(new ClingResponse(invocation, operation, defaultMsg));
                    }
                }
            };
            controlPoint.execute(volumeAction);
        }
        // Updated after every call, sent or not. A burst of calls less than 500 ms apart keeps
        // pushing the window forward, and only its first call is sent.
        mVolumeLastTime = nowTime;
    }

    /**
     * Handler path for message 7. It sends no action to the renderer. When a Rendering Control
     * service exists, isSetVolume 0 with a negative getVolume shows the lowest-volume toast; every
     * other combination does nothing.
     */
    @Override
    public void setVolume(long getVolume, int isSetVolume) {
        try {
            Service service = ClingUtils.findServiceFromSelectedDevice(ClingManager.RENDERING_CONTROL_SERVICE);
            if (service != null) {
                if (isSetVolume == 0 && getVolume < 0) {
                    Toast.makeText(activity, "already lowest voice", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            String cause = e.getCause() != null ? e.getCause().getMessage() : null;
            Log.d(TAG, "ClingPlayControl setVolume msg: " + e.getMessage() + " cause: " + cause);
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl setVolume msg: " + e.getMessage() + " cause: " + cause, false);
            e.printStackTrace();
        }
    }

    /**
     * Same lookup, reporting and callback handling as setVolume, but without a throttle, so every
     * call is sent to the renderer.
     */
    @Override
    public void setMute(final boolean desiredMute, @Nullable final ControlCallback callback) {
        Service service = ClingUtils.findServiceFromSelectedDevice(
                ClingManager.RENDERING_CONTROL_SERVICE);
        if (Utils.isNull(service)) {
            Log.d(TAG, "ClingPlayControl setMute AV Transport service is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: setMute, AV Transport service is null", false);
            return;
        }
        ControlPoint controlPoint = ClingUtils.getControlPoint();
        if (Utils.isNull(controlPoint)) {
            Log.d(TAG, "ClingPlayControl function: setMute, no controlPoint");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: setMute, no controlPoint", false);
            return;
        }
        SetMute muteAction = new SetMute(service, desiredMute) {

            @Override
            public void success(ActionInvocation invocation) {
                if (Utils.isNotNull(callback)) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "ClingPlayControl function: setMute, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg);
                RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: setMute, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg, false);
                if (Utils.isNotNull(callback)) {
                    callback.fail(new ClingResponse(invocation, operation, defaultMsg));
                }
            }
        };
        controlPoint.execute(muteAction);
    }

    /**
     * Builds DIDL-Lite metadata for the URL, then sends SetAVTransportURI on the AV Transport
     * service. playNew uses this callback's success or fail to choose between play and its single
     * retry.
     */
    private void setAVTransportURI(String mediaUrl, String duration, String name,
                                   String RealTime, final ControlCallback callback) {
        // When Utils.isNull treats mediaUrl as null, the method returns before any lookup or
        // report and the callback is never called, so playNew neither plays nor retries.
        if (Utils.isNull(mediaUrl)) {
            return;
        }

        // The metadata is built before the service lookup. The item id is the fixed string "id",
        // and the Res inside carries only the URL and a wildcard MIME type.
        String currentURIMetaData = pushMediaToRender(mediaUrl, "id", name, duration);
        Service service = ClingUtils.findServiceFromSelectedDevice(ClingManager.AV_TRANSPORT_SERVICE);

        if (Utils.isNull(service)) {
            Log.d(TAG, "ClingPlayControl setAVTransportURI AV Transport service is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: setAVTransportURI, AV Transport service is null", false);
            return;
        }

        ControlPoint controlPoint = ClingUtils.getControlPoint();
        if (Utils.isNull(controlPoint)) {
            Log.d(TAG, "ClingPlayControl function: setAVTransportURI, no controlPoint");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: setAVTransportURI, no controlPoint", false);
            return;
        }
        SetAVTransportURI setAVTransportURI = new SetAVTransportURI(service, mediaUrl, currentURIMetaData) {

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                if (Utils.isNotNull(callback)) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "ClingPlayControl function: setAVTransportURI, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg);
                RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: setAVTransportURI, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg, false);
                if (Utils.isNotNull(callback)) {
                    callback.fail(new ClingResponse(invocation, operation, defaultMsg));
                }
            }
        };
        controlPoint.execute(setAVTransportURI);
    }

    /**
     * Poll target of message 13. Each call sends one request through GetPositionInfoCallback,
     * which gets the handler and Activity, so results flow through that class rather than a
     * callback here. A missing service is reported on every poll, which is every 500 ms while
     * polling continues.
     */
    @Override
    public void getPositionInfo() {
        try {
            Service service = ClingUtils.findServiceFromSelectedDevice(ClingManager.AV_TRANSPORT_SERVICE);
            if (Utils.isNull(service)) {
                Log.d(TAG, "ClingPlayControl getPositionInfo AV Transport service is null");
                RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: getPositionInfo, AV Transport service is null", false);
                return;
            }
            ClingUtils.getControlPoint().execute(new GetPositionInfoCallback(service, mHandle, activity));
        } catch (Exception e) {
            String cause = e.getCause() != null ? e.getCause().getMessage() : null;
            Log.d(TAG, "ClingPlayControl getPositionInfo msg: " + e.getMessage() + " cause: " + cause);
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl getPositionInfo msg: " + e.getMessage() + " cause: " + cause, false);
            e.printStackTrace();
        }
    }

    /**
     * Callback variant. failure maps to callback.fail, success to callback.success, and the parsed
     * PositionInfo arrives through callback.receive wrapped in ClingPositionResponse.
     */
    @Override
    public void getPositionInfo(final ControlReceiveCallback callback) {
        Service service = ClingUtils.findServiceFromSelectedDevice(ClingManager.AV_TRANSPORT_SERVICE);
        if (Utils.isNull(service)) {
            Log.d(TAG, "ClingPlayControl setVolume AV Transport service is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: setVolume, AV Transport service is null", false);
            return;
        }
        Log.d(TAG, "Found media render service in device, sending get position");
        GetPositionInfo getPosInfoAction = new GetPositionInfo(service) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "ClingPlayControl function: getPositionInfo, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg);
                RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: getPositionInfo, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg, false);
                if (Utils.isNotNull(callback)) {
                    callback.fail(new ClingPositionResponse(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                // super.success is where Cling's GetPositionInfo reads the output arguments and
                // calls received. That makes callback.receive run before callback.success, and
                // removing this call would stop receive entirely.
                super.success(invocation);
                if (Utils.isNotNull(callback)) {
                    callback.success(new ClingPositionResponse(invocation));
                }
            }

            @Override
            public void received(ActionInvocation actionInvocation, PositionInfo positionInfo) {
                if (Utils.isNotNull(callback)) {
                    callback.receive(new ClingPositionResponse(actionInvocation, positionInfo));
                }

            }
        };
        // The action is built before this check. A null control point returns with no report and
        // no callback.
        ControlPoint controlPoint = ClingUtils.getControlPoint();
        if (Utils.isNull(controlPoint)) {
            return;
        }
        controlPoint.execute(getPosInfoAction);
    }

    /**
     * Not part of IPlayControl. It requests transport info through GetTransportInfoCallback, which
     * gets the handler, isCanShow and 3. A missing service is skipped silently, while exceptions
     * are reported with their cause.
     */
    public void getTransportInfo(boolean isCanShow) {
        try {
            Service service = ClingUtils.findServiceFromSelectedDevice(ClingManager.AV_TRANSPORT_SERVICE);
            if (Utils.isNotNull(service)) {
                GetTransportInfoCallback transportInfo = new GetTransportInfoCallback(service, mHandle, isCanShow, 3);
                ClingUtils.getControlPoint().execute(transportInfo);
            }
        } catch (Exception e) {
            String cause = e.getCause() != null ? e.getCause().getMessage() : null;
            Log.d(TAG, "ClingPlayControl getTransportInfo msg: " + e.getMessage() + " cause: " + cause);
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl getTransportInfo msg: " + e.getMessage() + " cause: " + cause, false);
            e.printStackTrace();
        }
    }

    /**
     * Reads the current volume from the Rendering Control service. Only receive or fail reach the
     * callback; callback.success is never called on this path.
     */
    @Override
    public void getVolume(final ControlReceiveCallback callback) {
        Service service = ClingUtils.findServiceFromSelectedDevice(
                ClingManager.RENDERING_CONTROL_SERVICE);
        if (Utils.isNull(service)) {
            Log.d(TAG, "ClingPlayControl getVolume AV Transport service is null");
            RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: getVolume, AV Transport service is null", false);
            return;
        }
        GetVolume getVolumeAction = new GetVolume(service) {


            @Override
            public void received(ActionInvocation actionInvocation, int currentVolume) {
                if (Utils.isNotNull(callback)) {
                    callback.receive(new ClingVolumeResponse(actionInvocation, currentVolume));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "ClingPlayControl function: getVolume, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg);
                RTBug.INSTANCE.postDefinedError(ActivityUtil.INSTANCE.topActivity(), 166923, "ClingPlayControl function: getPositionInfo, action" + invocation.toString() + " operation: " + operation
                        + " defaultMsg: " + defaultMsg, false);
                if (Utils.isNotNull(callback)) {
                    callback.fail(new ClingVolumeResponse(invocation, operation, defaultMsg));
                }
            }
        };
        // As in getPositionInfo(callback), a null control point returns silently after the action
        // has been built.
        ControlPoint controlPoint = ClingUtils.getControlPoint();
        if (Utils.isNull(controlPoint)) {
            return;
        }
        controlPoint.execute(getVolumeAction);
    }

    /**
     * Handler-based variant: GetVolumeCallback receives the Activity, handler, isSetVolume,
     * service and 3 and handles the result. A missing service returns silently, and exceptions are
     * only printed, with no RTBug report.
     */
    @Override
    public void getVolume(int isSetVolume) {
        try {
            Service service = ClingUtils.findServiceFromSelectedDevice(ClingManager.RENDERING_CONTROL_SERVICE);
            if (Utils.isNull(service)) {
                return;
            }
            ClingUtils.getControlPoint().execute(new GetVolumeCallback(activity, mHandle, isSetVolume, service, 3));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps currentURI in a Res with a wildcard MIME type and size 0, places it in a VideoItem
     * under parent "0" with creator "unknow", and serializes that item. A null title passes
     * through escapeXml unchanged, and String.format then writes it as the text null.
     */
    private String pushMediaToRender(String currentURI, String id, String title, String duration) {

        Res res = new Res(new MimeType("*", "*"), 0L, currentURI);
        VideoItem videoItem = new VideoItem(id, "0", title, "unknow", res);
        String metadata = createItemMetadata(videoItem);
        Log.e(TAG, "metadata: " + metadata);
        return metadata;
    }

    /**
     * Assembles the DIDL-Lite string by hand in a fixed order: header, item open tag, title,
     * artist, class, date, an optional res element, then the closing tags. Example: the title A&B
     * becomes <dc:title>A&amp;B</dc:title>.
     */
    private String createItemMetadata(DIDLObject item) {
        StringBuilder metadata = new StringBuilder();
        metadata.append(DIDL_LITE_HEADER);
        // id and parentID are written without escaping, and restricted becomes the text 1 or 0
        // from isRestricted().
        String format = String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">", item.getId(), item.getParentID(),
                item.isRestricted() ? "1" : "0");
        metadata.append(format);
        metadata.append(String.format("<dc:title>%s</dc:title>", escapeXml(item.getTitle())));
        // Replace angle brackets in the creator so they don't break the XML
        String creator = item.getCreator();
        // A null creator skips the replacement and is written as null. Angle brackets become
        // underscores rather than entities, so a<b> becomes a_b_.
        if (creator != null) {
            creator = creator.replaceAll("<", "_").replaceAll(">", "_");
        }
        metadata.append(String.format("<upnp:artist>%s</upnp:artist>", creator));
        // For a VideoItem this writes Cling's video item class value, object.item.videoItem.
        metadata.append(String.format("<upnp:class>%s</upnp:class>", item.getClazz().getValue()));
        // add date information
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The date is the device's local time at the moment the metadata is built, formatted with
        // no zone offset; it is not a property of the media.
        metadata.append(String.format("<dc:date>%s</dc:date>", bartDateFormat.format(new Date())));
        Res res = item.getFirstResource();
        // An item without a resource gets no res element at all; pushMediaToRender always supplies
        // one.
        if (res != null) {
            // Res properties
            String protocolInfo = "";
            ProtocolInfo pi = res.getProtocolInfo();
            if (pi != null) {
                // The four ProtocolInfo parts are joined with colons in protocol, network, content
                // format, additional info order. Without a ProtocolInfo the attribute is left out.
                protocolInfo = String.format("protocolInfo=\"%s:%s:%s:%s\"", pi.getProtocol(), pi.getNetwork(),
                        pi.getContentFormatMimeType(), pi.getAdditionalInfo());
            }
            Log.e(TAG, "protocolinfo: " + protocolInfo);
            String resolution = "";
            // The resolution and duration attributes are written only when non-empty. The Res
            // built in pushMediaToRender is given neither, so both stay empty there.
            if (res.getResolution() != null && res.getResolution().length() > 0) {
                resolution = String.format("resolution=\"%s\"", res.getResolution());
            }
            String duration = "";
            if (res.getDuration() != null && res.getDuration().length() > 0) {
                duration = String.format("duration=\"%s\"", res.getDuration());
            }
            // Res tag
            String resTag = String.format("<res %s %s %s>", protocolInfo, resolution, duration);
            // Empty attributes still leave their separating spaces. With only protocolInfo present
            // the tag reads <res protocolInfo="..."  >, and whitespace before > is still valid
            // XML.
            metadata.append(resTag);
            // Res content ie url
            metadata.append(escapeXml(res.getValue()));
            // End Res
            metadata.append("</res>");
        }
        metadata.append("</item>");
        metadata.append(DIDL_LITE_FOOTER);
        return metadata.toString();
    }

    /**
     * Escapes &, < and > in that order. & must come first, or the & inside an inserted &lt; would
     * be escaped again into &amp;lt;. Example: a<b&c becomes a&lt;b&amp;c. A null input returns
     * null.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
