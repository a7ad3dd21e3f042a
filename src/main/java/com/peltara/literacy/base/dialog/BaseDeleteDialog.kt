/*
 * A bottom sheet for checking several items of one type and deleting them at once. setList stores
 * the items as JSON in the fragment arguments, and onCreate parses them back into source using the
 * element class from clazz. onViewCreated lets the subclass attach an adapter, then switches the
 * recycler into checkbox mode. Every check change recounts the selection to enable or grey out the
 * delete control, and pressing it hands the checked items to startDelete before dismissing.
 */
package com.peltara.literacy.base.dialog

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.setLayoutLinear
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.library.uilibs.dialog.bottom.BottomDialog
import com.peltara.literacy.R
import com.peltara.literacy.base.extension.OnRecyclerItemClickListener
import com.peltara.literacy.base.extension.setCheckboxMode
import com.peltara.literacy.databinding.DialogBatchDeleteBinding
import com.peltara.literacy.global.Enums
import com.peltara.literacy.objects.decoration.CheckboxDecoration
import java.lang.reflect.ParameterizedType
import java.util.Collections

/**
 * 批量删除底部弹层
 */
abstract class BaseDeleteDialog<T> : BottomDialog(), OnRecyclerItemClickListener {

    /**
     * Stays empty unless onCreate parses a stored list.
     */
    private var source: List<T> = Collections.emptyList()

    private var mBinding: DialogBatchDeleteBinding? = null

    /**
     * Must run before onCreate, which reads this key back; any existing arguments are kept and
     * only the list entry is written.
     */
    fun setList(list: List<T>){
        arguments = (arguments ?: Bundle()).also {
            it.putString("delete_list", GsonHelper.toJson(list))
        }
    }

    /**
     * Reads T from the direct superclass declaration, so it works only for a subclass declared as
     * BaseDeleteDialog<SomeClass>; other subclasses must override it.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun clazz(): Class<T> {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return type as Class<T>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If parsing yields null, source keeps its previous value.
        GsonHelper.parseList(arguments?.getString("delete_list"), clazz())?.let {
            source = it
        }
    }

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_batch_delete, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mBinding?.let {

            it.recycler.setLayoutLinear(activity)

            setAdapter(it.recycler, source)

            // Nothing is checked yet, so delete starts disabled.
            it.vDelete.isEnabled = false

            val checkbox = it.recycler.setCheckboxMode(object : CheckboxDecoration.OnCheckedChangeListener {
                override fun onCheckedChanged(tag: Int, newChecked: Boolean, state: Pair<Boolean, SparseBooleanArray>) {

                    val count = CheckboxDecoration.getCheckedSize(source.size, state)
                    // Any checked item enables deletion; a count of zero restores the grey,
                    // disabled look.
                    if(count > 0){

                        it.ivDelete.setImageResource(R.drawable.delete_v2_8_green)
                        it.tvDelete.setTextColor(Enums.text_green)
                        it.vDelete.isEnabled = true

                    }else{

                        it.ivDelete.setImageResource(R.drawable.delete_v2_8_gray)
                        it.tvDelete.setTextColor(Enums.text_hint)
                        it.vDelete.isEnabled = false

                    }

                }
            }, false, this)

            checkbox.bindViews(it.vChooseAll, it.ivChooseAll)

            it.btnFinish.setOnClickListener {
                dismiss()
            }

            it.vDelete.setOnClickListener{
                // The selection is read from the decoration at click time, and dismiss follows so
                // the sheet closes once the items are handed off.
                startDelete(CheckboxDecoration.getCheckedList(source, checkbox.getState()))
                dismiss()
            }

        }

    }

    /**
     * Positions outside source return false; otherwise the click goes to intercept, which returns
     * false unless a subclass overrides it.
     */
    override fun onItemClick(view: View, position: Int, parent: RecyclerView): Boolean {
        return source.getOrNull(position)?.let { intercept(it, position) } ?: false
    }

    abstract fun setAdapter(recyclerView: RecyclerView, list: List<T>)

    abstract fun startDelete(source: List<T>)

    open fun intercept(bean: T, position: Int): Boolean = false

}
