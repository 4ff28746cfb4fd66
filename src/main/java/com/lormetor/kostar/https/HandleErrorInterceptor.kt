/*
 * Rewrites each JSON reply whose int code is not Code.Success so that it loses its result field;
 * for example, {"code":0,"result":{...}} becomes {"code":0}.
 */
package com.lormetor.kostar.https

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

/**
 * 处理响应code值不等于1且数据不为空的bug
 */
class HandleErrorInterceptor : ResponseBodyInterceptor() {
    override fun intercept(response: Response, url: String, body: String): Response {
        var json: JSONObject? = null
        try {
            json = JSONObject(body)
            val code = json.getInt("code");
            if (code != Code.Success) {
                json.put("result", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the body does not parse, json stays null and the original text is passed on; if only
        // reading code fails, the parsed JSON is passed on re-serialized.
        return response.newBuilder()
            .body(
                (json?.toString() ?: body).toResponseBody(
                    response.body?.contentType()
                )
            ).build()
    }
}
