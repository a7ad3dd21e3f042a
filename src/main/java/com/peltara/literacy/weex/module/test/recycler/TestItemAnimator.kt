/*
 * Logs each RecyclerView item-animation callback but runs no animation of its own. The four
 * ItemHolderInfo overloads log the pre- and post-layout left and top, then defer to
 * SimpleItemAnimator. That class maps them onto the add, remove, move and change hooks. Those
 * hooks only log and return true, which asks RecyclerView to call runPendingAnimations afterwards.
 * The fade helpers hold the alpha steps for add, remove and change: an init step sets alpha to 0,
 * the animator targets 0 or 1, and the end or cancel step puts alpha back to 1.
 */
package com.peltara.literacy.weex.module.test.recycler

import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.peltara.literacy.base.BaseKitK

class TestItemAnimator : SimpleItemAnimator(), BaseKitK {

    /**
     * Reached from the ItemHolderInfo animateChange below, which passes the old and new left and
     * top. Returning true marks the change as pending.
     */
    override fun animateChange(oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        log("animateChange");
        return true;
    }

    /**
     * Fades a removed item out. removeAnimationEnd puts alpha back to 1 so the view is visible
     * again when it is reused.
     */
    fun setRemoveAnimation(holder: RecyclerView.ViewHolder, animator: ViewPropertyAnimatorCompat)
    {
        animator.alpha(0f);
    }

    fun removeAnimationEnd(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 1f;
    }

    /**
     * Starts an added item fully transparent so that setAddAnimation can fade it in to 1.
     */
    fun addAnimationInit(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f;
    }

    fun setAddAnimation(holder: RecyclerView.ViewHolder, animator: ViewPropertyAnimatorCompat) {
        animator.alpha(1f);
    }

    fun addAnimationCancel(holder: RecyclerView.ViewHolder) {
        ViewCompat.setAlpha(holder.itemView, 1f)
    }

    /**
     * The old and new change holders cross-fade: the old view goes to 0, while the new one,
     * started at 0 by newChangeAnimationInit, goes to 1.
     */
    fun setOldChangeAnimation(holder: RecyclerView.ViewHolder, animator: ViewPropertyAnimatorCompat) {
        animator.alpha(0f);
    }

    fun oldChangeAnimationEnd(holder: RecyclerView.ViewHolder) {
        ViewCompat.setAlpha(holder.itemView, 1f)
    }

    fun newChangeAnimationInit(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f;
    }

    fun setNewChangeAnimation(holder: RecyclerView.ViewHolder, animator: ViewPropertyAnimatorCompat) {
        animator.alpha(1f);
    }

    fun newChangeAnimationEnd(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 1f;
    }

    override fun isRunning(): Boolean {
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        log("animateAdd");
        return true;
    }

    override fun runPendingAnimations() {
        log("runPendingAnimations");
    }

    override fun animateMove(holder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        log("animateMove");
        return true;
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        log("endAnimation");
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        log("animateRemove");
        return true;
    }

    override fun endAnimations() {
        log("endAnimations");
    }

    private fun animateAddImpl(holder: RecyclerView.ViewHolder) {

    }

    /**
     * preLayoutInfo is null when the item had no pre-layout position, hence the safe calls. Super
     * calls animateMove only when preLayoutInfo exists and left or top differ; otherwise it calls
     * animateAdd.
     */
    override fun animateAppearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo?, postLayoutInfo: ItemHolderInfo): Boolean {
        log("animateAppearance   :${preLayoutInfo?.left}, :${preLayoutInfo?.top}, post, :${postLayoutInfo.left}, :${postLayoutInfo.top}")

        return super.animateAppearance(viewHolder, preLayoutInfo, postLayoutInfo)
    }

    /**
     * Super passes preInfo and postInfo left and top to the Int animateChange above. If the new
     * holder is ignored, it uses the pre-layout position for both.
     */
    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        log("animateChange  :${preInfo.left}, :${preInfo.top}, post, :${postInfo.left}, :${postInfo.top}")
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    /**
     * Super calls animateMove when the holder is not removed and its position changed, otherwise
     * animateRemove. A null postLayoutInfo falls back to the view's current left and top.
     */
    override fun animateDisappearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?): Boolean {
        log("animateDisappearance  :${preLayoutInfo.left}, :${preLayoutInfo.top}, post, :${postLayoutInfo?.left}, :${postLayoutInfo?.top}")

        return super.animateDisappearance(viewHolder, preLayoutInfo, postLayoutInfo)

    }

    /**
     * Super calls animateMove if left or top changed. Otherwise it reports the move finished and
     * returns false, so nothing is queued.
     */
    override fun animatePersistence(viewHolder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        log("animatePersistence :${preInfo.left}, :${preInfo.top}, post, :${postInfo.left}, :${postInfo.top}")
        return super.animatePersistence(viewHolder, preInfo, postInfo)
    }
}
