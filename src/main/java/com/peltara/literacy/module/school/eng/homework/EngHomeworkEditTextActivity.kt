/*
 * Lets the user edit a block of homework text on its own screen and returns the edited text to the
 * caller as an activity result. launch opens the screen with the old text under the "text" extra,
 * and initView fills the field with it. Submit sends the field's contents back under the same key,
 * where the launch callback reads them. A text watcher keeps the input within MAX_SIZE characters
 * and dims the submit label while the field is empty.
 */
package com.peltara.literacy.module.school.eng.homework

import android.content.Intent
import android.graphics.Color
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.databinding.ActivityEngHomeworkEditTextBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.objects.DefaultTextWatcher

class EngHomeworkEditTextActivity : BA<ActivityEngHomeworkEditTextBinding>(R.layout.activity_eng_homework_edit_text) {

    private var inputText: String? = null

    companion object {
        const val MAX_SIZE = 3000

        /**
         * The "text" extra key here must match the key read in initView and written on submit.
         */
        fun launch(a: BaseActivity, oldText: String, cb: (newText: String) -> Unit) {
            PageLauncher.startForResult(
                a,
                EngHomeworkEditTextActivity::class.java,
                "text" to oldText
            ) { result ->
                val newText = result.getStringExtra("text")
                cb(newText!!)
            }
        }
    }

    override fun initView(binding: ActivityEngHomeworkEditTextBinding) {
        inputText = intent.getStringExtra("text")
        if (!inputText.isNullOrEmpty()) {
            binding.etText.setText(inputText)
            // Puts the cursor after the prefilled text; with null or empty input the field stays
            // blank and the submit label keeps its layout color.
            binding.etText.setSelection(inputText!!.length)

            binding.tvSubmit.setTextColor(Color.WHITE)
        }

        binding.tvCancel.setOnClickListener {
            finish()
        }

        binding.tvSubmit.setOnClickListener {
            val text = binding.etText.text.toString()
            // An empty field submits nothing and the screen stays open.
            if (text.isEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("text", text)
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.etText.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.length <= 0) {
                    // Semi-transparent white marks that there is nothing to submit; clicks still
                    // arrive but the empty check ignores them.
                    binding.tvSubmit.setTextColor(Color.parseColor("#99ffffff"))
                } else {
                    // Truncate input that exceeds the limit and keep the cursor at the end
                    if (s.length > MAX_SIZE) {
                        toast(getString(R.string.homework_text_more, MAX_SIZE))
                        // setText fires onTextChanged again with exactly MAX_SIZE characters, so
                        // the cut happens once; pasting 3005 characters keeps the first 3000.
                        binding.etText.setText(s.subSequence(0, MAX_SIZE))
                        binding.etText.setSelection(binding.etText.text.toString().length)
                    }
                    binding.tvSubmit.setTextColor(Color.WHITE)
                }
            }
        })
    }

}
