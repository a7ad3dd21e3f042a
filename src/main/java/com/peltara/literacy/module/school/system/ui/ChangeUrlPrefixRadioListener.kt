/*
 * Reacts to the environment radio buttons of the URL prefix dialog by writing the chosen
 * environment key into a shared Ref and refilling the prefix field with that environment's URL.
 * Because type and diyName are Ref holders, anything else holding the same Ref objects sees these
 * writes. Only the div_host choice shows the recommended host grid, whose items are the owning
 * DialogUtil's hostUserList. Tapping a grid item overwrites the prefix field again and records the
 * item's name.
 */
package com.peltara.literacy.module.school.system.ui

import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.base.extension.setItemDecoration
import com.peltara.literacy.databinding.DialogTestChangeBaseUrlBinding
import com.peltara.literacy.objects.decoration.SimpleGridDivider
import kotlin.jvm.internal.Ref

/**
 * binding must be the binding of the same dialog, since the checked ids are matched against its
 * radio buttons.
 */
class ChangeUrlPrefixRadioListener(private val dialog: ChangeUrlPrefixDialog,
                                   private val type: Ref.ObjectRef<String>,
                                   private val binding: DialogTestChangeBaseUrlBinding,
                                   private val diyName: Ref.ObjectRef<String>
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Any id not matched below, including a cleared group, falls back to release.
        type.element = when (checkedId) {
            binding.rbReleaseBtn.id -> "release"
            binding.rbAlphaBtn.id -> "alpha"
            binding.rbReleaseTestBtn.id -> "beta"
            binding.rbDIYHostBtn.id -> "div_host"
            else -> "release"
        }

        // Clearing first makes the append replace the old prefix instead of adding to it.
        binding.tvEditPrefix.setText("")
        binding.tvEditPrefix.append(AppEnvUtil.getUrlByEnv(type.element))

        // diyName is written only by a grid tap, so switching away from div_host keeps its last
        // value.
        if (type.element == "div_host") {
            binding.tvRecommendTip.visibility = View.VISIBLE
            binding.cvRecycler.visibility = View.VISIBLE
            val listener = object : DialogUtil.OnUserItemListener {
                override fun onClickItem(name: String, hostUrl: String) {
                    binding.tvEditPrefix.setText("")
                    binding.tvEditPrefix.append(hostUrl)
                    diyName.element = name
                }
            }
            binding.cvRecycler.run {
                // Four columns, so the seven entries of hostUserList lay out as one row of four
                // and one row of three.
                layoutManager = GridLayoutManager(dialog.context, 4)
                val spacing = MathUtil.dip2px(5f)
                val endSpace = MathUtil.dip2px(10f)
                setItemDecoration(SimpleGridDivider(4,spacing,endSpace))
                // A new adapter and layout manager are built each time div_host is checked.
                adapter = dialog.util.HostUserAdapter(dialog.util.hostUserList, listener)
            }

        } else {
            binding.tvRecommendTip.visibility = View.GONE
            binding.cvRecycler.visibility = View.GONE
        }
    }

}
