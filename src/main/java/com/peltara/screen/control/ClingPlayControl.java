/*
 * Each action looks up its service on the selected device, runs a Cling action through the control
 * point and answers the caller's ControlCallback when the renderer replies, reporting every
 * failure to onException as well. State changes are not passed on from Cling's answer threads:
 * they are posted to mHandle, whose handleMessage calls the state callback. playNew sends Play
 * only after the renderer accepted the URI, and a successful Play starts a position poll that
 * repeats every 500 ms until release or message 20 sets isExit. releaseCount makes a Play answer
 * that arrives after release be ignored.
 */
package com.peltara.screen.control;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.peltara.screen.control.callback.ControlCallback;
import com.peltara.screen.control.callback.ControlReceiveCallback;
import com.peltara.screen.control.callback.ControlStateChangeCallBack;
import com.peltara.screen.entity.ClingResponse;
import com.peltara.screen.entity.ClingVolumeResponse;
import com.peltara.screen.service.manager.ClingManager;
import com.peltara.screen.util.ClingUtils;
import com.peltara.screen.util.Utils;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.support.avtransport.callback.GetMediaInfo;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.GetTransportInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.model.item.VideoItem;
import org.fourthline.cling.support.renderingcontrol.callback.GetVolume;
import org.fourthline.cling.support.renderingcontrol.callback.SetMute;
import org.fourthline.cling.support.renderingcontrol.callback.SetVolume;
import org.seamless.util.MimeType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Controls the selected UPnP renderer through Cling: AVTransport (URI, play, pause, stop, seek,
 * position, transport and media info) and RenderingControl (volume, mute). Results reach the
 * given ControlCallback; state changes and errors reach the ControlStateChangeCallBack with the
 * state codes 3 playing, 4 paused, 5 position (extra "value" in ms) and 20 cast ended.
 */
public class ClingPlayControl implements IPlayControl {
    private static final String TAG = "ClingPlayControl";
    /** Both the position poll interval and the volume send window. */
    private static final int RECEIVE_DELAY = 500;
    /**
     * Opening of the document that createItemMetadata builds; it declares the default, dc and upnp
     * namespaces that the item elements use, and DIDL_LITE_FOOTER closes it.
     */
    private static final String DIDL_LITE_HEADER = "<?xml version=\"1.0\"?>" + "<DIDL-Lite "
            + "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
            + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
            + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" "
            + "xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">";
    private static final String DIDL_LITE_FOOTER = "</DIDL-Lite>";

    /**
     * Used here only as the context for the toasts.
     */
    private final Activity activity;
    /**
     * May be null; notifyState and report then drop states and errors, while caller
     * ControlCallbacks still get their results.
     */
    @Nullable
    private final ControlStateChangeCallBack stateCallBack;
    /**
     * Starts at 3, playing; only setCurrentState changes it, and this class never updates it from
     * the renderer's answers.
     */
    private int mCurrentState = 3;
    /**
     * Uptime in ms of the latest setVolume(int, callback) call, whether it was sent or dropped; 0
     * until the first call.
     */
    private long mVolumeLastTime;
    /**
     * Set by release and by the first cast-ended message; it stops the poll from rescheduling and
     * keeps message 20 from acting twice. Cleared when the URI is accepted and again when Play
     * succeeds.
     */
    private boolean isExit = false;
    /**
     * Set only by a Play success from the current session; cleared by a Play failure, by message
     * 20 and by release.
     */
    private boolean outSuccess = false;
    /**
     * Counts release calls; play compares it with a snapshot taken when Play was sent, to spot a
     * release in between.
     */
    private volatile int releaseCount = 0;
    /**
     * Written from the GetMediaInfo answer that follows each successful Play; release sets it back
     * to null.
     */
    private MediaInfo mediaInfo;

    /**
     * 3 playing and 4 paused are passed on, 5 carries a position, 7 routes a volume reading,
     * 13 drives the position poll and 20 ends the cast session.
     */
    private final Handler mHandle = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates this object, so
        // the state callback, the toasts and the poll ticks run there, even though the Cling
        // answers that post these messages arrive on Cling's own threads.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                case 4:
                    notifyState(msg.what, null);
                    break;
                case 5:
                    HashMap<String, Object> extra = new HashMap<>();
                    extra.put("value", msg.arg1);
                    notifyState(5, extra);
                    break;
                case 7:
                    // Any flag other than 0 becomes 1, so only flag 0 can reach the lowest-volume
                    // toast; for example, getVolume(2) arrives here as 1 and shows nothing.
                    setVolume(msg.getData().getLong("getVolume"), msg.getData().getInt("isSetVolume") == 0 ? 0 : 1);
                    break;
                case 13:
                    // Each tick asks for the position, whose answer comes back as message 5, and
                    // schedules the next tick 500 ms later while the session runs.
                    getPositionInfo();
                    // After message 20 sets isExit, a tick that is already queued still runs and
                    // asks for the position one last time; then the loop ends.
                    if (!isExit) {
                        mHandle.sendEmptyMessageDelayed(13, RECEIVE_DELAY);
                    }
                    break;
                case 20:
                    // Both stop(true) and getTransportInfo can send 20; this check makes the toast
                    // and state 20 happen only once per session.
                    if (!isExit) {
                        isExit = true;
                        outSuccess = false;
                        Toast.makeText(activity, "您已退出投屏", Toast.LENGTH_LONG).show();
                        notifyState(20, null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Construct on a thread that has a Looper, usually the main thread: mHandle is created through
     * the no-argument Handler constructor, which throws without one.
     */
    public ClingPlayControl(Activity activity, @Nullable ControlStateChangeCallBack stateCallBack) {
        this.activity = activity;
        this.stateCallBack = stateCallBack;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(int currentState) {
        mCurrentState = currentState;
    }

    /** What the renderer last said about the media it plays; null until play succeeded. */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** True while the cast runs: from a successful play until it fails, ends or is released. */
    public boolean isOutSuccess() {
        return outSuccess;
    }

    /** Stops the position poll and forgets the session. */
    public void release() {
        // Any Play answer still pending now sees a changed count and is ignored, so it cannot
        // restart the poll or set outSuccess after this.
        releaseCount++;
        isExit = true;
        outSuccess = false;
        mediaInfo = null;
        // Drops every queued message, including a pending 3, 4, 5 or 20, so states already queued
        // are lost; answers still in flight can post new ones. Nothing is sent to the renderer.
        mHandle.removeCallbacksAndMessages(null);
    }

    private void notifyState(int state, HashMap<String, Object> extra) {
        if (stateCallBack != null) {
            stateCallBack.onStateChange(state, extra);
        }
    }

    /**
     * Every error of this class goes to the log and to onException, including a missing service or
     * control point, which no ControlCallback hears about.
     */
    private void report(String msg) {
        Log.d(TAG, msg);
        if (stateCallBack != null) {
            stateCallBack.onException(msg);
        }
    }

    /** The service and control point an action needs, or null after reporting which is missing. */
    private ControlPoint controlPointFor(Service service, String function) {
        if (Utils.isNull(service)) {
            report("ClingPlayControl function: " + function + ", service is null");
            return null;
        }
        ControlPoint controlPoint = ClingUtils.getControlPoint();
        if (Utils.isNull(controlPoint)) {
            report("ClingPlayControl function: " + function + ", no controlPoint");
        }
        return controlPoint;
    }

    /**
     * Looked up on every action, so each call targets whichever device ClingUtils has selected at
     * that moment.
     */
    private static Service service(ServiceType type) {
        return ClingUtils.findServiceFromSelectedDevice(type);
    }

    /**
     * When controlPointFor returns null the action never runs, so neither its success nor its
     * failure, nor the caller's ControlCallback, is ever called; onException is the only signal.
     */
    private void execute(Service service, String function, ActionCallback action) {
        ControlPoint controlPoint = controlPointFor(service, function);
        if (controlPoint != null) {
            controlPoint.execute(action);
        }
    }

    /**
     * Builds one message from the function name, invocation, UPnP response and Cling's default
     * message. It sends that message to onException and, when a callback is given, to its fail as
     * the ClingResponse payload.
     */
    private void failed(String function, @Nullable ControlCallback callback, ActionInvocation invocation,
                        UpnpResponse operation, String defaultMsg) {
        String msg = "ClingPlayControl function: " + function + ", action: " + invocation + " operation: " + operation
                + " defaultMsg: " + defaultMsg;
        report(msg);
        if (callback != null) {
            callback.fail(new ClingResponse<>(invocation, msg));
        }
    }

    /**
     * The success payload is just the action's name, such as Play or Pause, and not any output
     * from the renderer.
     */
    private static void succeeded(@Nullable ControlCallback callback, ActionInvocation invocation) {
        if (callback != null) {
            callback.success(new ClingResponse<>(invocation, invocation.getActionName()));
        }
    }

    /**
     * The caller's callback gets either the URI failure or, once Play has answered, Play's result;
     * it never sees the SetAVTransportURI success.
     */
    @Override
    public void playNew(String url, String duration, final String name, final String realTime, final ControlCallback callback) {
        // The renderer must accept the URI before Play is sent.
        setAVTransportURI(url, duration, name, new ControlCallback() {
            @Override
            public void success(com.peltara.screen.entity.IResponse response) {
                // Clears the exit flag left by an earlier session before Play is sent.
                isExit = false;
                play(realTime, callback);
            }

            @Override
            public void fail(com.peltara.screen.entity.IResponse response) {
                // failed has already reported this to onException, and Play is not attempted.
                if (callback != null) {
                    callback.fail(response);
                }
            }
        });
    }

    @Override
    public void play(String realTime, final ControlCallback callback) {
        // Snapshot of releaseCount. If release runs before the renderer answers, for example
        // snapshot 2 and count now 3, the success returns early and leaves outSuccess, the poll
        // and the callback untouched.
        final int session = releaseCount;
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        execute(service, "play", new Play(service) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                if (session != releaseCount) {
                    return;
                }
                isExit = false;
                outSuccess = true;
                // Posted rather than notified directly, so the state callback runs on the
                // Handler's thread.
                mHandle.sendEmptyMessage(3);
                // 开启定时器,用于循环获取当前位置
                mHandle.removeMessages(13);
                // With the removeMessages above, a repeated Play success still keeps a single poll
                // loop; its first tick comes 500 ms later.
                mHandle.sendEmptyMessageDelayed(13, RECEIVE_DELAY);
                // mediaInfo stays null until this request answers, so getMediaInfo can still
                // return null shortly after play succeeded.
                getMediaInfoAction();
                succeeded(callback, invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                outSuccess = false;
                failed("play", callback, invocation, operation, defaultMsg);
            }
        });
    }

    @Override
    public void pause(final ControlCallback callback) {
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        execute(service, "pause", new Pause(service) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // State 4 is passed on only after the renderer confirmed the pause; the position
                // poll keeps running while paused.
                mHandle.sendEmptyMessage(4);
                succeeded(callback, invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("pause", callback, invocation, operation, defaultMsg);
            }
        });
    }

    /** A successful stop with isClearUrl ends the cast session (state 20). */
    @Override
    public void stop(final Boolean isClearUrl) {
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        execute(service, "stop", new Stop(service) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // Boolean.TRUE.equals treats null as false, so stop(null) only stops playback.
                if (Boolean.TRUE.equals(isClearUrl)) {
                    mHandle.sendEmptyMessage(20);
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // No caller callback exists here, so a failed stop is seen only through
                // onException.
                failed("stop", null, invocation, operation, defaultMsg);
            }
        });
    }

    @Override
    public void stop(final ControlCallback callback) {
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        execute(service, "stop", new Stop(service) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                succeeded(callback, invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("stop", callback, invocation, operation, defaultMsg);
            }
        });
    }

    @Override
    public void seek(int pos, final ControlCallback callback) {
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        // Utils.getStringTime turns pos into the Seek target string; seekBarPosition passes its
        // string on unchanged.
        execute(service, "seek", new Seek(service, Utils.getStringTime(pos)) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                succeeded(callback, invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("seek", callback, invocation, operation, defaultMsg);
            }
        });
    }

    /** Seeks to a HH:MM:SS time, reporting only failures. */
    @Override
    public void seekBarPosition(String time) {
        seekTo(time);
    }

    /**
     * Only failure is overridden here; nothing in this class reacts to a successful seek.
     */
    private void seekTo(String time) {
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        execute(service, "seekBarPosition", new Seek(service, time) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("seekBarPosition", null, invocation, operation, defaultMsg);
            }
        });
    }

    /**
     * Sent only when more than RECEIVE_DELAY passed since the previous call, sent or dropped; a
     * dropped call never reaches its callback.
     */
    @Override
    public void setVolume(int percent, @Nullable final ControlCallback callback) {
        final long nowTime = SystemClock.uptimeMillis();
        // Example with calls at uptime 1000, 1300 and 1900 ms: 1000 > 0 + 500, so it is sent; 1300
        // is not above 1500, so it is dropped; 1900 is above 1800, so it is sent. Calls that
        // always come under 500 ms apart send only the first.
        if (nowTime > mVolumeLastTime + RECEIVE_DELAY) {
            Service service = service(ClingManager.RENDERING_CONTROL_SERVICE);
            execute(service, "setVolume", new SetVolume(service, percent) {
                @Override
                public void success(ActionInvocation invocation) {
                    succeeded(callback, invocation);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    failed("setVolume", callback, invocation, operation, defaultMsg);
                }
            });
        }
        // Updated even when the call was dropped, so the window restarts from every call and not
        // from the last one sent.
        mVolumeLastTime = nowTime;
    }

    /** A volume reading below 0 with flag 0 shows the lowest-volume toast; nothing is sent. */
    @Override
    public void setVolume(long getVolume, int isSetVolume) {
        // The service lookup only checks that the selected device has RenderingControl; message 7
        // is what brings this call onto the Handler's thread for the toast.
        if (service(ClingManager.RENDERING_CONTROL_SERVICE) != null && isSetVolume == 0 && getVolume < 0) {
            Toast.makeText(activity, "already lowest voice", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setMute(boolean desiredMute, @Nullable final ControlCallback callback) {
        Service service = service(ClingManager.RENDERING_CONTROL_SERVICE);
        // Like setVolume(int), the caller hears success or fail, but there is no time window here:
        // every call is sent.
        execute(service, "setMute", new SetMute(service, desiredMute) {
            @Override
            public void success(ActionInvocation invocation) {
                succeeded(callback, invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("setMute", callback, invocation, operation, defaultMsg);
            }
        });
    }

    @Override
    public void getVolume(final ControlReceiveCallback callback) {
        Service service = service(ClingManager.RENDERING_CONTROL_SERVICE);
        // The value arrives through receive as a ClingVolumeResponse; success is never called,
        // only fail on error.
        execute(service, "getVolume", new GetVolume(service) {
            @Override
            public void received(ActionInvocation invocation, int currentVolume) {
                if (callback != null) {
                    callback.receive(new ClingVolumeResponse(invocation, currentVolume));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("getVolume", callback, invocation, operation, defaultMsg);
            }
        });
    }

    /** Reads the volume and routes it through message 7 with the given flag. */
    @Override
    public void getVolume(final int isSetVolume) {
        Service service = service(ClingManager.RENDERING_CONTROL_SERVICE);
        execute(service, "getVolume", new GetVolume(service) {
            @Override
            public void received(ActionInvocation invocation, int currentVolume) {
                // Hands the value to mHandle as message 7, so setVolume(long, int) and its toast
                // run on the Handler's thread; the Bundle keys must match the ones read in
                // handleMessage.
                Message msg = mHandle.obtainMessage(7);
                Bundle data = new Bundle();
                data.putLong("getVolume", currentVolume);
                data.putInt("isSetVolume", isSetVolume);
                msg.setData(data);
                mHandle.sendMessage(msg);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("getVolume", null, invocation, operation, defaultMsg);
            }
        });
    }

    @Override
    public void getPositionInfo(final ControlReceiveCallback callback) {
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        // receive gets the PositionInfo itself; success is never called.
        execute(service, "getPositionInfo", new GetPositionInfo(service) {
            @Override
            public void received(ActionInvocation invocation, PositionInfo positionInfo) {
                if (callback != null) {
                    callback.receive(new ClingResponse<>(invocation, positionInfo));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("getPositionInfo", callback, invocation, operation, defaultMsg);
            }
        });
    }

    /** Sends the renderer's position as state 5, in ms. */
    @Override
    public void getPositionInfo() {
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        execute(service, "getPositionInfo", new GetPositionInfo(service) {
            @Override
            public void received(ActionInvocation invocation, PositionInfo positionInfo) {
                // This is the request that each poll tick sends; the position rides in arg1 and
                // becomes the extra "value" of state 5 in handleMessage.
                mHandle.obtainMessage(5, Utils.getIntTime(positionInfo.getRelTime()), 0).sendToTarget();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // When the renderer stops answering, every poll tick reports a failure, so
                // onException can fire every 500 ms.
                failed("getPositionInfo", null, invocation, operation, defaultMsg);
            }
        });
    }

    /**
     * Passes the renderer's transport state on as 3 playing or 4 paused; a stopped renderer ends
     * the cast session when isCanShow.
     */
    public void getTransportInfo(final boolean isCanShow) {
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        execute(service, "getTransportInfo", new GetTransportInfo(service) {
            @Override
            public void received(ActionInvocation invocation, TransportInfo transportInfo) {
                TransportState state = transportInfo.getCurrentTransportState();
                if (state == TransportState.PLAYING) {
                    mHandle.sendEmptyMessage(3);
                } else if (state == TransportState.PAUSED_PLAYBACK) {
                    mHandle.sendEmptyMessage(4);
                } else if (isCanShow && (state == TransportState.STOPPED || state == TransportState.NO_MEDIA_PRESENT)) {
                    mHandle.sendEmptyMessage(20);
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("getTransportInfo", null, invocation, operation, defaultMsg);
            }
        });
    }

    @Override
    public void getMediaInfoAction() {
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        execute(service, "getMediaInfo", new GetMediaInfo(service) {
            @Override
            public void received(ActionInvocation invocation, MediaInfo info) {
                mediaInfo = info;
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("getMediaInfo", null, invocation, operation, defaultMsg);
            }
        });
    }

    private void setAVTransportURI(String mediaUrl, String duration, String name, final ControlCallback callback) {
        // When Utils.isNull rejects the URL, no request is made, and the callback, and so
        // playNew's caller, never hears back.
        if (Utils.isNull(mediaUrl)) {
            return;
        }
        // The item id is the fixed string "id"; name and duration come from playNew.
        String metadata = pushMediaToRender(mediaUrl, "id", name, duration);
        Service service = service(ClingManager.AV_TRANSPORT_SERVICE);
        execute(service, "setAVTransportURI", new SetAVTransportURI(service, mediaUrl, metadata) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                succeeded(callback, invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("setAVTransportURI", callback, invocation, operation, defaultMsg);
            }
        });
    }

    private String pushMediaToRender(String currentURI, String id, String title, String duration) {
        // Size 0 and a wildcard MIME type; createItemMetadata writes this Res's ProtocolInfo as
        // the protocolInfo attribute.
        Res res = new Res(new MimeType("*", "*"), 0L, currentURI);
        res.setDuration(duration);
        // Parent "0" and creator "unknow"; createItemMetadata writes the creator as upnp:artist.
        VideoItem videoItem = new VideoItem(id, "0", title, "unknow", res);
        String metadata = createItemMetadata(videoItem);
        Log.d(TAG, "metadata: " + metadata);
        return metadata;
    }

    /**
     * Writes the item by hand: element text for the title and the URL runs through escapeXml,
     * while attribute values such as the id and protocolInfo are inserted as they are.
     */
    private String createItemMetadata(DIDLObject item) {
        StringBuilder metadata = new StringBuilder();
        metadata.append(DIDL_LITE_HEADER);
        metadata.append(String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">", item.getId(), item.getParentID(),
                item.isRestricted() ? "1" : "0"));
        metadata.append(String.format("<dc:title>%s</dc:title>", escapeXml(item.getTitle())));
        String creator = item.getCreator();
        // The creator gets < and > replaced by _ instead of escaped; a null creator is written by
        // String.format as the text null.
        if (creator != null) {
            creator = creator.replaceAll("<", "_").replaceAll(">", "_");
        }
        metadata.append(String.format("<upnp:artist>%s</upnp:artist>", creator));
        metadata.append(String.format("<upnp:class>%s</upnp:class>", item.getClazz().getValue()));
        // A new formatter on each call, in the device's default time zone; the date is when the
        // metadata was built, with no zone suffix.
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        metadata.append(String.format("<dc:date>%s</dc:date>", bartDateFormat.format(new Date())));
        Res res = item.getFirstResource();
        if (res != null) {
            // Each attribute is an empty string when absent; for example, no resolution yields
            // <res protocolInfo="..."  duration="00:10:00"> with a double space, which XML
            // accepts.
            String protocolInfo = "";
            ProtocolInfo pi = res.getProtocolInfo();
            if (pi != null) {
                protocolInfo = String.format("protocolInfo=\"%s:%s:%s:%s\"", pi.getProtocol(), pi.getNetwork(),
                        pi.getContentFormatMimeType(), pi.getAdditionalInfo());
            }
            String resolution = "";
            if (res.getResolution() != null && res.getResolution().length() > 0) {
                resolution = String.format("resolution=\"%s\"", res.getResolution());
            }
            String duration = "";
            if (res.getDuration() != null && res.getDuration().length() > 0) {
                duration = String.format("duration=\"%s\"", res.getDuration());
            }
            metadata.append(String.format("<res %s %s %s>", protocolInfo, resolution, duration));
            // The URL is escaped as element text; for example, a?x=1&y=2 becomes a?x=1&amp;y=2.
            metadata.append(escapeXml(res.getValue()));
            metadata.append("</res>");
        }
        metadata.append("</item>");
        metadata.append(DIDL_LITE_FOOTER);
        return metadata.toString();
    }

    /**
     * & is replaced first so the & of the entities added next is not escaped again; for example,
     * <&> becomes &lt;&amp;&gt;. null is returned as null, which String.format then prints as the
     * text null.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
