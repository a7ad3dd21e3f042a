/*
 * Lets the user fill in or change a baby's nickname, gender, birthday and avatar, starting from
 * the cached user that ClientN.user() returns. initView fills the form and caps the nickname
 * length, onClick sends taps to the photo picker, the date picker, gender selection or saving, and
 * onActivityResult writes the picked date back into the form. storeBabyInfo checks the form,
 * uploads a newly picked avatar first, sends the profile update, then saves the returned user
 * locally and leaves. The choose flags, avatarFile and avatarUrl carry state from picking to
 * saving, and exitActivity blocks leaving while ClientN.needEditInfo() holds unless skill is set.
 */
package com.peltara.literacy.user.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Selection
import android.view.View
import com.example.platformcore.Executors
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.databinding.ActivityEditUserInfoBinding
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTAd
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.module.common.DatePickerActivity
import com.peltara.literacy.module.user.RTUserInfo
import com.peltara.literacy.objects.DefaultTextWatcher
import com.peltara.literacy.objects.wrapper.ReceiverPair
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.File

class EditBabyInfoActivity : BA<ActivityEditUserInfoBinding>(R.layout.activity_edit_user_info) {

    companion object {
        @JvmStatic
        fun launch(a: Activity?, fromHome : Boolean = false) {
            // fromHome travels as the "show_back" extra, which initView reads to decide whether
            // the back arrow is visible.
            PageLauncher.start(a, EditBabyInfoActivity::class.java,
                    Pair("show_back",fromHome))
        }
    }

    private var showBack:Boolean =false

    /**
     * chooseBoy and chooseGirl are both false until setGender runs, which always sets exactly one
     * of them; storeBabyInfo refuses to save while both are false.
     */
    private var chooseBoy:Boolean =false

    private var chooseGirl:Boolean =false

    /**
     * Set by the photo picker; when non-null at save time it is uploaded and its returned URL
     * replaces avatarUrl.
     */
    private var avatarFile:File?=null

    /**
     * Time of the last leave warning in exitActivity; a second attempt within 2500 ms of it exits
     * the app.
     */
    private var lastTime : Long =0

    /**
     * Set only by the skip button, so that exitActivity lets the user leave even when
     * ClientN.needEditInfo() is true.
     */
    var skill:Boolean =false

    /**
     * Sent as the avatar when nothing is picked; initView replaces it with the cached baby avatar
     * URL when one exists.
     */
    private var avatarUrl:String="http://service.app.example/unamed/3d6cde3e-e317-3f91-583c-b3f502533c02.png"


    override fun getRefreshType(): BasicActivity.RefreshType {
        return BasicActivity.RefreshType.ProgressDialog
    }

    /**
     * A logout broadcast closes the page through exitActivity, so the same needEditInfo guard
     * applies to it.
     */
    override fun generateReceiver(): ReceiverPair {
        val pair= ReceiverPair()
        pair.filter = IntentFilter("com.peltara.literacy.ACTION_LOGOUT")
        pair.receiver = (object :BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                exitActivity()
            }
        })
        return pair
    }

    override fun initView(binding: ActivityEditUserInfoBinding) {
        RTAnalyze2.onDisplay("编辑宝贝信息")
        showBack = intent.getBooleanExtra("show_back", false)
        setVisibility(showBack,binding.ivBack)

        // Shows the cached baby avatar when there is one, otherwise the default drawable, both
        // cropped to a circle.
        if(ClientN.user()!=null && !ClientN.user()?.baby_avatar_url.isNullOrEmpty()){
            avatarUrl = ClientN.user()?.baby_avatar_url?:""
            imageLoad(
                ClientN.user()?.baby_avatar_url?:""
            ).circle().into(binding.ivBabyAvatar)
        }else{
            imageLoad(R.drawable.avatar_default_baby).circle().into(binding.ivBabyAvatar)
        }

        if(ClientN.user()!=null && !ClientN.user()?.baby_nick.isNullOrEmpty()) {
            // The field is cleared first and then appended to, so the cached nickname replaces any
            // existing text.
            binding.ivyBabyNick.setText("")
            binding.ivyBabyNick.append(ClientN.user()?.baby_nick)
        }
        if(ClientN.user()!=null && !ClientN.user()?.baby_birthday.isNullOrEmpty()){
            binding.tvBabyBirthday.setText(ClientN.user()?.baby_birthday)
        }

        // "01" means boy and "02" girl, the same codes storeBabyInfo sends; any other value leaves
        // both flags false, and saving then asks for a gender.
        when(ClientN.user()?.baby_sex){
            "01"->setGender(true)
            "02"->setGender(false)
        }

        // Nicknames are capped at 12 characters
        binding.ivyBabyNick.addTextChangedListener(object: DefaultTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: pasting to 15 characters with the cursor at 15 cuts the text to its
                // first 12 and clamps the cursor to 12. The setText call fires this listener
                // again, but the length is then 12, so it does not loop.
                if (binding.ivyBabyNick.editableText.length > 12) {
                    var editStart=Selection.getSelectionEnd(binding.ivyBabyNick.editableText)
                    val tmp = binding.ivyBabyNick.editableText.toString()
                    val newStr = tmp.substring(0, 12)
                    binding.ivyBabyNick.setText(newStr)
                    val newEditable = binding.ivyBabyNick.editableText
                    editStart = if (editStart > newEditable.length) newEditable!!.length else editStart

                    Selection.setSelection(newEditable!!, editStart)
                    toast("昵称请输入12位以下的中英文、数字")
                }
            }
        })

        binding.tvSkill.setOnClickListener {
            // Counts skips in shared preferences, reading the stored count and writing it back
            // plus one.
            SPUtils.getInstance().putInt("EDIT_INFO_SKILL_NUM", SPUtils.getInstance().getInt("EDIT_INFO_SKILL_NUM")+1)
            skill = true
            setResult(RESULT_OK)
            exitActivity()
        }
    }

    override fun initListener(binding: ActivityEditUserInfoBinding) {
        setListeners(binding.ivBabyAvatar,binding.ivyBabyBirthday,binding.ivyBoy,binding.ivyGirl,binding.ivyStore,binding.ivBack)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.ivBabyAvatar ->{
                // The binding can be gone by the time a click arrives, so the handler returns
                // quietly.
                val binding = mBinding ?: return
                showPhotoPicker(Consumer {
                    avatarFile = it
                    imageLoad(it).circle().into(binding.ivBabyAvatar)
                    // Once a photo is picked, moves focus to an empty nickname field so that it is
                    // the next thing filled in.
                    if (isEmpty(binding.ivyBabyNick)) {
                        focusAndInput(binding.ivyBabyNick,150)
                    }
                })
            }
            R.id.ivyBabyBirthday ->{
                val binding = mBinding ?: return
                // The current text is passed so the picker opens on the date already shown.
                val currentDate = binding.tvBabyBirthday.text.toString().trim()
                // The picked date comes back in onActivityResult
                DatePickerActivity.launchForResult(self,DatePickerActivity.REQUEST_CODE_START_DATE_PICKER,currentDate,false)
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_exit)
            }
            R.id.ivyBoy ->setGender(true)
            R.id.ivyGirl ->setGender(false)
            R.id.ivyStore->{
                RTAnalyze2.onClick("编辑宝贝信息","保存")
                storeBabyInfo()
            }
            R.id.ivBack ->finish()
        }
    }

    private fun setGender(isBoy:Boolean){
        val binding = mBinding ?: return
        chooseBoy = isBoy
        chooseGirl = !isBoy

        // The selected option gets a 1.5 dp accent stroke and accent text, and the other gets a
        // transparent stroke and dark text.
        val boyBackground: GradientDrawable = binding.ivBoyBackground.gradientBackground
        val girlBackground: GradientDrawable = binding.ivGirlBackground.gradientBackground
        if(isBoy){
            boyBackground.setStroke(dip2px(1.5f),Color.parseColor("#00B097"))
            girlBackground.setStroke(dip2px(1.5f), Color.TRANSPARENT)
            binding.tvBoy.setTextColor(Color.parseColor("#00B097"))
            binding.tvGirl.setTextColor(Color.parseColor("#333333"))
        }else{
            girlBackground.setStroke(dip2px(1.5f),Color.parseColor("#00B097"))
            boyBackground.setStroke(dip2px(1.5f), Color.TRANSPARENT)
            binding.tvBoy.setTextColor(Color.parseColor("#333333"))
            binding.tvGirl.setTextColor(Color.parseColor("#00B097"))
        }
    }

    private fun storeBabyInfo(){
        // Returns early when unconnected() reports no connection.
        if(unconnected()) return

        val binding = mBinding ?: return

        if(checkEmpty(binding.ivyBabyNick,"请填写宝贝昵称")){
            return
        }

        if(!chooseBoy && !chooseGirl){
            toast("请选择宝贝性别")
            return
        }
        val gender = if (chooseBoy) "01"else "02"

        val birthday = binding.tvBabyBirthday.text.toString()
        // "0000-00-00" is treated the same as an empty field: the birthday counts as not chosen.
        if(birthday == "0000-00-00" || birthday == ""){
            toast("请选择出生日期")
            return
        }
        val babyNick = binding.ivyBabyNick.text.toString().trim()
        // Shows the progress dialog selected by getRefreshType before the network calls.
        startRefresh()

        //更新用户信息
        fun handleUpdateResult(
                babyNick: String,
                gender: String,
                imageUrl: String,
                birthday: String,
                bean: UserBean
        ) {
            // With a cached login bean, the whole returned user replaces it and is persisted.
            // Without one, each field is written separately, with nickname, sex and birthday taken
            // from the form and both avatar URLs from the server's reply.
            val loginBean = ClientN.loginBean()
            if (null != loginBean) {
                loginBean.user = bean
                RTUser.storeLoginInfo(loginBean)
            } else {
                RTUserInfo.updateLocalValue("baby_nick", babyNick)
                RTUserInfo.updateLocalValue("baby_sex", gender)
                RTUserInfo.updateLocalValue("baby_birthday", birthday)
                val avatar_url = bean.avatar_url
                val baby_avatar_url = bean.baby_avatar_url
                RTUserInfo.updateLocalValue("avatar_url", avatar_url)
                RTUserInfo.updateLocalValue("baby_avatar_url", baby_avatar_url)
            }
            RTUserInfo.notifyUserInfoChanged()
            setResult(RESULT_OK)
            // If HomeActivity is not open, the main page is launched after this one finishes, so
            // the user does not end up with no screen.
            if(!ActivityUtil.has(HomeActivity::class.java)){
                finish()
                PageLauncher.toMainPage(self)
            }else{
                exitActivity()
            }
        }

        fun updateMemberInfo(babyNick:String, gender:String, imageUrl:String, birthday:String): Observable<UserBean> {
            // Sends the four form fields and parses the reply into a UserBean.
            return RTUserInfo.updateMemberInfo()
                    .form("baby_nick", babyNick)
                    .form("baby_sex", gender)
                    .form("baby_avatar_url", imageUrl)
                    .form("baby_birthday", birthday)
                    .addCallback(this, true)
                    .result(UserBean::class.java)
        }

        // With a new avatar, the upload runs first; the "url" field of its JSON reply is stored
        // into avatarUrl before the profile update, so handleUpdateResult receives the uploaded
        // URL. Without a new file, the current avatarUrl is sent as is.
        if (null != avatarFile) {
            RTCommon.upload(avatarFile!!).result()
                    .map {
                        it.optString("url")
                    }.flatMap {
                        //更新宝贝头像
                        avatarUrl = it
                        updateMemberInfo(babyNick,gender,avatarUrl,birthday)
                    }.subscribe {
                        handleUpdateResult(babyNick,gender,avatarUrl,birthday,it)
                    }
        } else if (avatarUrl.isNotEmpty()) {
            updateMemberInfo(babyNick,gender,avatarUrl,birthday)
                .subscribe {
                    handleUpdateResult(babyNick,gender,avatarUrl,birthday,it)
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val binding = mBinding ?: return
        // Only the date picker's result is handled; a missing date leaves the field unchanged.
        if (requestCode == DatePickerActivity.REQUEST_CODE_START_DATE_PICKER && null != data) {
            val date = data.getStringExtra("deliver_date_key")
                ?: return
            binding.tvBabyBirthday.text = date
        }
    }

    /**
     * The back key goes through exitActivity, so it is subject to the same guard as logout and
     * skip.
     */
    override fun onBackPressed() {
        exitActivity()
    }

    override fun exitActivity() {
        // Example: a first attempt at t=10000 shows the notice and sets lastTime; a second at
        // 11500 (1500 ms later) exits the app, while one at 13000 (3000 ms later) only shows the
        // notice again.
        if(!skill && ClientN.needEditInfo()){
            val now = now()
            if (now - lastTime < 2500) {
                exitApp()
            } else {
                toast(R.string.edit_info_notice)
                lastTime = now
            }
        }else{
            // Opens the main page if it is not open, closes this page without a transition
            // animation, and asks for the ad reminder after 2 seconds.
            if(!ActivityUtil.has(HomeActivity::class.java)){
                PageLauncher.toMainPage(self)
            }
            super.exitActivity()
            overridePendingTransition(0,0)
            Executors.postDelayed(Runnable {
                RTAd.requestRemindImmediately()
            },2*1000)
        }
    }

    /**
     * Returning true marks this page as full screen.
     */
    override fun isFullScreen(): Boolean {
        return true
    }
}
