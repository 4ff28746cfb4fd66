package com.lormetor.kostar.https

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reads the whole response body as text and hands it, with the request URL, to the subclass,
 * which returns the response to pass on (with a new body, since this one is consumed).
 */
abstract class ResponseBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        return intercept(response, request.url.toString(), response.body?.string() ?: "")
    }

    abstract fun intercept(response: Response, url: String, body: String): Response
}
