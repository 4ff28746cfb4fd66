package com.lormetor.kostar.https

/**
 * The server's envelope: {"code": Int, "msg": String, "result": T}. Only code == Code.Success
 * keeps its result (see HandleErrorInterceptor).
 */
data class BaseModel<T>(val code: Int, val msg: String?, val result: T?)
