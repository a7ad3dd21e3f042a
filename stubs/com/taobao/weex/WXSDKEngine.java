package com.taobao.weex;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Weex SDK's WXSDKEngine (com.taobao.weex), which no registry serves. The engine
 * is a host here: it keeps the modules and components registered by name, and
 * {@link com.taobao.weex.bridge.WXModuleManager} looks modules up in it when a call comes in.
 */
public class WXSDKEngine {

    private static final Map<String, Class<? extends WXModule>> sModules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> sComponents = new HashMap<>();

    /**
     * Unlike Weex, this tells no script engine of the module; only the name-to-class map changes.
     */
    public static synchronized boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        if (moduleName == null || moduleClass == null) {
            return false;
        }
        sModules.put(moduleName, moduleClass);
        return true;
    }

    /**
     * Likewise only the map changes.
     */
    public static synchronized boolean registerComponent(String type, Class<? extends WXComponent> clazz) {
        if (type == null || clazz == null) {
            return false;
        }
        sComponents.put(type, clazz);
        return true;
    }

    /** The module class registered under the name, or null. */
    public static synchronized Class<? extends WXModule> getModuleClass(String moduleName) {
        return sModules.get(moduleName);
    }

    /** The component class registered for the tag, or null. */
    public static synchronized Class<? extends WXComponent> getComponentClass(String type) {
        return sComponents.get(type);
    }
}
