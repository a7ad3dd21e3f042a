package com.taobao.weex.bridge;

import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.utils.WXLogUtils;
import com.taobao.weex.utils.WXReflectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the Weex SDK's WXModuleManager (com.taobao.weex.bridge): hands a page's module call
 * on to the module as the engine does. It finds the class registered under the module name, makes
 * one module per page (mWXSDKInstance set), and invokes the {@link JSMethod} method of that name
 * with the arguments converted to its parameter types (missing ones as null, 0 or false). A
 * uiThread method called off the main thread is posted to it and answers null.
 */
public class WXModuleManager {

    public static Object callModuleMethod(final WXSDKInstance instance, String moduleName, String methodName, Object... args) {
        final WXModule module = instance.getModule(moduleName);
        if (module == null) {
            Class<? extends WXModule> clazz = WXSDKEngine.getModuleClass(moduleName);
            if (clazz == null) {
                throw new IllegalArgumentException("no module registered as " + moduleName);
            }
            try {
                WXModule made = clazz.getDeclaredConstructor().newInstance();
                made.mWXSDKInstance = instance;
                instance.putModule(moduleName, made);
                return callModuleMethod(instance, moduleName, methodName, args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't make module " + moduleName, e);
            }
        }
        for (final Method method : module.getClass().getMethods()) {
            JSMethod annotation = method.getAnnotation(JSMethod.class);
            if (annotation == null || !method.getName().equals(methodName)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            final Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = WXReflectionUtils.parseArgument(types[i], args != null && i < args.length ? args[i] : null);
            }
            if (annotation.uiThread() && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> invoke(module, method, values));
                return null;
            }
            return invoke(module, method, values);
        }
        throw new IllegalArgumentException("no @JSMethod " + methodName + " in module " + moduleName);
    }

    private static Object invoke(WXModule module, Method method, Object[] values) {
        try {
            return method.invoke(module, values);
        } catch (InvocationTargetException e) {
            WXLogUtils.e("callModuleMethod " + method.getName(), e.getCause());
            // A failure inside the module method reaches the caller here as a RuntimeException;
            // the SDK's module manager catches it, logs it and returns null.
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
