/*
 * Lets the user pick a server environment from a radio group or type a custom base URL, then saves
 * the choice in SPUtils and points AppEnvUtil at it. In onViewCreated the radio listener is
 * registered first, then the stored environment fills the text field and the matching button is
 * toggled. Toggling that button fires the listener, which replaces the text and sets the local
 * type. The apply button checks the typed prefix, saves the environment, testing flag and prefix,
 * switches the network URL and logs the user out. The reset button clears the saved prefix and
 * flag and restores the raw environment URL.
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.R
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogTestChangeBaseUrlBinding
import com.peltara.literacy.executor.RTUser

class ChangeUrlPrefixDialog(
    internal val util: DialogUtil,
    private val activity: Activity,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {

        override fun onViewCreated(view: View) {
            val binding: DialogTestChangeBaseUrlBinding = getBinding(view)
            with(binding) {
                ivCloseDl.setOnClickListener {
                    dismiss()
                }

                // Both the radio listener and the apply handler capture these locals, so they
                // carry the last selected environment through to the save step. type starts as
                // release in case the listener never fires.
                var type = "release"
                var diyName = ""

                // Each branch clears the field and then appends the URL for that environment,
                // which discards anything the user typed before switching.
                rgBtn.setOnCheckedChangeListener { group, checkedId ->

                    when(group.checkedRadioButtonId) {
                        R.id.rbAlphaBtn -> {
                            tvEditPrefix.setText("")
                            tvEditPrefix.append(AppEnvUtil.getUrlByEnv("alpha"))
                            type = "alpha"
                        }
                        R.id.rbReleaseTestBtn -> {
                            tvEditPrefix.setText("")
                            tvEditPrefix.append(AppEnvUtil.getUrlByEnv("beta"))
                            type = "beta"
                        }
                        R.id.rbDIYHostBtn -> {
                            tvEditPrefix.setText("")
                            // A stored prefix is shown only if it is non-empty and isConfigEnvUrl
                            // rejects it. For example, if the stored prefix equals a configured
                            // environment URL, the field shows the template instead.
                            val url = SPUtils.getInstance().getString(SPUtils.TEST_BASE_URL_PREFIX, "")
                            if (!TextUtils.isEmpty(url)) {
                                if (AppEnvUtil.isConfigEnvUrl(url)) {
                                    tvEditPrefix.append("http://xxx-xxx.demo-host.example/")
                                } else {
                                    tvEditPrefix.append(url)
                                }
                            } else {
                                tvEditPrefix.append("http://xxx-xxx.demo-host.example/")
                            }
                            type = "diy-host"
                            diyName = "http://xxx-xxx"
                        }
                        R.id.rbReleaseBtn -> {
                            tvEditPrefix.setText("")
                            tvEditPrefix.append(AppEnvUtil.getUrlByEnv("release"))
                            type = "release"
                        }
                    }
                }

                // If nothing is stored, the lookup yields an empty string and the field shows
                // getUrlByEnv(""). The toggle below usually replaces this text once its button
                // becomes checked.
                tvEditPrefix.setText("")
                tvEditPrefix.append(AppEnvUtil.getUrlByEnv(SPUtils.getInstance().getString(SPUtils.HOST_CONFIG_ENV_CHOOSING, "")))

                // A toggle that checks a button goes through the listener registered above, which
                // sets the text and type. That is why the listener must be set before this block.
                when(SPUtils.getInstance().getString(SPUtils.HOST_CONFIG_ENV_CHOOSING, "")) {
                    "alpha" -> {
                        rbAlphaBtn.toggle()
                    }
                    "beta" -> {
                        rbReleaseTestBtn.toggle()
                    }
                    "diy-host" -> {
                        rbDIYHostBtn.toggle()
                    }
                    "release" -> {
                        rbReleaseBtn.toggle()
                    }
                    else -> {
                        rbReleaseBtn.toggle()
                    }
                }


                // HOST_CONFIG_ENV_CHOOSING is left unchanged here, so the next time the dialog
                // opens it still selects the previously chosen button.
                recoverBaseUrl.setOnClickListener {
                    SPUtils.getInstance().put(SPUtils.TEST_BASE_URL_PREFIX, "")
                    SPUtils.getInstance().put(SPUtils.IS_IN_BASE_URL_PREFIX_TESTING, false)
                    AppEnvUtil.setNetworkUrl(AppEnvUtil.getRawEnvUrl())
                    dismiss()
                }

                changeBaseUrl.setOnClickListener {
                    // The prefix is trimmed before isValid decides. A rejected prefix saves
                    // nothing and leaves the dialog open, showing the toast in the else branch.
                    val prefixUrl = tvEditPrefix.text.toString().trim()
                    if (AppEnvUtil.isValid(prefixUrl)) {
                        SPUtils.getInstance().put(SPUtils.HOST_CONFIG_ENV_CHOOSING, type)
                        SPUtils.getInstance().put(SPUtils.IS_IN_BASE_URL_PREFIX_TESTING, true)
                        SPUtils.getInstance().put(SPUtils.TEST_BASE_URL_PREFIX, prefixUrl)
                        AppEnvUtil.setNetworkUrl(prefixUrl)
                        // The toast depends only on type. A type with no branch here still
                        // switches the URL and logs out, but shows no toast.
                        when(type) {
                            "alpha" -> {
                                Toolkit.toast("切换成功, 您已切换到测试环境")
                            }
                            "release-test" -> {
                                Toolkit.toast("切换成功，您已切换到灰度环境")
                            }
                            "release" -> {
                                Toolkit.toast("切换成功, 您已切换到正式环境")
                            }
                            "diy-host" -> {
                                if (prefixUrl.contains(".cn"))
                                    Toolkit.toast("切换成功, 您已切换到${diyName}的测试自定义环境，正式环境需要手动删除.cn, 测试环境需要最后添加.cn，开始计费~")
                                else
                                    Toolkit.toast("切换成功, 您已切换到${diyName}的正式自定义环境，正式环境需要手动删除.cn, 测试环境需要最后添加.cn，开始计费~")
                            }
                        }
                        // The logout runs after the new URL is set, so any later sign-in uses the
                        // switched host.
                        RTUser.onLogout()
                        dismiss()

                    } else {
                        Toolkit.toast("请检查填写的 url 前缀是以 http 或 https 开头")
                    }
                }

            }
        }

        override fun onBackPressed() {
            super.onBackPressed()
            dismiss()
        }

    }
