/*
 * Marks any function for the click aspect's debounce, which applies only when its first argument
 * is a View.
 */
package com.lormetor.aoplib.annotation

@Target(AnnotationTarget.FUNCTION)  // 方法上执行
@Retention(AnnotationRetention.RUNTIME)  // 运行
annotation class SingleClick()
