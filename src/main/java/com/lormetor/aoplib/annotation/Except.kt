/*
 * Marks a function whose clicks the click aspect lets through without debouncing.
 */
package com.lormetor.aoplib.annotation

@Target(AnnotationTarget.FUNCTION)  // 方法上执行
@Retention(AnnotationRetention.RUNTIME)  // 运行
annotation class Except ()
