/*
 * Subscribes through Cling to the UPnP AVTransport and RenderingControl services of a device. It
 * parses each LastChange event and forwards it to the callback given at construction, as an action
 * string plus a map. Each register method first ends the earlier subscription of its kind, so at
 * most one per service is held in the fields. destroy ends both subscriptions.
 */
package com.peltara.screen.control;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.peltara.screen.Config;
import com.peltara.screen.entity.IDevice;
import com.peltara.screen.service.callback.BaseSubscriptionCallback;
import com.peltara.screen.service.manager.ClingManager;
import com.peltara.screen.service.manager.SubscriptionControlCallBack;
import com.peltara.screen.util.ClingUtils;
import com.peltara.screen.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.state.StateVariableValue;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportVariable;
import org.fourthline.cling.support.lastchange.LastChange;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.renderingcontrol.lastchange.ChannelVolume;
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlVariable;

/**
 * 绑定监听
 */
public class SubscriptionControl implements ISubscriptionControl<Device> {
    private static final String TAG = SubscriptionControl.class.getSimpleName();
    /**
     * Receives every forwarded event; it is set only in the constructor.
     */
    private SubscriptionControlCallBack mSubscriptionControlCallBack;

    public SubscriptionControl(SubscriptionControlCallBack subscriptionControlCallBack) {
        this.mSubscriptionControlCallBack = subscriptionControlCallBack;
    }

    /**
     * Current subscription for each service; replaced on every register call and ended by destroy.
     */
    private BaseSubscriptionCallback mAVTransportSubscriptionCallback;
    private BaseSubscriptionCallback mRenderingControlSubscriptionCallback;

    /**
     * 注册订阅 AVTRansport 服务
     *
     * @param iDevice
     * @param context
     */
    @Override
    public void registerAVTransport(@NonNull IDevice<Device> iDevice,
            @NonNull Context context) {
        // Ending the old subscription first stops a second register from leaving two subscriptions
        // feeding events.
        if (Utils.isNotNull(mAVTransportSubscriptionCallback)) {
            mAVTransportSubscriptionCallback.end();
        }
        ControlPoint cp = ClingUtils.getControlPoint();
        // Without a control point nothing is subscribed and the method returns silently.
        if (Utils.isNull(cp)) {
            return;
        }
        Device device = iDevice.getDevice();
        Service service = device.findService(ClingManager.AV_TRANSPORT_SERVICE);
        mAVTransportSubscriptionCallback =
                new BaseSubscriptionCallback(service, context) {
                    @Override
                    protected void eventReceived(GENASubscription sub) {
                        // Events are dropped while mContext is null.
                        if (Utils.isNull(mContext)) {
                            return;
                        }
                        Map<String, StateVariableValue> values =
                                sub.getCurrentValues();

                        // Only the LastChange variable is read; its value is the UPnP LastChange
                        // XML document, which doAVTransportChange parses.
                        if (values != null && values.containsKey("LastChange")) {
                            String value = values.get("LastChange").toString();
                            Log.i(TAG, "LastChange:" + value);
                            doAVTransportChange(value);
                        }
                    }
                };
        // execute starts the subscription; events then arrive through eventReceived.
        cp.execute(mAVTransportSubscriptionCallback);
    }

    /**
     * 注册订阅 RenderingControl 服务
     *
     * @param iDevice
     * @param context
     */
    @Override
    public void registerRenderingControl(@NonNull IDevice<Device> iDevice,
            @NonNull Context context) {
        if (Utils.isNotNull(mRenderingControlSubscriptionCallback)) {
            mRenderingControlSubscriptionCallback.end();
        }
        ControlPoint cp = ClingUtils.getControlPoint();
        if (Utils.isNull(cp)) {
            return;
        }
        Device device = iDevice.getDevice();
        Service service = device.findService(ClingManager.RENDERING_CONTROL_SERVICE);

        mRenderingControlSubscriptionCallback = new BaseSubscriptionCallback(service, context) {

            @Override
            protected void eventReceived(GENASubscription sub) {
                Map<String, StateVariableValue> values = sub.getCurrentValues();
                if (Utils.isNull(values)) {
                    return;
                }
                if (Utils.isNull(mContext)) {
                    return;
                }
                if (!values.containsKey("LastChange")) {
                    return;
                }
                String value = values.get("LastChange").toString();
                Log.i(TAG, "LastChange:" + value);

                try {
                    LastChange avTransportLastChange = new LastChange(new RenderingControlLastChangeParser(), value);
                    // Only instance 0 is examined; an event without a Volume entry produces no
                    // callback.
                    if (avTransportLastChange.getEventedValue(
                            0,
                            RenderingControlVariable.Volume.class) == null) {
                    } else {
                        ChannelVolume volumes = avTransportLastChange.getEventedValue(
                                0,
                                RenderingControlVariable.Volume.class).getValue();
                        int vol = volumes.getVolume();
                        // The volume, for example 35, goes under the extra_volume key and is sent
                        // with the volume_callback action.
                        HashMap map = new HashMap();
                        map.put("com.peltara.readtooll.action.extra_volume", vol);
                        mSubscriptionControlCallBack
                                .eventCallBack("com.peltara.readtooll.action.volume_callback", map);
                    }
                } catch (Exception e) {
                    // A LastChange that fails to parse is logged and the event is dropped.
                    e.printStackTrace();
                }
            }
        };
        cp.execute(mRenderingControlSubscriptionCallback);
    }

    /**
     * 取消服务订阅
     */
    @Override
    public void destroy() {
        // The fields keep the ended callbacks, so a later register call ends them again before
        // replacing them.
        if (Utils.isNotNull(mAVTransportSubscriptionCallback)) {
            mAVTransportSubscriptionCallback.end();
        }
        if (Utils.isNotNull(mRenderingControlSubscriptionCallback)) {
            mRenderingControlSubscriptionCallback.end();
        }
    }

    /**
     * Turns an AVTransport LastChange document into one callback: a transport-state action, or
     * otherwise a position action.
     */
    private void doAVTransportChange(String value) {
        try {
            LastChange avTransportLastChange = new LastChange(new AVTransportLastChangeParser(), value);
            // One map serves both cases; it stays empty for the state actions.
            HashMap map = new HashMap();
            if (avTransportLastChange.getEventedValue(
                    0,
                    AVTransportVariable.TransportState.class) != null) {
                TransportState ts = avTransportLastChange.getEventedValue(
                        0,
                        AVTransportVariable.TransportState.class).getValue();

                // Each of these four states returns right after its callback, so an event that
                // carries one of them together with a position reports only the state. Any other
                // state falls through to the position check below.
                if (ts == TransportState.PLAYING) {
                    Log.e(TAG, "PLAYING");

                    mSubscriptionControlCallBack
                            .eventCallBack("com.peltara.readtooll.action.playing", map);
                    return;
                } else if (ts == TransportState.PAUSED_PLAYBACK) {
                    Log.e(TAG, "PAUSED_PLAYBACK");

                    mSubscriptionControlCallBack
                            .eventCallBack("com.peltara.readtooll.action.paused_playback", map);
                    return;
                } else if (ts == TransportState.STOPPED) {
                    Log.e(TAG, "STOPPED");

                    mSubscriptionControlCallBack
                            .eventCallBack("com.peltara.readtooll.action.stopped", map);
                    return;
                } else if (ts == TransportState.TRANSITIONING) {
                    Log.e(TAG, "BUFFER");

                    mSubscriptionControlCallBack
                            .eventCallBack("com.peltara.readtooll.action.transitioning", map);
                    return;
                }
            }
            // 以 RelativeTimePosition 作为播放进度
            if (Utils
                    .isNotNull(avTransportLastChange.getEventedValue(
                            0,
                            AVTransportVariable.RelativeTimePosition.class))) {
                String value_RelativeTimePosition =
                        avTransportLastChange.getEventedValue(0,
                                AVTransportVariable.RelativeTimePosition.class).getValue();
                // Converts the position string to an int with Utils.getIntTime; the same value is
                // logged next to the raw string.
                int intTime = Utils.getIntTime(value_RelativeTimePosition);
                Log.e(TAG, "position: " + value_RelativeTimePosition + ", intTime: " + intTime);
                // Records in Config that a relative-position event has been received.
                Config.getInstance().setHasRelTimePosCallback(true);
                map.put("com.peltara.readtooll.action.extra_position", intTime);
                // The action string is the same as the map key that holds the position.
                mSubscriptionControlCallBack.eventCallBack("com.peltara.readtooll.action.extra_position", map);

            }
        } catch (Exception e) {
            // A parse failure is only logged, so no callback is sent for that event.
            e.printStackTrace();
        }
    }
}
