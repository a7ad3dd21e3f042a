/*
 * Extends the bottom-sheet dialog by inflating its content from a layout resource through data
 * binding, and exposes the generated binding to subclasses.
 */
package com.peltara.library.uilibs.dialog.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 带binding的BottomDialog
 */
abstract class BottomBindingDialog<T : ViewDataBinding>(@LayoutRes private val resId: Int) : BottomDialog() {
    /**
     * Assigned only in onCreateView, so reading it before that throws.
     */
    protected lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, resId, container, false) as T
        return binding.root
    }
}
