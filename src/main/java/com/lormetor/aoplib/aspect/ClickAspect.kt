package com.lormetor.aoplib.aspect

import android.os.SystemClock
import android.util.Log
import android.view.View
import com.lormetor.aoplib.annotation.Except
import com.lormetor.aoplib.annotation.IntervalTime
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Before
import org.aspectj.lang.annotation.Pointcut
import org.aspectj.lang.reflect.MethodSignature

//这是切面类
@Aspect
class ClickAspect {

    private var clickTime : Long = 2000L
    /**
     * View tag key under which each view keeps the elapsedRealtime of its last accepted click.
     */
    private val TAG_SINGLE_CLICK = -1000001


    /**
     * Before 表示在任何方法执行前，都会现执行Before中的代码， value = 写切点表达式
     * 规则⚠️ execution(* android.view.View.OnClickListener.onClick(..)) 前面* = 任意返回值 )前面的..表示任意参数
     */

    @Before("execution(* android.view.View.OnClickListener.onClick(..))")
    fun lifecycleMethod(joinPoint: JoinPoint) {
        // Only logs the class and method of each onClick; it never blocks the call.
        val signature = joinPoint.signature as MethodSignature
        val className = signature.declaringType.simpleName
        val methodName = signature.name
        Log.d("lifecycleMethod", "className--->$className--->methodName--->$methodName")



    }


    /**
     防抖方法
     1.@Pointcut方法专门用来写不同的切点
     2.@Around  先执行 切点 方法，然后做事情繁琐
     3.替换之前的切点 cutFilterClick 点击代码，既可以防抖点击，又不耦合业务
     4.没有用@Before 缺点就是 无法获取View对象
     */

    // 组合 切面
    @Around("cutFilterClick() || cutNewFilterClickXML()")
    fun filterClick(joinPoint: ProceedingJoinPoint){

        try {
            val signature = joinPoint.signature
            if (signature is MethodSignature) {
                val method = signature.method
                // Except skips every later step, so the method always runs.
                if (method != null && method.isAnnotationPresent(Except::class.java)) {
                    joinPoint.proceed()
                    return
                }

                if (method != null && method.isAnnotationPresent(IntervalTime::class.java)){
                    val annotation = method.getAnnotation(IntervalTime::class.java)
                    clickTime = annotation.time
                } else {
                    clickTime = 2000L
                }

            }


            // Only the first argument is checked; with no View there is nowhere to keep a
            // timestamp, so the call runs.
            val view = getViewFromArgs(joinPoint.args)
            if (view == null) {
                //执行原方法
                joinPoint.proceed()
                return
            }

            val lastTimeTag = view.getTag(TAG_SINGLE_CLICK)


            // First click on this view: record the time and let it through.
            if (lastTimeTag == null) {
                //没有记录过 直接记录 + 执行原方法
                view.setTag(TAG_SINGLE_CLICK, SystemClock.elapsedRealtime())
                joinPoint.proceed()
                return
            }
            // 点击记录的时间
            val lastTime = lastTimeTag as Long

            //看看时间是否有效
            // A click inside the window falls through: proceed is never called and the stored time
            // is kept, so the window counts from the last accepted click. With 2000 ms, clicks at
            // 0, 1500 and 2100 run only at 0 and 2100.
            if (todoClick(lastTime)) {
                //时间有效
                view.setTag(TAG_SINGLE_CLICK, SystemClock.elapsedRealtime())
                joinPoint.proceed()
                return
            }

        }catch (e : Exception) {
            // A failing check, such as a tag that is not a Long, ends here and the click still
            // runs.
            joinPoint.proceed()
        }



    }


    private fun getViewFromArgs(args: Array<Any>?): View? {
        return if (args != null && args.isNotEmpty()) {
            val arg = args[0]
            if (arg is View) {
                arg
            } else null
        } else null

    }

    /**
     * 限制 clickTime 内只能 点击一次
     * @param lastTime
     * @return
     */
    private fun todoClick(lastTime: Long): Boolean {
        // A gap exactly equal to clickTime is allowed. elapsedRealtime does not jump when the wall
        // clock is changed.
        return  SystemClock.elapsedRealtime() - lastTime >= clickTime
    }

    // 2秒点击一次
    @Pointcut("execution(* android.view.View.OnClickListener.onClick(..))")
    fun cutFilterClick(){

    }

    // 2秒点击一次
    @Pointcut("execution(* androidx.appcompat.app.AppCompatViewInflater.DeclaredOnClickListener.onClick(..))")
    fun cutFilterClickXML(){

    }


    /**
     * Matches any method annotated with SingleClick, whatever its class or arguments.
     */
    @Pointcut("execution(@com.lormetor.aoplib.annotation.SingleClick * *(..))")
    fun cutNewFilterClickXML(){

    }

    // Stands in for the aspectOf() the AspectJ weaver adds: one shared instance for every listener.
    companion object {
        private val instance = ClickAspect()
        @JvmStatic
        fun aspectOf(): ClickAspect = instance
    }

}
