/*
 * Wraps every method annotated with SingleClick and runs it only when XClickUtil finds that the
 * call is not a repeat click on the same view within the annotation's interval. Calls with no View
 * argument are dropped rather than run.
 */
package com.peltara.literacy.aspectj;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class SingleClickAspect {

    private static final String TAG = "SingleClickAspect";
    /**
     * 切入点
     */
    @Pointcut("execution(@com.peltara.literacy.aspectj.SingleClick * *(..))")
    public void methodClick() {
    }

    @Around("methodClick()")
    public void around(ProceedingJoinPoint joinPoint) throws Throwable {
        Log.i(TAG, "around");
        View view = null;
        // Only the first View argument is used, as in onClick(View v).
        for (Object object : joinPoint.getArgs()) {
            if (object instanceof View) {
                view = (View) object;
                break;
            }
        }
        // Returns without proceed, so an annotated method that takes no View never runs its body.
        if (view == null) {
            return;
        }
        //获取方法的签名

        MethodSignature ms = (MethodSignature) joinPoint.getSignature();
        //通过签名获取被执行的方法
        Method method = ms.getMethod();
        //拿到方法中注解
        boolean annotationPresent = method.isAnnotationPresent(SingleClick.class);
        if (!annotationPresent){
            return;
        }
        SingleClick annotation = method.getAnnotation(SingleClick.class);
        long value = annotation.value();
        //判断是否双击或多次点击
        boolean isFastDoubleClick = XClickUtil.isFastDoubleClick(view,value);
        // A repeat click is swallowed silently. Otherwise the method proceeds with its original
        // arguments.
        if (!isFastDoubleClick) {
            joinPoint.proceed();
        }
    }


}
