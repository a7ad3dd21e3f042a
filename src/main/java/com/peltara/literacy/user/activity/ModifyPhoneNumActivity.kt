/*
 * Lets a logged-in user change their phone number. It validates the new number, requests an SMS
 * code and then posts the change. The code request first fetches a server timestamp, then sends
 * the SMS request and starts a 60-second countdown tied to the code button. A successful change
 * broadcasts the event, stores the number in shared preferences, caches the area code and adds an
 * account row. mAreaCodeBean is state shared by both requests, and an area-code pick replaces it.
 * One text watcher on both inputs decides which buttons are enabled.
 */
package com.peltara.literacy.user.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.example.platformcore.utils.StringUtils
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.view.util.DialogUtils
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityModifyPhoneNumBinding
import com.peltara.literacy.db.UserAccountDao
import com.peltara.literacy.entity.TimeStampBean
import com.peltara.literacy.entity.common.SmsParams
import com.peltara.literacy.entity.user.AreaCodeBean
import com.peltara.literacy.entity.user.UserAccountBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.Constants
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.view.TimeCountNew
import com.peltara.literacy.utils.ConfigUtils
import com.peltara.literacy.utils.Util

class ModifyPhoneNumActivity :
    BA<ActivityModifyPhoneNumBinding>(R.layout.activity_modify_phone_num) {

    companion object {

        /**
         * Opens the screen only through ClientN.runIfLogin. The number is passed under
         * "delever_phone_num", the exact key that initView reads back, so both spellings must stay
         * identical.
         */
        fun launch(a: Activity, phoneNumber: String) {
            ClientN.runIfLogin(a, Runnable {
                PageLauncher.start(
                    a,
                    ModifyPhoneNumActivity::class.java,
                    "delever_phone_num" to phoneNumber
                )
            })
        }
    }


    /**
     * Set in initView before any click can read it, and replaced when a valid area-code pick
     * returns.
     */
    private lateinit var mAreaCodeBean: AreaCodeBean

    /**
     * Null until the first code is sent, then holds the running countdown; onDestroy cancels it
     * and clears it.
     */
    private var mTime: TimeCountNew? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView(binding: ActivityModifyPhoneNumBinding) {
        sPageName = "ModifyPhoneNumber"

        val phoneNumber = intent.getStringExtra("delever_phone_num")
        binding.mTvCurrentPhoneNum.text = phoneNumber
        // Both area-code labels start from the same value. The old label is never changed
        // afterwards, so the "same as current" checks only compare the two labels' text.
        mAreaCodeBean = RTUser.getAreaBean()
        binding.mTvToAreaCodePageOld.text = mAreaCodeBean.area_code
        binding.mTvToAreaCodePageNew.text = mAreaCodeBean.area_code

        setListeners(
            binding.ivBack,
            binding.mBtnComplete,
            binding.mBtnGetVerificationCode,
            binding.mLlChooseAreaCode
        )

        // The same watcher is registered on both fields, so an edit to either one re-evaluates
        // both buttons.
        mBinding?.mEtInputPhoneNum?.addTextChangedListener(mWatcher)
        mBinding?.mEtInputVerificationCode?.addTextChangedListener(mWatcher)
        Util.setSoftKeyBoardUp(binding.mEtInputPhoneNum)
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.ivBack -> super.exitActivity()
            R.id.mBtnComplete -> startModifyPhoneNumCheck()
            R.id.mBtnGetVerificationCode -> startGetVerificationCodeCheck()
            // The picked value comes back through onActivityResult, which acts only on
            // Constants.REQUEST_CODE_CHOOSE_AREA_CODE.
            R.id.mLlChooseAreaCode -> Util.startAreaCodeActivityForResult(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results of the area-code pick are handled. A cancelled pick, or data without an
        // AreaCodeBean, keeps the current area code.
        if (requestCode == Constants.REQUEST_CODE_CHOOSE_AREA_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val areaCodeBean = data?.getSerializableExtra("deliver_area_code_bean")
                if (areaCodeBean is AreaCodeBean) {
                    mAreaCodeBean = areaCodeBean
                    // Only the new label is updated, which leaves the old label as the baseline
                    // for the equality checks.
                    mBinding?.mTvToAreaCodePageNew?.text = mAreaCodeBean.area_code
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTime?.cancel()
        mTime = null
    }


    private fun startModifyPhoneNumCheck() {
        val phoneNum = mBinding?.mEtInputPhoneNum?.text.toString().trim()
        val verificationCode: String =  mBinding?.mEtInputVerificationCode?.text.toString().trim()

        // The format is checked first, so a badly formed number never reaches the sameness check
        // or the request.
        if (!StringUtils.isPhoneNo(phoneNum)) {
            DialogUtils.showToast(getString(R.string.please_input_right_phone_num))
            return
        }

        // As for the code, the same number is a change when the area code shown has changed.
        if (phoneNum == mBinding?.mTvCurrentPhoneNum?.text.toString()
            && mBinding?.mTvToAreaCodePageNew?.text == mBinding?.mTvToAreaCodePageOld?.text) {
            DialogUtils.showToast(getString(R.string.input_phone_num_equals_current))
            return
        }

        // Disabled before the request to block duplicate submissions. Both the error handler and
        // the success handler turn it back on.
        mBinding?.mBtnComplete?.isEnabled = false
        startModifyPhoneNum(phoneNum, verificationCode)
    }

    private fun startModifyPhoneNum(phoneNum: String, verificationCode: String) {
        // The form sends the area code and its id from mAreaCodeBean as it is at send time.
        // handleError toasts the failure; subscribe runs only on success.
        httpPost("api/core/user/member/changePhone")
            .form("phone", phoneNum)
            .form("sms_code", verificationCode)
            .form("area_code", mAreaCodeBean.area_code)
            .form("area_code_id", mAreaCodeBean.area_code_id)
            .handleError {
                mBinding?.mBtnComplete?.isEnabled = true
                toast(it)
            }
            .result()
            .subscribe {
                mBinding?.mBtnComplete?.isEnabled = true
                modifyPhoneNumSuccess(phoneNum)
            }
    }

    private fun modifyPhoneNumSuccess(phoneNum: String) {
        //发送手机号修改广播
        sendBroadcast(Intent("modify_phone_num"))
        //更新本地手机
        SPUtils.getInstance().put("sp_phone_no", phoneNum)
        // finish() only schedules the close, so the caching and database insert below still run in
        // this call.
        finish()
        //缓存区号
        ConfigUtils.cacheAreaCode(ReadToolApp.sContext, mAreaCodeBean)
        //添加一条记录到数据库
        UserAccountDao.add( UserAccountBean().apply {
            this.phone_num = phoneNum
            this.area_code = mAreaCodeBean.area_code
            this.area_code_id = mAreaCodeBean.area_code_id
            // The row is tied to the current member through ClientN.uuid().
            this.member_uuid = ClientN.uuid()
        })
    }

    private fun startGetVerificationCodeCheck() {
        val phoneNum = mBinding?.mEtInputPhoneNum?.text.toString().trim()
        if (!StringUtils.isPhoneNo(phoneNum)) {
            DialogUtils.showToast(getString(R.string.please_input_right_phone_num))
            return
        }

        // A code may be sent to the current number when the area code shown has changed.
        if (phoneNum == mBinding?.mTvCurrentPhoneNum?.text.toString()
            && mBinding?.mTvToAreaCodePageNew?.text == mBinding?.mTvToAreaCodePageOld?.text) {
            DialogUtils.showToast(getString(R.string.input_phone_num_equals_current))
            return
        }

        // Disabled while the two chained requests run. Every failure path and the success path
        // re-enable it before fillData hands it to the countdown.
        mBinding?.mBtnGetVerificationCode?.isEnabled = false
        getVerificationCode(phoneNum)
    }

    private fun getVerificationCode(phoneNumber: String) {
        val smsParams = SmsParams()
        smsParams.phone = phoneNumber
        smsParams.area_code = mAreaCodeBean.area_code
        smsParams.area_code_id = mAreaCodeBean.area_code_id
        smsParams.type = "update_phone_no"

        // The SMS request is started only inside the timestamp success handler, because
        // smsParams.timestamp must be filled from that response first.
        RTUser.getTimeStamp().handleError {
            mBinding?.mBtnGetVerificationCode?.isEnabled = true
            toast(it)
        }.result(TimeStampBean::class.java)
            .subscribe {
                smsParams.timestamp = it.timestamp

                RTUser.sendSmsCode(smsParams)
                    .handleError {
                        mBinding?.mBtnGetVerificationCode?.isEnabled = true
                        toast(it)
                    }
                    .result()
                    .subscribe{
                        mBinding?.mBtnGetVerificationCode?.isEnabled = true
                        toast(R.string.verification_code_has_send)
                        // fillData(60) becomes 60 × 1000 = 60000 ms, counted down in 1000 ms
                        // steps.
                        fillData(60)
                    }
            }
    }


    /**
     * 重新计时 leftTime 秒
     */
    internal fun fillData(leftTime: Int) {
        // Converts seconds to milliseconds, for example 45 gives 45000.
        this.startToCountTime(leftTime * 1000)
    }

    /**
     * 开始倒计时
     */
    private fun startToCountTime(longMillis: Int) {
        // Both branches build a fresh TimeCountNew with the full duration and a 1000 ms interval,
        // then attach it to the code button. Any earlier timer's reference is replaced. mBinding!!
        // throws if the binding is gone.
        if (mTime == null) {
            mTime = TimeCountNew(this, longMillis.toLong(), 1000)
            mTime?.setButton(mBinding!!.mBtnGetVerificationCode)
        } else {
            mTime = null
            mTime = TimeCountNew(this, longMillis.toLong(), 1000)
            mTime?.setButton(mBinding!!.mBtnGetVerificationCode)
        }
        if (mTime != null) {
            mTime?.start()
        }
    }


    /**
     * A property initializer, so it exists as soon as the activity object is constructed, even
     * though it is declared after initView.
     */
    private val mWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        // Reads both fields whichever one changed, so the button states always reflect the full
        // current input.
        override fun afterTextChanged(editable: Editable) {
            // 更改清除图标状态
            val verificationCodeText: String =  mBinding?.mEtInputVerificationCode?.text.toString()
            val phoneText = mBinding?.mEtInputPhoneNum?.text.toString().trim()

            mBinding?.mEtInputPhoneNum?.setClearIconVisible(!StringUtils.isNull(phoneText))

            // The code button follows only the phone format check.
            mBinding?.mBtnGetVerificationCode?.isEnabled = StringUtils.isPhoneNo(phoneText)

            var backgroundView = mBinding?.mBtnComplete?.gradientBackground
            // Complete becomes enabled once both fields are non-empty. The code text is not
            // trimmed here, unlike the phone text. The background gets one colour when enabled and
            // another when disabled.
            if (!StringUtils.isNull(phoneText) && !StringUtils.isNull(verificationCodeText)) {
                mBinding?.mBtnComplete?.isEnabled = true
                backgroundView?.setColor(Color.parseColor("#00B097"))
            } else {
                mBinding?.mBtnComplete?.isEnabled = false
                backgroundView?.setColor(Color.parseColor("#94DED3"))
            }
        }
    }
}
