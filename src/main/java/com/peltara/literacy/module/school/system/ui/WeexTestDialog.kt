/*
 * Opens a Weex test page from a typed path, with an orientation choice and string key-value
 * parameters, and saves the orientation and path in SPUtils for the next opening. The orientation
 * is written into the shared isLandscape reference, so whoever holds it sees each change, while
 * params lives only as long as this view.
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogWeexPageTestBinding
import com.peltara.literacy.weex.WXTest
import kotlin.jvm.internal.Ref

class WeexTestDialog(
    private val isLandscape: Ref.BooleanRef,
    private val activity: Activity,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {
    override fun onViewCreated(view: View) {
        val binding: DialogWeexPageTestBinding = getBinding(view)
        // Stored as a portrait flag that defaults to false, so a first run starts in landscape.
        isLandscape.element = !SPUtils.getInstance()
            .getBoolean(SPUtils.WEEX_TEST_PATH_PORTRAIT_ORIENTATION, false)
        binding.rgBtn.setOnCheckedChangeListener { group, checkedId ->
            isLandscape.element = checkedId == binding.rbLandscapeBtn.id
        }
        binding.tvEditWeexPagePath.setText("")
        // The change listener is already registered, so toggling the portrait button here also
        // sets isLandscape to false.
        if (SPUtils.getInstance()
                .getBoolean(SPUtils.WEEX_TEST_PATH_PORTRAIT_ORIENTATION, false)
        ) binding.rbPortraitBtn.toggle()

        // The field was just cleared and is refilled with the last saved path, which is empty if
        // none was saved.
        binding.tvEditWeexPagePath.append(
            SPUtils.getInstance().getString(SPUtils.WEEX_TEST_PAGE_PATH, "")
        )
        binding.tvParamsDetail.text = ""

        var params = HashMap<String, Any>()
        binding.ivyAddParam.setOnClickListener {
            val key = binding.tvWeexParamKey.text?.trim().toString()
            val value = binding.tvWeexParamValue.text?.trim().toString()
            if (key.isNotEmpty() && value.isNotEmpty()) {
                // A repeated key replaces its earlier value, and values are kept as trimmed
                // strings.
                params[key] = value
                Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show()
                val set = params.keys
                set.forEach {
                    binding.tvParamsDetail.append("key: $it value: ${params[it]}")
                }
            } else {
                Toast.makeText(activity, "key or value should not be empty", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        binding.ivyJumpBtn.setOnClickListener {
            // A path of home becomes pages/home/index.js; the choices are saved only when a jump
            // is made, and the dialog stays open afterwards.
            WXTest.toWXTestPage(
                isLandscape.element,
                "pages/" + binding.tvEditWeexPagePath.text.toString().trim() + "/index.js",
                params
            )
            SPUtils.getInstance().put(
                SPUtils.WEEX_TEST_PATH_PORTRAIT_ORIENTATION,
                !isLandscape.element
            )
            SPUtils.getInstance().put(
                SPUtils.WEEX_TEST_PAGE_PATH,
                binding.tvEditWeexPagePath.text.toString().trim()
            )
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }
}
