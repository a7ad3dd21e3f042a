/*
 * Defines named pointcuts with no advice of its own. The A and B pointcuts match every method
 * execution under the app package, and the others match onResume of BasicActivity.
 */
package com.peltara.literacy.aspectj;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class StatisticalTimeAspect {

    private static final String TAG = "StatisticalTimeAspect";
    /**
     * 切入点
     */
    @Pointcut("execution(* com.peltara.literacy..*(..))")
    public void methodClickA() {

    }

    /**
     * 切入点
     */
    @Pointcut("execution(* com.peltara.literacy..*(..))")
    public void methodClickB() {

    }

    /**
     * The + suffix matches onResume in BasicActivity and in every subclass. The next pointcut,
     * without +, matches only BasicActivity's own onResume.
     */
    @Pointcut("execution(* com.peltara.literacy.base.BasicActivity+.onResume(..))")
    public void methoodAround(){

    }

    @Pointcut("execution(* com.peltara.literacy.base.BasicActivity.onResume(..))")
    public void methoodAround1(){

    }

    @Pointcut("execution(* com.peltara.literacy.base.BasicActivity+.onResume(..))")
    public void methoodAfterRunning(){

    }


}
