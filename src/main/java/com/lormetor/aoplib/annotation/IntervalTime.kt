/*
 * Sets a function's debounce window in milliseconds for the click aspect, defaulting to 2000.
 */
package com.lormetor.aoplib.annotation

@Target(AnnotationTarget.FUNCTION)  // 方法上执行
@Retention(AnnotationRetention.RUNTIME)  // 运行
annotation class IntervalTime(val time : Long = 2000L)
