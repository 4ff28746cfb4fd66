package com.lormetor.kostar.https

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes the response on unchanged; error codes are handled by HandleErrorInterceptor and the
 * callers.
 */
class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
