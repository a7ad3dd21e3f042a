/*
 * Draws rows whose topicType is "nextTopicTip", showing the next level's title. A tap either asks
 * a guest to log in or register, or opens SysList1Activity for the next level. The row's
 * package_id and next_level_id select which level opens.
 */
package com.peltara.literacy.module.school.system.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.SysTopicNextTipBinding
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.school.system.SysList1Activity

class SysTopicNextTipSection (
    val a: Activity,
    val type: Int,
    val list: List<EngTopicBean>) : MTS<SysTopicNextTipBinding>(type, R.layout.sys_topic_next_tip) {

    override fun checkViewType(position: Int): Int {
        return if (isContentType(position)){
            type
        }else{
            -1
        }
    }

    private fun isContentType(position: Int): Boolean {
        // The size check keeps a position past the end of the shared list from being read.
        return list.size > position && list[position].topicType == "nextTopicTip"
    }

    override fun onBind(binding: SysTopicNextTipBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        list.getOrNull(pos)?.run {
            binding.tvTopicTip.text = next_level_title
            binding.flNextLevel.setOnClickListener {
                // Guests never reach the next level from here; they get the login and register
                // prompt instead.
                if (ClientN.isGuest()) {
                    RTUser.showLoginRegister("体系课")
                } else {
                    SysList1Activity.start(a, package_id, next_level_id)
                }
            }
        }
    }
}
