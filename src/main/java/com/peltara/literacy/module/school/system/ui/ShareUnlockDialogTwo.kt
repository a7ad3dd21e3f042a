/*
 * Builds the landscape share-to-unlock dialog: on view creation it hands this dialog to a share
 * callback and to click listeners for the WeChat, Moments and close buttons.
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.view.View
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogShareUnlockLandscapeTwoBinding
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.umeng.entity.share.ShareBean

/**
 * Share-to-unlock (landscape): sharing the course to WeChat or Moments unlocks it
 * (ShareUnlockCallback reports the share to the server and refreshes the course list).
 */
class ShareUnlockDialogTwo(
    val util: DialogUtil,
    val data: ShareBean,
    val activity: Activity,
    val courseId: Int,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {

    override fun onViewCreated(view: View) {
        val binding: DialogShareUnlockLandscapeTwoBinding = getBinding(view)
        // The callback lives on the shared UmengShareUtil instance, so it is set here and cleared
        // on dismiss; otherwise a later share could still reach this closed dialog.
        UmengShareUtil.getInstance().customShareCallback = ShareUnlockCallback(this)
        binding.ivWeixin.setOnClickListener(ShareUnlockWeixinListener(this))
        binding.ivCircle.setOnClickListener(ShareUnlockCircleListener(this))
        binding.ivClose.setOnClickListener(ShareUnlockCloseListener(this))
        setOnDismissListener { UmengShareUtil.getInstance().customShareCallback = null }
    }
}
