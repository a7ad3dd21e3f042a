/*
 * Cross-fades changed RecyclerView items, with the old item view fading out while its replacement
 * fades in, each over 1000 ms. animateChange only records old/new holder pairs in two parallel
 * lists, and runPendingAnimations drains them and starts both fades for each pair. Holders with
 * live fades sit in mAnimators, and isRunning stays true while that list or the pending list is
 * non-empty, so the finished signal goes out only after the last fade ends. endAnimations settles
 * pending pairs and cancels running fades.
 */
package com.peltara.literacy.module.family.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.peltara.literacy.base.BaseKitK

class FamilyAlphaAnimator : DefaultItemAnimator(), BaseKitK {

    private val oldHolders = ArrayList<ViewHolder>()
    private val newHolders = ArrayList<ViewHolder>()
    val mAnimators = ArrayList<ViewHolder>()

    /**
     * Returning false for the same holder queues no change animation. Otherwise the pair is stored
     * and true asks RecyclerView to call runPendingAnimations; the new view starts fully
     * transparent.
     */
    override fun animateChange(oldHolder: ViewHolder, newHolder: ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        log("animateChange, ${oldHolder == newHolder}")
        if (oldHolder == newHolder) {
            return false
        }
        (oldHolder.itemView).alpha = 1.0f
        (newHolder.itemView).alpha = 0.0f
        oldHolders.add(oldHolder)
        newHolders.add(newHolder)
        return true
    }

    override fun runPendingAnimations() {
        super.runPendingAnimations()
        log("runPendingAnimations, size:" + oldHolders.size)
        // Copies and clears the lists first, so pairs added while these fades run go into the next
        // batch. The two lists grow together, so new[index] is the partner of old[index].
        val old = ArrayList(oldHolders)
        val new = ArrayList(newHolders)
        oldHolders.clear()
        newHolders.clear()
        old.forEachIndexed { index, oldHolder ->
            val newHolder = new[index]
            val oldViewAnim = oldHolder.itemView.animate().alpha(0.0f).setDuration(1000)
            mAnimators.add(oldHolder)
            oldViewAnim.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    dispatchChangeStarting(oldHolder, true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    log("onAnimationEnd animate holder:$oldHolder")
                    oldViewAnim.setListener(null)
                    (oldHolder.itemView).alpha = 1.0f
                    dispatchChangeFinished(oldHolder, true)
                    mAnimators.remove(oldHolder)
                    dispatchFinishedWhenDone()
                }
            }).start()
            val newViewAnim = newHolder.itemView.animate().alpha(1f).setDuration(1000)
            mAnimators.add(newHolder)
            newViewAnim.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    dispatchChangeStarting(newHolder, false)
                }

                override fun onAnimationEnd(animation: Animator) {
                    newViewAnim.setListener(null)
                    (newHolder.itemView).alpha = 1.0f
                    dispatchChangeFinished(newHolder, false)
                    mAnimators.remove(newHolder)
                    dispatchFinishedWhenDone()
                }
            }).start()
        }
    }

    /**
     * Runs after each fade ends. With two fades per pair, the finished signal is sent only once
     * nothing is left running, including fades started by the base class.
     */
    private fun dispatchFinishedWhenDone() {
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    override fun endAnimations() {
        super.endAnimations()
        try {
            // These pairs were queued but never started, so each holder is reported finished here.
            // The new view, left at alpha 0, is made visible.
            oldHolders.forEach {
                dispatchAnimationFinished(it)
            }
            newHolders.forEach {
                (it.itemView).alpha = 1.0f
                dispatchAnimationFinished(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        oldHolders.clear()
        newHolders.clear()
        // Walking backwards keeps the remaining indices valid if an end callback removes a holder
        // from mAnimators while it is being cancelled.
        for (i in mAnimators.indices.reversed()) {
            val vh = mAnimators[i]
            vh.itemView.animate().cancel()
        }
        dispatchAnimationsFinished()
    }

    override fun isRunning(): Boolean {
        return super.isRunning() || mAnimators.isNotEmpty() || oldHolders.isNotEmpty()
    }

    /**
     * Returning false makes RecyclerView supply a separate holder for each changed item, which
     * gives animateChange distinct old and new holders to fade.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: ViewHolder, payloads: MutableList<Any>): Boolean {
        return false
    }

}
