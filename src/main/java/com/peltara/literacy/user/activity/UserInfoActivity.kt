/*
 * The screen shows the signed-in user's profile (avatar, nickname, parent identity, baby avatar,
 * name, gender and birthday) and lets the user edit the avatar, nickname and identity. It first
 * renders the user cached by RTUser. When requestData runs, the server copy replaces it and the
 * screen is drawn again. Nickname and identity edits change the shared user field, redraw the
 * screen, then send that one field through RTUserInfo.updateMemberInfo. The avatar changes the
 * field only after the upload and the update callback have both finished. Clicks reach
 * processClick from the views registered in initView.
 */
package com.peltara.literacy.user.activity

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.ActivityUserInfoBinding
import com.peltara.literacy.databinding.UserInfoBabyNickEditDialogBinding
import com.peltara.literacy.databinding.UserInfoIdentityDialogBinding
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.user.RTUserInfo
import com.peltara.literacy.utils.image.ImageLoader
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * ### PageName:
 * 用户个人信息
 * ### PageDescription:
 * 用户个人信息
 */
class UserInfoActivity : BA<ActivityUserInfoBinding>(R.layout.activity_user_info) {

    companion object {
        fun launch(a: Activity) {
            // PageLauncher.start is called only inside the Runnable, so runIfLogin decides whether
            // the page opens at all.
            ClientN.runIfLogin(a, Runnable {
                PageLauncher.start(a, UserInfoActivity::class.java)
            })
        }
    }

    override fun initView(binding: ActivityUserInfoBinding) {
        super.initView(binding)

        // These six views are the ids that processClick switches on; a view left out of this list
        // never reaches it.
        setListeners(
            binding.ivHeaderPic,
            binding.ivHeaderPicEdit,
            binding.llUserName,
            binding.llUserIdentity,
            binding.flBabyEdit,
            binding.ivBack
        )
        // Draws the cached user at once, so the fields are filled without waiting for requestData.
        onDataChanged()
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        // Because the id is read through v?.id, a null view matches no branch and is ignored.
        when (v?.id) {
            R.id.ivBack -> {
                // 返回
                super.exitActivity()
            }
            R.id.ivHeaderPic,
            R.id.ivHeaderPicEdit -> {
                // 设置头像
                setMyAvatar()
            }
            R.id.llUserName -> {
                // 编辑用户名
                showEditUserNameDlg()
            }
            R.id.llUserIdentity -> {
                // 编辑宝爸宝妈
                showBabyIdentityDlg()
            }
            R.id.flBabyEdit -> {
                // 编辑宝宝信息
                EditBabyInfoActivity.launch(
                    this,
                    true
                )
            }
        }
    }


    /**
     * This is the one model for the whole page. onDataChanged reads it, and each edit changes it
     * in place before redrawing, so the screen shows a change before the server answers.
     */
    private var user = RTUser.getUserInfo()

    override fun requestData() {
        // 查询用户信息
        httpGet("api/core/user/member/memberInfo")
            .result(UserBean::class.java)
            .subscribe(Consumer {
                // The server result replaces the whole object rather than merging into it.
                user = it
                onDataChanged()
            })
    }

    //数据加载完成，更新UI
    private fun onDataChanged(user: UserBean = this.user) {
        // This is an identity check: a different object becomes the shared user. Calls without an
        // argument default to this.user and skip the assignment.
        if (user !== this.user) {
            this.user = user
        }

        // If mBinding is null, nothing is drawn.
        mBinding?.run {
            // 更新头像
            ImageLoader
                .with(this@UserInfoActivity)
                .load(user.avatar_url)
                .circle()
                .placeholder(R.drawable.mine_user_default)
                .error(R.drawable.mine_user_default)
                .into(ivHeaderPic)
            // 用户名
            tvUserName.text = user.member_nick
            // 宝爸宝妈
            tvUserIdentity.text = user.getBabaOrMama()

            // 更新宝宝头像
            ImageLoader
                .with(this@UserInfoActivity)
                .load(user.baby_avatar_url)
                .circle()
                .placeholder(R.drawable.mine_user_default)
                .error(R.drawable.mine_user_default)
                .into(ivBabyAvatar)
            // 宝宝名称
            tvBabyName.text = user.baby_nick
            // 宝宝性别
            tvBabyGender.text = getString(R.string.user_info_gender, getBabyGender(user.baby_sex))
            // 宝宝生日
            tvBabyBirthday.text = getString(R.string.user_info_birthday, user.baby_birthday)
        }
    }

    // 宝宝性别
    private fun getBabyGender(sex: String): String {
        // "01" maps to the male string and "02" to the female string. Any other value, including
        // empty, gives "", so the label shows its template with an empty gender.
        return when (sex) {
            "01" -> getString(R.string.baby_sex_male) //男
            "02" -> getString(R.string.baby_sex_female) //女
            else -> ""
        }
    }

    private fun showEditUserNameDlg() {
        object : IvyDialog(this, R.layout.user_info_baby_nick_edit_dialog, R.style.dialog_soft_input) {
            override fun onViewCreated(view: View) {
                val binding = getBinding(view) as UserInfoBabyNickEditDialogBinding
                // The limit of 20 characters applies to typed text and to the prefilled nickname
                // alike.
                binding.etUserName.filters = arrayOf(InputFilter.LengthFilter(20))
                if (user.member_nick.isNotEmpty()) {
                    binding.etUserName.setText(user.member_nick)
                    // Puts the cursor after the prefilled text; for example, "Lily" puts it at
                    // index 4.
                    binding.etUserName.setSelection(user.member_nick.length)
                }
                binding.ivUserNameClear.setOnClickListener { binding.etUserName.setText("") }
                binding.tvCancel.setOnClickListener { dismiss() }
                binding.tvConfirm.setOnClickListener {
                    // The dialog closes before the checks, so being offline or entering an empty
                    // name ends the edit, and the user must reopen the dialog to retry.
                    dismiss()
                    if (unconnected()) return@setOnClickListener
                    val nick = binding.etUserName.text.toString()
                    if (isEmpty(nick)) {
                        toast("昵称不能为空")
                        return@setOnClickListener
                    }

                    //更新昵称
                    user.member_nick = nick
                    // Redraws from the changed local user, then sends the update without waiting
                    // for its result.
                    onDataChanged()
                    //更新用户信息
                    RTUserInfo.updateMemberInfo("member_nick", nick)
                }

                // 点击外部可以关闭dialog
                setCanceledOnTouchOutside(true)
                // 返回键可以关闭dialog
                setCancelable(true)
                // Clearing FLAG_ALT_FOCUSABLE_IM lets this dialog window work with the soft
                // keyboard; showInput then runs 220 ms after the view is created.
                window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                postDelayed(220) { showInput(binding.etUserName) }
            }
        }.show()

    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /*
        宝爸宝妈
     */
    private fun showBabyIdentityDlg() {
        // The dialog is created empty. Its content is set only after show(), because AlertDialog
        // installs its own layout when it is first shown, and that would replace content set
        // earlier.
        val babyIdentityDialog = AlertDialog.Builder(this).create()
        val binding = dataInflate(R.layout.user_info_identity_dialog, null) as UserInfoIdentityDialogBinding

        binding.tvBabyMom.setOnClickListener {
            babyIdentityDialog.dismiss()
            if (unconnected()) return@setOnClickListener
            // Mom is stored as 2 and dad as 1, and each is sent as the string "2" or "1".
            user.identity_type = 2
            onDataChanged()
            RTUserInfo.updateMemberInfo("identity_type", 2.toString())
        }

        binding.tvBabyDad.setOnClickListener {
            babyIdentityDialog.dismiss()
            if (unconnected()) return@setOnClickListener
            user.identity_type = 1
            onDataChanged()
            RTUserInfo.updateMemberInfo("identity_type", 1.toString())
        }

        binding.tvCancel.setOnClickListener {
            babyIdentityDialog.dismiss()
        }

        babyIdentityDialog.show()
        val window = babyIdentityDialog.window
        // An empty ColorDrawable makes the window background transparent. Together with full width
        // and bottom gravity below, the layout shows as a sheet along the bottom edge.
        window?.setBackgroundDrawable(ColorDrawable())
        window?.setWindowAnimations(R.style.dialog_anim_slide_bottom_fast)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM)
        // The layout inflated at the top of this method becomes the dialog's content here, after
        // show().
        window?.setContentView(binding.root)
    }

    private fun setMyAvatar() {
        showPhotoPicker(Consumer { file ->
            // 显示loading
            showLoadingProgress()
            // The loading indicator is hidden after 3000 ms whatever happens, so a failed or slow
            // upload does not leave it showing. A successful update hides it sooner.
            mHandler.postDelayed({ hideLoadingProgress() }, 3000)
            //上传图片
            RTCommon.upload(file).subscribe { jsonObject: JSONObject ->
                val avatar = jsonObject.optString("url")
                // If the upload returns no "url", a toast is shown and the user and avatar stay
                // unchanged.
                if (isEmpty(avatar)) {
                    toast("上传文件失败")
                    return@subscribe
                }
                //更新用户信息
                RTUserInfo.updateMemberInfo("avatar_url", avatar, null, Consumer {
                    // 隐藏loading
                    hideLoadingProgress()

                    //更新头像
                    user.avatar_url = avatar // 更新头像信息
                    // Only the header image is reloaded here; onDataChanged is not called, so the
                    // other fields are not redrawn.
                    ImageLoader
                        .with(this)
                        .load(avatar)
                        .circle()
                        .into(mBinding!!.ivHeaderPic)
                })
            }
        })
    }
}
