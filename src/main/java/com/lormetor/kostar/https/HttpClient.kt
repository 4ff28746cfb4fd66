/*
 * Holds one lazily built Retrofit, shared by every service made through createService, on an
 * OkHttpClient with 30-second timeouts and four interceptors.
 */
package com.lormetor.kostar.https

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpClient {

    private const val TEST = "https://dev.app-service.example/api/"
    private const val BASE_URL ="http://192.168.2.183:9001/api/"
    private const val ONLINE = "https://api.app-service.example/api/"

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient()
    }

    private val retrofit: Retrofit by lazy {
        // Read once, when the first service is created, so later changes to the kostar.base.url
        // property are ignored; without it, ONLINE is used.
        Retrofit.Builder()
            .baseUrl(System.getProperty("kostar.base.url") ?: ONLINE)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(
                okHttpClient
                    .newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(ResponseInterceptor())
                    .addInterceptor(ParamsIpt())
                    .addInterceptor(HandleErrorInterceptor()) //处理code失败但是data不为空问题
                    .addInterceptor(HttpLoggingInterceptor(Logger()).apply {
                        // Responses pass back through interceptors in reverse order, so this logs
                        // bodies before HandleErrorInterceptor rewrites them.
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                    .build()
            ).build()
    }

    fun <T> createService(tClass: Class<T>) = retrofit.create(tClass)
}
