package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.WXComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Weex SDK's WXSDKInstance (com.taobao.weex): one page of the engine. There is no
 * script engine here, so a bundle is not run: render() takes the bundle text and, on the main
 * thread, hands the render listener a plain host view and reports success, or reports an exception
 * for an empty bundle. Events fired towards the page are kept, in order, for the host to read
 * (getFiredEvents). The page's modules and components hear of its activity's destruction, and the
 * page leaves the render manager then.
 */
public class WXSDKInstance {

    /** An event sent towards the page: a global event has no ref. */
    public static final class FiredEvent {
        public final String ref;
        public final String type;
        public final Map<String, Object> data;

        FiredEvent(String ref, String type, Map<String, Object> data) {
            this.ref = ref;
            this.type = type;
            this.data = data;
        }
    }

    private static final AtomicInteger sIds = new AtomicInteger();

    private final Context mContext;
    private final String mInstanceId = String.valueOf(sIds.incrementAndGet());
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> mModules = new HashMap<>();
    private final List<WXComponent> mComponents = new ArrayList<>();
    private final List<FiredEvent> mFiredEvents = new ArrayList<>();
    private IWXRenderListener mRenderListener;
    private String mBundleUrl;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    /** The page lays itself out on the device's current display; with no script layout there is nothing to redo. */
    public void resetDeviceDisplayOfPage() {
    }

    /**
     * Options, jsonInitData and flag are ignored, and the new root has not been laid out, so
     * onRenderSuccess gets 0 by 0, where Weex reports the rendered page's size.
     */
    public void render(final String pageName, final String template, Map<String, Object> options,
                       String jsonInitData, WXRenderStrategy flag) {
        mBundleUrl = pageName;
        WXSDKManager.getInstance().getWXRenderManager().registerInstance(this);
        mMainHandler.post(() -> {
            IWXRenderListener listener = mRenderListener;
            if (listener == null || mDestroyed) {
                return;
            }
            if (template == null || template.isEmpty()) {
                listener.onException(this, "wx_render_error", "empty bundle: " + pageName);
                return;
            }
            FrameLayout root = new FrameLayout(mContext);
            listener.onViewCreated(this, root);
            listener.onRenderSuccess(this, root.getWidth(), root.getHeight());
        });
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        synchronized (mFiredEvents) {
            mFiredEvents.add(new FiredEvent(null, eventName, params));
        }
    }

    public void fireEvent(String elementRef, String type) {
        fireEvent(elementRef, type, new HashMap<>(), null);
    }

    /**
     * domChanges is ignored and nothing reaches a page, unlike Weex, which dispatches the event to
     * the page's script.
     */
    public void fireEvent(String elementRef, String type, Map<String, Object> data, Map<String, Object> domChanges) {
        synchronized (mFiredEvents) {
            mFiredEvents.add(new FiredEvent(elementRef, type, data));
        }
    }

    /** The events sent towards the page so far, oldest first. */
    public List<FiredEvent> getFiredEvents() {
        synchronized (mFiredEvents) {
            return new ArrayList<>(mFiredEvents);
        }
    }

    public synchronized WXModule getModule(String moduleName) {
        return mModules.get(moduleName);
    }

    public synchronized void putModule(String moduleName, WXModule module) {
        mModules.put(moduleName, module);
    }

    public synchronized void addComponent(WXComponent component) {
        mComponents.add(component);
    }

    /**
     * These lifecycle calls do nothing here, while Weex passes each one to the page's modules and
     * components.
     */
    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        List<WXModule> modules;
        List<WXComponent> components;
        synchronized (this) {
            mDestroyed = true;
            modules = new ArrayList<>(mModules.values());
            components = new ArrayList<>(mComponents);
            mModules.clear();
            mComponents.clear();
        }
        for (WXModule module : modules) {
            module.onActivityDestroy();
        }
        for (WXComponent component : components) {
            component.onActivityDestroy();
        }
        WXSDKManager.getInstance().getWXRenderManager().removeInstance(this);
        mRenderListener = null;
    }
}
