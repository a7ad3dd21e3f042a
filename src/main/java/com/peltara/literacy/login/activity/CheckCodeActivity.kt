/*
 * Runs a screen where the user types a 4-digit SMS verification code into four one-character
 * fields and returns the server's reply to the caller. initView reads the launch extras, wires the
 * fields, and either shows the resend countdown or requests a code first. A static listener on
 * SMSBroadcastReceiver can fill the fields from an incoming message. Each filled field runs
 * checkCode, which posts the code with the caller's params to the given api, then finishes with
 * RESULT_OK. onDestroy clears the static listener and stops the countdown.
 */
package com.peltara.literacy.login.activity

import android.Manifest.permission.READ_SMS
import android.Manifest.permission.RECEIVE_SMS
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.databinding.ActivityCheckCodeBinding
import com.peltara.literacy.entity.TimeStampBean
import com.peltara.literacy.entity.common.SmsParams
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.Constants
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.login.SMSBroadcastReceiver
import com.peltara.literacy.objects.DefaultTextWatcher
import io.reactivex.functions.Consumer
import java.util.regex.Pattern

class CheckCodeActivity : BaseActivity(R.layout.activity_check_code) {
    private var mBinding: ActivityCheckCodeBinding? = null
    override fun getRefreshType() = BasicActivity.RefreshType.ProgressDialog
    override fun getLoadingContent() = "请求中..."

    private lateinit var smsParams: SmsParams
    private lateinit var api: String
    private lateinit var params: HashMap<String, String?>

    override fun switchAnim() {
        // 取消界面切换动画
        overridePendingTransition(0, 0)
    }

    override fun initView() {
        RTAnalyze2.onDisplay("验证码")
        smsParams = getExtra("sms") as SmsParams
        // The "api" extra is required, because the !! throws if it is absent.
        api = intent.getStringExtra("api")!!
        params = getExtra("params") as HashMap<String, String?>
        // If the binding is null, the method returns here and codeInputWidgets is never assigned.
        mBinding = binding as ActivityCheckCodeBinding? ?: return
        val sent = intent.getBooleanExtra("sent", true)

        codeInputWidgets = arrayOf(mBinding!!.etCode0, mBinding!!.etCode1, mBinding!!.etCode2, mBinding!!.etCode3)
        codeInputWidgets.forEachIndexed { i, text ->
            text.addTextChangedListener(codeInputWatcher)
            // The first field gets no key listener because no field comes before it.
            if(i != 0) text.setOnKeyListener { v, keyCode, event ->
                log("OnKeyEvent index:$i, $keyCode, ${event.action}, l:${text.length()}")
                // Backspace in an empty field clears the previous field and moves focus there, so
                // deleting walks backwards across the boxes.
                if (v == text && text.length() == 0 && keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN){
                    codeInputWidgets[i - 1].apply { setText(""); focusAndInput(this) }
                    true
                }else{
                    false
                }
            }
        }

        // 检测验证码
        if(RTPermission.checkSelfPermission(RECEIVE_SMS)
            && RTPermission.checkSelfPermission(READ_SMS)
        ) {
            requireSmsCode()
        } else if(DeviceUtil.getBrand() != "Meizu"){
            RTPermission.request(this, arrayOf(RECEIVE_SMS, READ_SMS)){
                if(it) requireSmsCode()
            }
        }

        if(unconnected()) exitActivity().run { return }
        setListeners(mBinding!!.btnSendAgain,mBinding!!.ivBack)
        focusAndInput(mBinding!!.etCode0, 400)
        if(sent){
            onSendSuccess()
            // This runs after onSendSuccess, so a non-empty notice extra replaces the default
            // code_sent text.
            intent.getStringExtra("notice")?.run { if(isNotEmpty()) { mBinding?.tvNotice?.text = this } }
        }else {
            sendSmsCode()
        }
    }

    override fun processClick(v: View?) {
        when(v?.id) {
            R.id.btnSendAgain -> sendSmsCode()
            R.id.ivBack -> exitActivity()
        }
    }

    // 提取短信中的4位验证码，取最后一个匹配
    fun getDynamicPwd(content: String): String {
        var code = ""
        // For "code 1234, ref 56789" the 5-digit run cannot match, so the result is "1234". For
        // "1111 then 2222" the loop keeps "2222". With no match the result is an empty string.
        val p = Pattern.compile("(?<![0-9])([0-9]{4})(?![0-9])") // 正则表达式，匹配前后不与数字相连的4位数字
        val m = p.matcher(content)
        while (m.find()) {
            code = m.group()
        }
        return code
    }

    private fun requireSmsCode(){
        SMSBroadcastReceiver.mMessageListener = object : SMSBroadcastReceiver.MessageListener{
            override fun onReceive(message: String) {
                val codes = getDynamicPwd(message).toCharArray()
                // Each field is set after a 1-second delay. Setting the text fires
                // codeInputWatcher, so the last field to fill triggers checkCode.
                if(codes.size == 4) codeInputWidgets.forEachIndexed { i, t -> postDelayed(1000) { t.setText(codes[i].toString()) } }
        }}
    }

    private fun sendSmsCode() {
        if(unconnected()) exitActivity().run { return }
        // A fresh timestamp is fetched and stored in smsParams before the send request. An error
        // at either step shows a toast and closes the screen.
        RTUser.getTimeStamp().handleError({ s-> toast(s); exitActivity()})
            .result(TimeStampBean::class.java).subscribe { 
                smsParams.timestamp = it.timestamp
                RTUser.sendSmsCode(smsParams).addCallback(this, true)
                    .handleError({ s-> toast(s); exitActivity()})
                    .result().subscribe { onSendSuccess() }
            }
    }

    internal fun onSendSuccess() {
        mBinding?.tvDesc?.text = "已发送至手机 ${smsParams.phone}"
        mBinding?.btnSendAgain?.start(60, "(%d)秒后可重新发送")
        mBinding?.tvNotice?.setText(R.string.code_sent)
    }

    override fun onDestroy() {
        // The listener is static, so it must be cleared here or later SMS would still target this
        // destroyed activity.
        SMSBroadcastReceiver.mMessageListener = null
        mBinding?.btnSendAgain?.stop()
        super.onDestroy()
    }

    /**
     * Returns false when the code is incomplete, which tells the watcher to move focus on. Returns
     * true once a request is sent or the screen is exiting.
     */
    private fun checkCode(smsCode: String = ""): Boolean {
        if(unconnected()) exitActivity().run { return true }
        val code = if(smsCode == "") {
            if(codeInputWidgets.any { it.text.toString().isEmpty() }) return false
            codeInputWidgets.map { it.text.toString() }.joinToString("")
        }else smsCode
        if(code.length != 4) return false
        httpPost(api).form("sms_code", code).form("pseudo_mem_id", ClientN.guestPseudoMemID()).formMap(params).handleError({ s->
            val code2 = codeInputWidgets.map { it.text.toString() }.joinToString("")
            // The error is shown only if the fields still hold the submitted code. If the user has
            // edited them since, the stale error is ignored.
            if(code == code2){
                toast(s)
                // When the message mentions the verification code, all fields are cleared and
                // input restarts at the first box.
                if(s.contains("验证码")) {
                    codeInputWidgets.forEach { it.setText("") }
                    focusAndInput(codeInputWidgets[0], 50)
                }
            }
        }).resultString().subscribe { s ->
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("extra_result", s) })
            exitActivity()
        }
        return true
    }

    override fun isAutoProcessPlayAnim() = false

    override fun isFullScreen() = true

    override fun isShowRemindDialog() = false

    /**
     * One instance is shared by all four fields. It finds which field changed through whichever
     * field has focus.
     */
    private val codeInputWatcher = object: DefaultTextWatcher(){
        private fun currentFocus() = codeInputWidgets.indexOfFirst { it.hasFocus() }
        private fun focusNext(){
            with(this@CheckCodeActivity){
                val focus = currentFocus()
                // Index 3 is the last field, so focus stays there. When no field has focus,
                // indexOfFirst gives -1 and focus moves to the first field.
                if(focus < 3) focusAndInput(codeInputWidgets[focus + 1])
            }
        }
        override fun afterTextChanged(text: Editable?) {
            if(text == null || text.isBlank()) return
            if(text.length == 1) { // 正常input
                if(!checkCode()) focusNext()
            }else{ // 粘贴或者建议的转入
                this@CheckCodeActivity.run {
                    val focus = currentFocus()
                    if(focus>=0) codeInputWidgets[focus].setText(text.last().toString())
                }
            }
        }
    }

    /**
     * It is declared after the watcher but is assigned only in initView. The watcher reads it only
     * when text changes.
     */
    private lateinit var codeInputWidgets: Array<EditText>

    companion object{
        // The launch defaults are request code REQ_CODE and sent = true, meaning the code was
        // already sent and no new one is requested on open.
        fun launch(activity: BaseActivity, smsParams: SmsParams, api: String, params: HashMap<String, String?>, callback: Consumer<Intent>? = null, notice: String? = null, code: Int = Constants.REQ_CODE, sent: Boolean = true){
            Intent(ReadToolApp.sContext, CheckCodeActivity::class.java)
                .putExtra("sms", smsParams)
                .putExtra("api", api)
                .putExtra("params", params)
                .apply {
                    notice?.run { putExtra("notice", this) }
                    putExtra("sent", sent)
            }.let {
                // With a callback, the result Intent goes to it through startForResult. Otherwise
                // the caller gets it through its own onActivityResult.
                if(callback != null) activity.startForResult(it, code) {callback.accept(it)}
                else activity.startActivityForResult(it, code)
            }
        }
    }
}
