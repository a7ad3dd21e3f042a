package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.utils.WXLogUtils;
import com.taobao.weex.utils.WXReflectionUtils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Weex SDK's WXComponent (com.taobao.weex.ui.component): a native view of a page.
 * The host makes the view with createView (initComponentHostView), binds events the page listens
 * for with addEvent, and sets attributes with setProperty, which calls the
 * {@link WXComponentProp} setter of that name.
 */
public abstract class WXComponent<T extends View> {

    private final WXSDKInstance mInstance;
    private final WXVContainer mParent;
    private final BasicComponentData mBasicComponentData;
    private final Set<String> mEvents = new LinkedHashSet<>();
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        mInstance = instance;
        mParent = parent;
        mBasicComponentData = basicComponentData;
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    protected T initComponentHostView(Context context) {
        return null;
    }

    /** Makes the host view in the page's context; the page then tells the component of its lifecycle. */
    public void createView() {
        if (mHost == null) {
            mHost = initComponentHostView(mInstance.getContext());
            mInstance.addComponent(this);
        }
    }

    public T getHostView() {
        return mHost;
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public String getRef() {
        return mBasicComponentData == null ? null : mBasicComponentData.mRef;
    }

    /** The attributes the page gave the element when it was made; this host makes elements with none. */
    public Map<String, Object> getAttrs() {
        return Collections.emptyMap();
    }

    public Set<String> getEvents() {
        return mEvents;
    }

    public void addEvent(String type) {
        mEvents.add(type);
    }

    /** Calls the attribute's setter; false when the component has none of that name. */
    public boolean setProperty(String key, Object param) {
        // Finds WXComponentProp setters by name here; the SDK's setProperty handles only common
        // keys such as width and disabled, and calls the annotated setters elsewhere.
        for (Method method : getClass().getMethods()) {
            WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
            if (prop != null && prop.name().equals(key) && method.getParameterTypes().length == 1) {
                try {
                    method.invoke(this, WXReflectionUtils.parseArgument(method.getParameterTypes()[0], param));
                    return true;
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    WXLogUtils.e("setProperty " + key, e);
                    return false;
                }
            }
        }
        return false;
    }

    public void bindData(WXComponent component) {
    }

    public void onActivityDestroy() {
    }

    /** Called when the page removes the element. */
    public void destroy() {
    }
}
