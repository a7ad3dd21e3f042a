/*
 * Queues home-screen popups and shows one at a time, lowest priority number first. add puts a
 * popup in the queue, and a forced popup empties the queue and hides the current one. show then
 * takes the head of the queue and calls showPopup, moving on to the next popup when that returns
 * false. The shared showing and current fields block more shows until next is called with the
 * current popup, which Popup.onHidePopup does by default.
 */
package com.peltara.literacy.module.home

import com.peltara.literacy.base.BaseKitK

object HomePopupManager : BaseKitK {
    /**
     * While true, show returns at once, so only one popup is on screen at a time.
     */
    private var showing = false
    private var current: Popup? = null

    /**
     * 便于实现上的处理，树越小，说明优先级越高
     */
    const val PRIORITY_REGISTER = 2
    const val PRIORITY_SHARE_DOWNLOAD_REWARD = 3
    const val PRIORITY_CHANNEL = 4
    const val PRIORITY_UPDATE = 6
    const val PRIORITY_REMIND = 8
    /**
     * This works out to 2, the same as PRIORITY_REGISTER, so those popups tie and keep the order
     * they were added in.
     */
    const val PRIORITY_HIGH = 2 * 1
    const val PRIORITY_MEDIUM = 2 * 5
    const val PRIORITY_LOW = 2 * 10

    private var list: ArrayList<Popup>? = null

    fun onCreate() {
        showing = false
        current = null
    }

    fun add(popup: Popup) {
        if (list == null) {
            list = arrayListOf()
        }

        // A forced popup drops all queued popups, hides the one on screen and resets the state, so
        // show displays it straight away.
        if (popup.force()) {
            list!!.clear()
            current?.hidePopup()
            showing = false
            current = null
            list!!.add(0, popup)
        } else {
            list!!.add(popup)
            // This sorts by ascending number, so a priority of 2 comes before 8.
            list!!.sortWith { o1, o2 -> o1.priority() - o2.priority() }
        }
        show()
    }

    /**
     * Only queued popups are checked; the one on screen was already taken out of the list by show.
     */
    fun contain(clazz: Class<*>): Boolean {
        var index = -1
        list?.let {
            for (popup in it) {
                if (clazz.isAssignableFrom(popup.javaClass)) {
                    index = it.indexOf(popup)
                    break
                }
            }
        }
        return index >= 0
    }

    fun removeAll(clazz: Class<*>) {
        list?.removeAll {
            clazz.isAssignableFrom(it.javaClass)
        }
    }

    fun next(popup: Popup) {
        // A call for a popup other than the current one leaves the state as it is. The show call
        // then returns early while something is still showing.
        if (current == null || popup == current) {
            showing = false
            current = null
        }
        show()
    }

    fun clear() {
        list?.clear()
        showing = false
        current = null
    }

    private fun show() {
        if (showing) {
            return
        }
        list?.let {
            if (it.isEmpty()) {
                return
            }

            // The popup is taken out before it is shown, so it cannot be shown twice.
            val popup = it.removeAt(0)
            if (popup.showPopup()) {
                current = popup
                showing = true
            } else {
                // The recursion keeps going until a popup shows or the queue is empty, so it runs
                // at most once per queued popup.
                show()
            }
        }
    }

    interface Popup {
        fun priority(): Int

        fun onHidePopup() {
            next(this)
        }

        /**
         * 返回true时清空队列并关闭当前弹窗，优先显示
         */
        fun force(): Boolean {
            return false
        }

        fun showPopup(): Boolean

        fun hidePopup(): Boolean
    }
}
