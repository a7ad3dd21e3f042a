/*
 * Collects methods that build and show the app's dialogs, passing the given Activity into each
 * dialog constructor, along with the host list and adapters those dialogs use. Share dialogs first
 * turn a ShareDataBean into platform share data through UmengShareUtil and then hand that result
 * to the dialog. Some dialogs receive this DialogUtil instance, which is how the URL prefix
 * dialog's radio listener reaches hostUserList and the inner HostUserAdapter. The inner adapters
 * bind a list into item views and report taps back through a callback or a listener. The variants
 * that take a nullable Activity show nothing when it is null.
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogShareBottomTwoBinding
import com.peltara.literacy.databinding.ItemKeyboardNumberBinding
import com.peltara.literacy.databinding.ListHostUserBinding
import com.peltara.literacy.entity.HostUserBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.literacy.utils.ViewAnimUtil
import com.peltara.umeng.entity.share.ShareDataBean
import kotlin.jvm.internal.Ref

class DialogUtil : BaseNet {

    /**
     * Grid source for the div_host option: list order is grid order, each name labels a cell, and
     * a tap copies host_url into the prefix field and name into diyName.
     */
    val hostUserList = arrayListOf(
        HostUserBean().apply {
            name = "测试甲"
            host_url = "http://dev-a.test.example"
        },
        HostUserBean().apply {
            name = "正式可抓包环境"
            host_url = "http://m.app.example"
        },
        HostUserBean().apply {
            name = "测试乙"
            host_url = "http://dev-b.test.example"
        },
        HostUserBean().apply {
            name = "测试丙"
            host_url = "http://dev-c.test.example"
        },
        HostUserBean().apply {
            name = "测试丁"
            host_url = "http://dev-d.test.example"
        },
        HostUserBean().apply {
            name = "测试戊"
            host_url = "http://dev-e.test.example"
        },
        HostUserBean().apply {
            name = "测试己"
            host_url = "http://dev-f.test.example"
        },
    )

    fun showLandscapeShareUnlockDialogTwo(activity: Activity, courseId: Int, shareData: ShareDataBean) {
        val bean = UmengShareUtil.getInstance().createShareData(shareData)
        // This DialogUtil and the course id go to the dialog together with the converted share
        // data.
        ShareUnlockDialogTwo(this, bean, activity, courseId, activity, R.layout.dialog_share_unlock_landscape_two).show()
    }

    fun showLandscapeShareDialog(activity: Activity, shareData: ShareDataBean) {
        val bean = UmengShareUtil.getInstance().createShareData(shareData)
        LandscapeShareDialog(bean, activity, activity, R.layout.dialog_landscape_share).show()
    }

    /**
     * 显示 竖屏家长验证页面
     */
    fun showParentVerifyPortrait(activity: Activity, cb: (passed: Boolean) -> Unit) {
        // The callback receives whether the parent answered right (false on close or back); the
        // same applies to the landscape variant below.
        ParentVerifyPortraitDialog(this, cb, activity, activity, R.layout.dialog_portrait_parent_verify).show()
    }

    fun showParentVerifyLandscape(activity: Activity, cb: (passed: Boolean) -> Unit) {
        ParentVerifyLandscapeDialog(this, cb, activity, activity, R.layout.dialog_landscape_parent_verify).show()
    }

    /**
     * 调试弹窗
     */
    fun showChangeUrlPrefixPortaitDialog(activity: Activity) {
        // Passing this lets the dialog's listeners use util.hostUserList and util.HostUserAdapter.
        ChangeUrlPrefixDialog(this, activity, activity, R.layout.dialog_test_change_base_url).show()
    }

    fun showWeexTestDialog(activity: Activity) {
        // A fresh BooleanRef starting at true is made on every call, so no flag value carries over
        // between showings.
        WeexTestDialog(Ref.BooleanRef().apply { element=true }, activity, activity, R.layout.dialog_weex_page_test).show()
    }

    fun showMiniProgramTestDialog(activity: Activity, name: String = "", path: String= "") {
        MiniProgramTestDialog(name, path, activity, activity, R.layout.dialog_mini_program_test).show()
    }

    fun showDeleteDialog(activity: Activity, tips: String, cb: (choice: Int) -> Unit) {
        DeleteDialog(tips, cb, activity, activity, R.layout.dialog_delete_my_like).show()
    }

    /**
     * 底部弹出的分享类型
     */
    fun showBottomShareDialog(activity: Activity, shareData: ShareDataBean) {
        // Built once before the sheet is shown, so both share buttons send the same data.
        val bean = UmengShareUtil.getInstance().createShareData(shareData)
        object : IvyDialog(activity, R.layout.dialog_share_bottom_two) {
                override fun onViewCreated(view: View) {
                    getBinding<DialogShareBottomTwoBinding>(view).apply {
                        // Each row sends the data to one platform key: wx_circle for this row,
                        // weixin for the next.
                        llShareCircle.setOnClickListener {
                            UmengShareUtil.getInstance().shareToPlatform("wx_circle", bean, activity)
                        }
                        llShareWechat.setOnClickListener {
                            UmengShareUtil.getInstance().shareToPlatform("weixin", bean, activity)
                        }
                        tvCancel.setOnClickListener {
                            dismiss()
                        }
                    }
                }
                override fun onBackPressed() {
                    // dismiss runs after the base handling, so back closes the sheet whatever the
                    // base class does.
                    super.onBackPressed()
                    dismiss()
                }
            }.apply {
                show()
            }
    }

    /**
     * 通用提示弹窗
     */
    fun showTipDialog(activity: Activity?, tips: String) {
        // A null activity is skipped silently, with no dialog and no error; the two methods below
        // do the same.
        if (activity != null) {
            TipDialog(tips, activity, activity, R.layout.dialog_tip).show()
        }
    }

    /**
     * cb may be omitted and then stays null for the dialog.
     */
    fun showLandscapeAttentionDialog(activity: Activity?, tips: String, cb: ((cancel: Boolean) -> Unit)? = null) {
        if (activity != null) {
            LandscapeAttentionDialog(tips, cb, activity, activity, R.layout.dialog_landscape_attention).show()
        }
    }

    fun showRulesDialog(activity: Activity?, content: String) {
        if (activity != null) {
            RulesDialog(content, activity, activity, R.layout.dialog_rules).show()
        }
    }

    /**
     * Being an inner class, it can only be created through a DialogUtil instance.
     */
    inner class KeyBoardAdapter(list: List<Int>, val cb: (num: Int) -> Unit)
        : BaseBindingAdapter<Int,ItemKeyboardNumberBinding>(list, R.layout.item_keyboard_number){
        override fun onBind(binding: ItemKeyboardNumberBinding, bean: Int, pos: Int, holder: BaseBindingHolder) {
            binding.apply {
                tvKeyboard.text = "$bean"
                root.setOnClickListener {
                    // The click sound plays at once, but the digit reaches cb only through the
                    // block handed to scaleAnim.
                    MyPlayer.playSound(R.raw.click_sound)
                    ViewAnimUtil.scaleAnim(it) {
                        cb(bean)
                    }
                }
            }
        }
    }

    /**
     * Each cell shows the entry's name; a tap passes both name and host_url to the listener.
     */
    inner class HostUserAdapter(list: List<HostUserBean>, val listener: OnUserItemListener)
        : BaseBindingAdapter<HostUserBean,ListHostUserBinding>(list, R.layout.list_host_user){
        override fun onBind(binding: ListHostUserBinding, bean: HostUserBean, pos: Int, holder: BaseBindingHolder) {
            binding.run {
                ivyUser.text= bean.name
                root.setOnClickListener{
                    listener.onClickItem(bean.name,bean.host_url)
                }
            }
        }
    }

    interface OnUserItemListener{
        /**
         * The empty default body means an implementation that does not override it ignores taps.
         */
        fun onClickItem(name:String,hostUrl: String){}
    }
}
