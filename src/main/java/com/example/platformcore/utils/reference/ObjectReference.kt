/*
 * Holds a value either strongly or weakly. get prefers the strong value and otherwise returns the
 * weak target, which turns null once that object has been garbage collected.
 */
package com.example.platformcore.utils.reference

import java.lang.ref.WeakReference

/**
 * 弱引用：当任何强引用指向弱引用对象时，这个时候是不会收回弱引用的对象的，只有在当前没有任何强引用指向弱引用的对象的时候，
 *        弱引用的对象才会被回收，弱引用的适合场所就是引用对象的内存回收不影响程序的运行。
 * 通过 ObjectReference 能够将弱引用和强引用分开，当外部已经有一个指向该对象的强引用，内部的弱引用就可以不管，否则将强引用指向该对象
 * */
class ObjectReference<T>(
    private var strong: T? = null,
    weak: T? = null
) {

    private var weak: WeakReference<T>? = null

    init {
        if (weak != null) {
            this.weak = WeakReference(weak)
        }
    }



    fun get(): T? = strong ?: weak?.get()
}
