/*
 * Shows a bottom sheet that opens fully expanded: it supplies a transparent sheet theme, finds the
 * sheet view once the activity is created, and expands the sheet on every start.
 */
package com.peltara.library.uilibs.dialog.bottom

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.UIKit

/**
 * 底部弹窗
 */
abstract class BottomDialog : BottomSheetDialogFragment(), UIKit {

    override fun getTheme(): Int = R.style.TransparentBottomSheetStyle

    //定义BottomSheetBehavior，用来控制Dialog的展现以及消失
    private var mBehavior: BottomSheetBehavior<View>? = null;

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //使用BottomSheetBehavior对dialogFragment中view进行管理必须获取到BottomSheetDialog.mBehavior属性
        dialog?.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.also {
            mBehavior = BottomSheetBehavior.from(it)
        }
    }

    /**
     * Runs after onActivityCreated, so mBehavior has already been looked up; if no sheet view was
     * found it stays null and the state is left unchanged.
     */
    override fun onStart() {
        super.onStart()
        //设置为展开状态
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
