/*
 * Shows the result text for a redeemed code and opens the matching course when the result item is
 * clicked. Each launch overload tags the intent with an "index" extra of 0 or 1. initView reads
 * that tag and fills the same four fields, either from a serialized code bean or from separate
 * extras. The click handler then branches on those fields: it either opens a course detail page or
 * finishes this screen and opens a study page.
 */
package com.peltara.literacy.module.entry

import android.app.Activity
import android.view.View

import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityRedeemcodeResultBinding
import com.peltara.literacy.entity.home.mine.RedeemCodeInfoBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.module.school.EnglishCourseDetailActivity
import com.peltara.literacy.weex.bridge.WeexUtil

class RedeemCodeResultActivity : BA<ActivityRedeemcodeResultBinding>(R.layout.activity_redeemcode_result), View.OnClickListener {

    companion object {

        /**
         * Sets index 0, so initView reads the course fields out of the bean.
         */
        @JvmStatic fun launch(a: Activity, redeemCode: RedeemCodeInfoBean? = null) {
            PageLauncher.start(a,RedeemCodeResultActivity::class.java,
                 "redeemCode" to redeemCode,
                 "index" to 0
            )
        }

        /**
         * Sets index 1, so initView reads id, type, showText and locked as plain extras. The
         * defaults give id 0, empty strings and locked 0.
         */
        fun launch(a: Activity, id: Int = 0, type: String="", showText: String="", isLocked: Int =0) {
            PageLauncher.start(a,RedeemCodeResultActivity::class.java,
                "id" to id,
                "type" to type,
                "showText" to showText,
                "locked" to isLocked,
                "index" to 1
            )
        }
    }

    /**
     * Holds the bean only on the index 0 path; the other path leaves it null.
     */
    private var mRedeemCode: RedeemCodeInfoBean? = null
    private var id = 0
    private var type = ""
    private var showText = ""
    private var isLocked = 0

    override fun initView(binding: ActivityRedeemcodeResultBinding) {
        // index 0: opened with a redeem code bean, otherwise with separate extras
        val index = intent.getIntExtra("index",0)
        if(index == 0){
            mRedeemCode = intent.getSerializableExtra("redeemCode") as RedeemCodeInfoBean
            // Fields missing from the bean fall back to 0 or the empty string, so a bean without a
            // course yields id 0.
            id = mRedeemCode?.course?.id?:0
            type = mRedeemCode?.courseType?:""
            showText = mRedeemCode?.showText?:""
            isLocked = mRedeemCode?.isLockedCourse?:0
        }else {
            id = intent.getIntExtra("id", 0)
            type = intent.getStringExtra("type")
            showText = intent.getStringExtra("showText")
            isLocked = intent.getIntExtra("locked",0)
        }

        binding.redeemCodeText.text = showText

        binding.rtRedeemCode.visibility = View.GONE
        binding.rtRedeemCode.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // Only type "course" does anything. Locked 0 opens the course detail page for id,
                // and locked 1 goes to the study page. Any other type or locked value is ignored.
                when(type) {
                    "course" -> {
                        when (isLocked) {
                            0 -> {
                                RTStatistics.setSourceFrom("\u5176\u4ED6")
                                EnglishCourseDetailActivity.launch(this@RedeemCodeResultActivity,id)
                            }
                            1 -> jumpToStudy(type,id)
                        }
                    }
                }
            }
        })
    }

    /**
     * Finishes this screen first, then starts the study page with the course id, the type and a
     * fromTopic flag.
     */
    private fun jumpToStudy(courseType: String, courseId: Int) {
        finish()
        var activity = getSelf() as Activity
        WeexUtil.launch(activity,"pages/en-join/index.js",
                hashMapOf<String, Any>("courseId" to courseId,
                "courseType" to courseType, "fromTopic" to true))
    }

}
