/*
 * Binds each topic row as a horizontal strip of its units, with a marker placed over and pulsing
 * on the topic's current unit. At bind time a new LandScapeUnitAdapter gets the topic, its
 * children and whatever contentBean holds at that moment, so rows bound before setContentBean keep
 * the older value. Placing the marker waits for a pre-draw pass, because the unit views have no
 * coordinates until the strip is laid out. Attach and detach start and cancel one AnimatorSet that
 * all rows share. onDestroy stops that set.
 */
package com.peltara.literacy.module.school.landscapeline.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.platformcore.setMargins
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ItemLandscapeLineBinding
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.entity.school.sys.SysContentBean

class LandScapeLineAdapter(override val activity: Activity, listTopic: List<EngTopicBean>) :
    BaseBindingAdapter<EngTopicBean, ItemLandscapeLineBinding>(
        listTopic,
        R.layout.item_landscape_line
    ) {

    private var contentBean: SysContentBean? = null

    fun setContentBean(bean: SysContentBean){
        this.contentBean = bean
    }

    override fun onBind(
        binding: ItemLandscapeLineBinding,
        bean: EngTopicBean,
        pos: Int,
        holder: BaseBindingHolder
    ) {
        // The layout manager is made once per recycled view, but the unit adapter is replaced on
        // every bind.
        if(binding.rvUnit.layoutManager == null){
            binding.rvUnit.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
        }
        binding.rvUnit.adapter = LandScapeUnitAdapter(activity, bean.children, bean,contentBean)
        // A negative currentUnitIndex means the topic has no current unit, so the marker is
        // hidden.
        if(bean.currentUnitIndex>=0){
            // Brings the current unit into the laid-out range so its view can be found below.
            binding.rvUnit.scrollToPosition(bean.currentUnitIndex)
            // Position the current-unit marker once the unit items have been laid out
            binding.rvUnit.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    // Until the units are laid out, the listener stays registered and is retried
                    // on the next pre-draw.
                    val childAt = binding.rvUnit.layoutManager?.findViewByPosition(bean.currentUnitIndex)
                    if(childAt != null){
                        if(DeviceUtil.isPad()){
                            // Centres the marker on the unit: the unit's horizontal centre minus
                            // half the marker size (sp_dp_182), plus a fixed shift. Vertically, it
                            // is the strip top plus the unit top plus half of sp_dp_150 and
                            // sp_dp_14, minus half the marker size. For a unit at left 300 px and
                            // 200 px wide, the marker's left margin is 400 - sp_dp_182/2 +
                            // sp_dp_145.
                            binding.ivCurrentUnit.setMargins(childAt.left+childAt.width/2-activity.resources.getDimensionPixelSize(R.dimen.sp_dp_182)/2
                                +activity.resources.getDimensionPixelSize(R.dimen.sp_dp_145),
                                binding.rvUnit.top+childAt.top+activity.resources.getDimensionPixelSize(R.dimen.sp_dp_150)/2+
                                        activity.resources.getDimensionPixelSize(R.dimen.sp_dp_14)
                                        -activity.resources.getDimensionPixelSize(R.dimen.sp_dp_182)/2,0,0)
                        }else{
                            // Phone version of the same formula in dp: the marker is 123 wide with
                            // a 60.5 horizontal shift, and the vertical offset is half of 94 plus
                            // 3.
                            binding.ivCurrentUnit.setMargins(childAt.left+childAt.width/2-dip2px(123F)/2+dip2px(60.5F),
                                binding.rvUnit.top+childAt.top+dip2px(94F)/2+dip2px(3F)-dip2px(123F)/2,0,0)
                        }
                        // Removed only after a successful placement, so the listener does not keep
                        // running on every frame.
                        binding.rvUnit.viewTreeObserver.removeOnPreDrawListener(this)
                    }else if(binding.rvUnit.childCount>0){
                        // Units are laid out but the current one is not among them, so stop retrying.
                        binding.rvUnit.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    // Returning true lets the current frame draw.
                    return true
                }

            })
            // The marker is shown at once, so it can appear for a frame before its margins are
            // set.
            showView(binding.ivCurrentUnit)
        }else{
            hideView(binding.ivCurrentUnit)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseBindingHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be -1 while the holder has no position, so it is bounds-checked
        // before indexing list.
        val position = holder.adapterPosition
        if( position >= 0 && list.size > position){
            if(list[position].currentUnitIndex>=0){
                // currentAnim cancels any earlier set, so only the most recently attached
                // current-unit marker pulses.
                currentAnim(holder.itemView.findViewById<ImageView>(R.id.ivCurrentUnit))
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseBindingHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.adapterPosition
        if( position >= 0 && list.size > position){
            if(list[position].currentUnitIndex>=0){
                // This cancels the one shared set, whichever row started it.
                animatorSet?.cancel()
            }
        }
    }

    fun onDestroy(){
        animatorSet?.cancel()
        animatorSet = null
    }

    /**
     * Holds at most one set for the whole adapter. It is replaced by currentAnim and cleared by
     * onDestroy.
     */
    private var animatorSet: AnimatorSet? = null

    private fun currentAnim(view: View) {
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        // All three animators last 2000 ms and repeat without end. Played together, they stay in
        // phase: scale goes 1 to 1.1 to 1 while rotation goes 0 to 90 to 0 degrees.
        val anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f).setDuration(2000)
        anim1.repeatCount = ValueAnimator.INFINITE
        val anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f).setDuration(2000)
        anim2.repeatCount = ValueAnimator.INFINITE
        val anim3 = ObjectAnimator.ofFloat(view, "rotation", 0f, 90f, 0f).setDuration(2000)
        anim3.repeatCount = ValueAnimator.INFINITE
        animatorSet?.playTogether(anim1,anim2,anim3)
        animatorSet?.start()
    }
}
