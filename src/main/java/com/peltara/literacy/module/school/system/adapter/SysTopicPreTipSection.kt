/*
 * Binds a tip row inside a sectioned list. A row is claimed only when the item at its position is
 * marked as a pre-topic tip. The row shows the earlier level's title, and a tap either asks a
 * guest to log in or opens the earlier level's list.
 */
package com.peltara.literacy.module.school.system.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.SysTopicPreTipBinding
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.school.system.SysList1Activity

class SysTopicPreTipSection(override val activity:Activity, val type: Int, val list: List<EngTopicBean>) : MTS<SysTopicPreTipBinding>(type, R.layout.sys_topic_pre_tip){
    override fun onBind(binding: SysTopicPreTipBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        // getOrNull leaves the row unbound when pos is past the end of the list, rather than
        // throwing.
        list.getOrNull(pos)?.apply {
            binding.tvTopicTip.text = pre_level_title
            binding.flPreLevel.setOnClickListener {
                if(ClientN.isGuest()){
                    RTUser.showLoginRegister("体系课")
                }else{
                    SysList1Activity.start(activity, package_id, pre_level_id)
                }
            }
        }
    }

    override fun checkViewType(position: Int): Int {
        return if (isContentType(position)) type else -1
    }

    private fun isContentType(position: Int): Boolean {
        return list.size > position && list[position].topicType == "preTopicTip"
    }
}
