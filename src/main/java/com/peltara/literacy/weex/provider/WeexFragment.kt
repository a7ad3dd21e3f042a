/*
 * Fragment that hosts one Weex page. get packs the bundle path and maps into arguments,
 * initArguments reads them back, and onCreate builds a WXSDKInstance, loads the script from dist/
 * and renders it. Each lifecycle callback is forwarded to the instance. The native view that Weex
 * produces is added to the FrameLayout that onCreateView returns as the fragment's view, and
 * render errors that carry a message go to WeexUtil.sendError.
 */
package com.peltara.literacy.weex.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseFragment2
import com.peltara.literacy.weex.bridge.WeexUtil
import com.taobao.weex.IWXRenderListener
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.common.WXRenderStrategy
import com.taobao.weex.utils.WXFileUtils

class WeexFragment : BaseFragment2(), IWXRenderListener {

    private var vContainer: FrameLayout? = null
    private lateinit var mWXSDKInstance: WXSDKInstance
    private var path = ""
    private var wxMap: HashMap<String, Any>? = null
    private var nativeMap: HashMap<String, Any>? = null

    companion object {

        /**
         *  获取 Weex 容器，仅在此函数获取，禁止直接 new WeexFragment()
         *
         *  @param path Weex 打包的 dist 目录下的 js 文件，如：assets/dist/bundle.js 则 path = bundle.js
         *  @param wxMap Weex 容器内可获取 wxMap 值，详见 weex-js 的 global
         */
        fun get(path: String, wxMap: HashMap<String, Any>? = null, nativeMap: HashMap<String, Any>? = null): WeexFragment {
            // Arguments travel in a Bundle, so both maps must hold Serializable values; a null map
            // is stored as null and read back as null.
            val fragment = WeexFragment()
            val args = Bundle()
            args.putString("path", path)
            args.putSerializable("wxMap", wxMap)
            args.putSerializable("nativeMap", nativeMap)
            fragment.arguments = args
            return fragment
        }

    }

    override fun initArguments(args: Bundle?) {
        args?.let {
            // A missing path returns from initArguments before the maps are read, leaving path
            // empty and both maps null.
            path = args.getString("path") ?: return
            wxMap = args.getSerializable("wxMap") as? HashMap<String, Any>
            nativeMap = args.getSerializable("nativeMap") as? HashMap<String, Any>
        }
    }

    /**
     * 生命周期与 Activity 保持一致
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWXSDKInstance = WXSDKInstance(getActivity())
        mWXSDKInstance.onActivityCreate()
        mWXSDKInstance.registerRenderListener(this)
        // The path is resolved under dist/, so path = bundle.js loads dist/bundle.js from a file
        // or from the assets.
        val script = WXFileUtils.loadFileOrAsset("dist/" + path, getActivity())
        // path serves as the page URL, wxMap or an empty map as the options, and no initial JSON
        // data is passed; results arrive through the listener callbacks registered above.
        mWXSDKInstance.render(
            path,
            script,
            wxMap ?: HashMap(),
            null,
            WXRenderStrategy.APPEND_ASYNC
        )
    }

    /**
     * 生命周期与 Activity 保持一致
     */
    override fun onStart() {
        super.onStart()
        mWXSDKInstance?.onActivityStart()
    }

    /**
     * 生命周期与 Activity 保持一致
     */
    override fun onResume() {
        super.onResume()
        mWXSDKInstance?.onActivityResume()
    }

    /**
     * 生命周期与 Activity 保持一致
     */
    override fun onPause() {
        super.onPause()
        mWXSDKInstance?.onActivityPause()
    }

    /**
     * 生命周期与 Activity 保持一致
     */
    override fun onStop() {
        super.onStop()
        mWXSDKInstance?.onActivityStop()
    }

    /**
     * 生命周期与 Activity 保持一致
     */
    override fun onDestroy() {
        super.onDestroy()
        mWXSDKInstance?.onActivityDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weex
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 将根 View 从父布局移除，只返回 vContainer
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        (view.parent as? ViewGroup)?.removeView(view)
        vContainer = view.findViewById(R.id.vContainer)
        return vContainer
    }

    override fun initView(view: View?) {

    }

    override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
        log("onViewCreated")
        // Weex 解析成真正的原生 View
        if (view != null) {
            // Only a non-null view is attached, and it is added to vContainer, which stays null
            // until onCreateView has run.
            vContainer?.addView(view)
        }
    }

    override fun onRenderSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
        log("onRenderSuccess width:$width,  height:$height")
    }

    override fun onRefreshSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
        log("onRefreshSuccess width:$width,  height:$height")
    }

    override fun onException(instance: WXSDKInstance?, errCode: String?, msg: String?) {
        log("onException $errCode, msg:$msg")
        // A null message is only logged and is not sent.
        if (msg != null) {
            WeexUtil.sendError(msg)
        }
    }

}
