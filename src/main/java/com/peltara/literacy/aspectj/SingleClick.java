/*
 * Marks a method or constructor whose repeated calls are dropped when they come too soon; value is
 * the interval in milliseconds.
 */
package com.peltara.literacy.aspectj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    //默认2000毫秒
    long value() default 2000;
}
