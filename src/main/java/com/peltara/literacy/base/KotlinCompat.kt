/*
 * Lets Kotlin call GreenDao's Property.in, a reserved word, as javaIn with varargs or an infix
 * collection.
 */
package com.peltara.literacy.base

import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.WhereCondition

/**
 * 对 GreenDao Property.in 方法的封装
 */
fun Property.javaIn(vararg inValues: Any): WhereCondition = `in`(*inValues)
infix fun Property.javaIn(inValues: Collection<*>): WhereCondition = `in`(inValues)
