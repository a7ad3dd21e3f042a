/*
 * Rebuilds the fragment from its class name, turns the HashMap extra back into a Bundle of
 * arguments, and adds the fragment only when the container is empty.
 */
package com.peltara.literacy.executor.internal

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import java.io.Serializable

/**
 * Shows one fragment, named by class in the intent, with the given arguments
 * (PageLauncher.toFragment).
 */
class FragmentHostActivity : BaseActivity(R.layout.fragment_container) {

    override fun initView() {
        // Without a class name, the activity finishes without showing anything.
        val className = intent.getStringExtra(KEY_CLASS) ?: return finish()
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        @Suppress("UNCHECKED_CAST")
        val args = intent.getSerializableExtra(KEY_ARGS) as? HashMap<String, Serializable?>
        if (args != null) {
            fragment.arguments = Bundle().apply { args.forEach { (k, v) -> putSerializable(k, v) } }
        }
        // After recreation the restored fragment already fills the container, so the instance
        // created above is not added.
        if (supportFragmentManager.findFragmentById(R.id.ivyFragmentContainer) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.ivyFragmentContainer, fragment).commit()
        }
    }

    companion object {
        const val KEY_CLASS = "fragment_class"
        const val KEY_ARGS = "fragment_args"
    }
}
