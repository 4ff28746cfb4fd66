/*
 * Builds an IService from HttpClient's shared Retrofit on each call.
 */
package com.lormetor.kostar.https

object ApiService {
    fun getService(): IService {
        return HttpClient.createService(IService::class.java)
    }
}
