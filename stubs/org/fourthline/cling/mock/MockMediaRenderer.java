package org.fourthline.cling.mock;

import android.os.SystemClock;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.state.StateVariableValue;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportVariable;
import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.renderingcontrol.lastchange.ChannelVolume;
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlVariable;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the Cling stand-in: plays the network's side, a DLNA media renderer (a TV) with an
 * AVTransport and a RenderingControl service kept in memory. Actions change and report its state
 * (URI, transport state, position, volume, mute) and each change goes to GENA subscribers as
 * LastChange XML. Add {@link #getDevice()} to a Registry to make the renderer visible.
 * Position runs on SystemClock while playing; the duration is read from the DIDL metadata's
 * res duration attribute.
 */
public class MockMediaRenderer {
    private static final String AVT_NS = "urn:schemas-upnp-org:metadata-1-0/AVT/";
    private static final String RCS_NS = "urn:schemas-upnp-org:metadata-1-0/RCS/";
    private static final Pattern DURATION = Pattern.compile("duration=\"([0-9:.]+)\"");

    private final RemoteDevice device;
    private final Service avTransport;
    private final Service renderingControl;
    private String uri;
    private String duration = "00:00:00";
    private TransportState state = TransportState.NO_MEDIA_PRESENT;
    private long positionMs;
    private long playingSince;
    private int volume = 20;
    private boolean mute;

    public MockMediaRenderer(String udn, String friendlyName) {
        avTransport = new Service(new UDAServiceType("AVTransport")) {
            public void invoke(ActionInvocation invocation) {
                avTransportAction(invocation);
            }

            protected Map<String, StateVariableValue> getCurrentValues() {
                // The first event here holds only TransportState, while a standard AVTransport's
                // initial LastChange lists all of its evented variables.
                return lastChange(AVT_NS, new AVTransportVariable.TransportState(getTransportState()));
            }
        };
        renderingControl = new Service(new UDAServiceType("RenderingControl")) {
            public void invoke(ActionInvocation invocation) {
                renderingControlAction(invocation);
            }

            protected Map<String, StateVariableValue> getCurrentValues() {
                // Only the Master volume goes out on subscribe, while a standard
                // RenderingControl's LastChange also carries Mute.
                return lastChange(RCS_NS, new RenderingControlVariable.Volume(new ChannelVolume("Master", getVolume())));
            }
        };
        device = new RemoteDevice(new DeviceIdentity(new UDN(udn)), new DeviceDetails(friendlyName), avTransport, renderingControl);
    }

    public RemoteDevice getDevice() {
        return device;
    }

    public synchronized String getUri() {
        return uri;
    }

    public synchronized TransportState getTransportState() {
        return state;
    }

    public synchronized long getPositionMs() {
        return state == TransportState.PLAYING ? positionMs + SystemClock.uptimeMillis() - playingSince : positionMs;
    }

    public synchronized int getVolume() {
        return volume;
    }

    private void avTransportAction(ActionInvocation inv) {
        EventedValue<?> event = null;
        synchronized (this) {
            // InstanceID is never read, so any value acts on the one instance 0, while a standard
            // renderer rejects an unknown instance with an error.
            String action = inv.getActionName();
            if ("SetAVTransportURI".equals(action)) {
                uri = (String) inv.getInput("CurrentURI");
                String metadata = (String) inv.getInput("CurrentURIMetaData");
                Matcher m = DURATION.matcher(metadata == null ? "" : metadata);
                duration = m.find() ? m.group(1) : "00:00:00";
                positionMs = 0;
                event = setState(TransportState.STOPPED);
            } else if ("Play".equals(action)) {
                // Speed is never read, so the position always advances at normal rate.
                if (uri == null) {
                    fail(inv);
                } else if (state != TransportState.PLAYING) {
                    playingSince = SystemClock.uptimeMillis();
                    event = setState(TransportState.PLAYING);
                }
            } else if ("Pause".equals(action)) {
                if (state != TransportState.PLAYING) {
                    fail(inv);
                } else {
                    positionMs = getPositionMs();
                    event = setState(TransportState.PAUSED_PLAYBACK);
                }
            } else if ("Stop".equals(action)) {
                if (uri == null) {
                    fail(inv);
                } else {
                    positionMs = 0;
                    event = setState(TransportState.STOPPED);
                }
            } else if ("Seek".equals(action)) {
                String target = (String) inv.getInput("Target");
                // Unit is never read, and only H:MM:SS with no fraction passes, while the
                // AVTransport standard also allows fractional seconds and other seek units.
                if (uri == null || !target.matches("\\d+:\\d{2}:\\d{2}")) {
                    fail(inv);
                } else {
                    positionMs = toMs(target);
                    playingSince = SystemClock.uptimeMillis();
                    event = new AVTransportVariable.RelativeTimePosition(target);
                }
            } else if ("GetPositionInfo".equals(action)) {
                inv.setOutput("PositionInfo", new PositionInfo(toTime(getPositionMs())));
            } else if ("GetTransportInfo".equals(action)) {
                inv.setOutput("TransportInfo", new TransportInfo(state));
            } else if ("GetMediaInfo".equals(action)) {
                inv.setOutput("MediaInfo", new MediaInfo(duration));
            } else {
                inv.setFailure(new UpnpResponse(401, "Invalid Action"));
            }
        }
        if (event != null) avTransport.fireEvent(lastChange(AVT_NS, event));
    }

    private void renderingControlAction(ActionInvocation inv) {
        EventedValue<?> event = null;
        synchronized (this) {
            String action = inv.getActionName();
            if ("GetVolume".equals(action)) {
                inv.setOutput("CurrentVolume", volume);
            } else if ("SetVolume".equals(action)) {
                long v = ((Number) inv.getInput("DesiredVolume")).longValue();
                // The 0 to 100 range is fixed here, while the standard leaves the maximum volume
                // to each device.
                if (v < 0 || v > 100) {
                    inv.setFailure(new UpnpResponse(402, "Invalid Args"));
                } else {
                    volume = (int) v;
                    event = new RenderingControlVariable.Volume(new ChannelVolume("Master", volume));
                }
            } else if ("SetMute".equals(action)) {
                // SetMute sends no event, and GetMute gets Invalid Action, unlike a standard
                // RenderingControl.
                mute = (Boolean) inv.getInput("DesiredMute");
            } else {
                inv.setFailure(new UpnpResponse(401, "Invalid Action"));
            }
        }
        if (event != null) renderingControl.fireEvent(lastChange(RCS_NS, event));
    }

    private EventedValue<?> setState(TransportState newState) {
        if (newState == state) return null;
        state = newState;
        return new AVTransportVariable.TransportState(newState);
    }

    private static void fail(ActionInvocation inv) {
        inv.setFailure(new UpnpResponse(701, "Transition not available"));
    }

    private static Map<String, StateVariableValue> lastChange(String ns, EventedValue<?> value) {
        String xml = "<Event xmlns=\"" + ns + "\"><InstanceID val=\"0\">" + value.toXml() + "</InstanceID></Event>";
        return Collections.singletonMap("LastChange", new StateVariableValue("LastChange", xml));
    }

    private static long toMs(String time) {
        String[] p = time.split(":");
        return (Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2])) * 1000;
    }

    private static String toTime(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
