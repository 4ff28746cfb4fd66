/*
 * Sends each OkHttp logging line to the Logger library's debug output under the tag "OkHttp--->".
 */
package com.lormetor.kostar.https

import okhttp3.logging.HttpLoggingInterceptor

class Logger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        com.orhanobut.logger.Logger.t("OkHttp--->").d(message)
    }
}
