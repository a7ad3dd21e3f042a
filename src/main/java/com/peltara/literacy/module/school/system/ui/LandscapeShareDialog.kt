/*
 * Shows a share sheet with two targets. Each passes data and the activity to UmengShareUtil, using
 * the platform keys "weixin" and "wx_circle".
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.view.View
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogLandscapeShareBinding
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.umeng.entity.share.ShareBean

class LandscapeShareDialog(
    private val data: ShareBean,
    private val activity: Activity,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {

        override fun onViewCreated(view: View) {
            val binding: DialogLandscapeShareBinding = getBinding(view)
            with(binding) {
                // Swallows clicks on the content so they don't reach the background
                ivyContent.setOnClickListener {  }
                // Tapping outside the content closes the dialog without sharing.
                vBackground.setOnClickListener {
                    dismiss()
                }
                // The dialog is dismissed as soon as the share starts. No result callback is
                // attached here, so the outcome of the share is not observed.
                ivShareWechat.setOnClickListener {
                    UmengShareUtil.getInstance().shareToPlatform("weixin", data, activity)
                    dismiss()
                }
                ivShareCircle.setOnClickListener {
                    UmengShareUtil.getInstance().shareToPlatform("wx_circle", data, activity)
                    dismiss()
                }
            }
        }
    }
