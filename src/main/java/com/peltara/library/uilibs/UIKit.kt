/*
 * Mixin with default helpers for view visibility and click listeners; every helper skips null
 * views.
 */
package com.peltara.library.uilibs

import android.view.View

interface UIKit {

    /**
     * INVISIBLE keeps the view's layout space, unlike hideView, which uses GONE.
     */
    fun dismissView(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }


    fun hideViews(vararg views: View?){
        if (views.isEmpty()) {
            return
        }
        for (view in views) {
            hideView(view)
        }
    }
    fun showViews(vararg views: View?){
        if (views.isEmpty()) {
            return
        }
        for (view in views) {
            showView(view)
        }


    }

    fun setListeners(listener: View.OnClickListener?, vararg views: View?) {
        if (views.isEmpty()) {
            return
        }
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    fun setListeners(vararg views: View?) {
        // Registers only when the implementing class is itself a click listener; otherwise the
        // call does nothing.
        if (this is View.OnClickListener) {
            setListeners(this, *views)
        }
    }

    fun setVisibility(show:Boolean,vararg views:View?,showListener:(() -> Unit)? = null){
        if(show){
            showViews(*views)
        }else{
            hideViews(*views)
        }
        // The callback runs only after showing, never after hiding.
        if(show&&null!=showListener){
            showListener.invoke()
        }
    }



}
