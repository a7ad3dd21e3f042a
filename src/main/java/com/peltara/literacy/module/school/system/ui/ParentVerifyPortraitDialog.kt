/*
 * Asks a random multiplication question and reports through cb whether it was answered. The answer
 * is entered as two digits on a 0-9 keypad grid. The keypad, clear and close handlers share the
 * local digit state set up in onViewCreated. Each exit dismisses the dialog before calling cb, and
 * cb gets true only for a correct answer.
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.ResourceUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.base.extension.setItemDecoration
import com.peltara.literacy.databinding.DialogPortraitParentVerifyBinding
import com.peltara.literacy.network.internal.Utils
import com.peltara.literacy.objects.decoration.SimpleGridDivider

class ParentVerifyPortraitDialog(
    private val dialogUtil: DialogUtil,
    private val cb: (Boolean) -> Unit,
    private val activity: Activity,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {
    override fun onViewCreated(view: View) {
        val binding: DialogPortraitParentVerifyBinding = getBinding(view)
        var chooseLeft = 0
        var chooseRight = 0
        var leftState = false

        // With both factors between 4 and 9 the product runs from 16 to 81, so it has exactly two
        // digits, which the two-tap entry relies on.
        val m1 = Utils.getRandomInt(startNum = 4, endNum = 9)
        val m2 = Utils.getRandomInt(startNum = 4, endNum = 9)
        val question = "$m1 x $m2 ="
        binding.tvQuestion.text = question
        val resu = m1 * m2
        binding.rvKeyBoard.layoutManager =
            GridLayoutManager(activity, 5)
        binding.rvKeyBoard.adapter =
            dialogUtil.KeyBoardAdapter((0..9).toList()) {
                // The first tap is the tens digit, the second one the units digit
                if (leftState) {
                    binding.tvVerifyRight.text = "$it"
                    chooseRight = it
                    // For 7 x 8, tapping 5 then 6 gives 5 * 10 + 6 = 56, which matches resu; a
                    // miss blanks both digits and the next tap starts over as a tens digit.
                    val sum = chooseLeft * 10 + chooseRight
                    if (sum == resu) {
                        dismiss()
                        cb(true)
                    } else {
                        binding.tvVerifyLeft.text = ""
                        binding.tvVerifyRight.text = ""
                    }
                    leftState = false
                } else {
                    binding.tvVerifyLeft.text = "$it"
                    chooseLeft = it
                    leftState = true
                }

            }
        ResourceUtil.getPixel(R.dimen.family_padding_horizontal)
        binding.rvKeyBoard.setItemDecoration(
            SimpleGridDivider(
                spanCount = 5,
                hSpacing = MathUtil.dip2px(18f),
                vSpacing = MathUtil.dip2px(33f)
            )
        )
        binding.ivCloseBtn.setOnClickListener {
            dismiss()
            cb(false)
        }
        binding.ivClear.setOnClickListener {
            binding.tvVerifyLeft.text = ""
            binding.tvVerifyRight.text = ""
            // Only the flag is reset; the old chooseLeft is overwritten by the next tap before it
            // is read.
            leftState = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back counts as a failed check, the same as the close button.
        cb(false)
    }
}
