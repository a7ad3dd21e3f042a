/*
 * Hosts a screen of buttons that open web pages, a landscape-line page, a router URI and two
 * dialogs, plus one button that flips a stored mini-program flag. initView registers the buttons
 * and prefills the URL field, processClick dispatches on the clicked view's id, and every
 * lifecycle override logs the instance before delegating to super.
 */
package com.peltara.literacy.weex.module

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.content.ServiceConnection

import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityWxDemoBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTRouter
import com.peltara.literacy.module.common.CommonWebViewActivity
import com.peltara.literacy.module.mall.WebActivity
import com.peltara.literacy.module.school.landscapeline.LandScapeLineActivity
import com.peltara.literacy.module.school.system.ui.DialogUtil

class TestActivity : BA<ActivityWxDemoBinding>(R.layout.activity_wx_demo) {

    /**
     * The lazy block runs on first read, not during construction, so it sees test after its
     * initializer has set 5, and setValue returns that 5 unchanged.
     */
    val value: Int by lazy { setValue(test) }
    private var test = 5

    override fun getStatusTextColor(): Int? = 1

    @SuppressLint("SetTextI18n")
    override fun initView(binding: ActivityWxDemoBinding) {
        binding.apply {
            // Every view passed here has a branch in processClick, though btn4's branch is empty.
            setListeners(btn0,btn1,btn2,btn3, btn4, btn5, wxBtn, btnMini, btnMiniState)

            // btn5 reads this field, so this URL is what it opens unless the user edits it.
            etUrl.setText("http://m.app.example/activity/testApp/index")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle hook logs before calling super, so the log line comes before the base
        // class's work.
        log("onCreate $this")
        super.onCreate(savedInstanceState)
    }

    private var conn: ServiceConnection? = null

    companion object {
        fun launch() {
            PageLauncher.start(null, TestActivity::class.java)
        }
    }

    override fun processClick(v: View?) {
        when (v?.id) {
            R.id.btn0 -> {
                CommonWebViewActivity.launch(this, "", "http://video.person.app.example/act2/testVideo/")
            }
            R.id.btn1 -> {
                CommonWebViewActivity.launch(this, "", "http://a.person.app.example/api/u/11768?t")

            }
            R.id.btn2 -> {
                LandScapeLineActivity.start(this, 0, 126)
            }
            R.id.btn3 -> {
                RTRouter.launchUri(this, "literacy://weex/goods-sign-up-product-detail?id=3")
            }
            R.id.btn4 -> {
            }
            R.id.btn5 -> {
                // Trimmed so that whitespace typed around the URL is not passed to WebActivity.
                val keyWord = mBinding!!.etUrl.text.toString()
                WebActivity.launch(this, keyWord.trim())
            }

            R.id.wxBtn -> {
                DialogUtil().showWeexTestDialog(this)
            }
            R.id.btnMini -> {
                DialogUtil().showMiniProgramTestDialog(this)
            }
            R.id.btnMiniState -> {
                // Reads the stored flag with false as the default and writes its negation, so the
                // first press on a fresh store sets it to true.
                SPUtils.getInstance().put(SPUtils.MINIPROGRAM_TEST_STATE, !SPUtils.getInstance().getBoolean(SPUtils.MINIPROGRAM_TEST_STATE, false))
                toast("当前小程序开关为: ${SPUtils.getInstance().getBoolean(SPUtils.MINIPROGRAM_TEST_STATE)}")
            }
        }
    }

    override fun onStart() {
        log("onStart $this")
        super.onStart()
    }

    override fun onResume() {
        log("onResume $this")
        super.onResume()
    }

    override fun onPause() {
        log("onPause $this")
        super.onPause()
    }

    override fun onStop() {
        log("onStop $this")
        super.onStop()
    }

    override fun onDestroy() {
        log("onDestroy $this")
        super.onDestroy()
    }

    fun setValue(i: Int): Int {
        return i
    }

    private fun getIndex(score: Int): Float {

        // Maps a score to steps of 10 around 50: 75 gives 2.5, 50 gives 0.0 and 40 gives -1.0.
        return (score - 50) / 10f
    }
}
