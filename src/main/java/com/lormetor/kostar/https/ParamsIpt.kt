package com.lormetor.kostar.https

import com.lormetor.kostar.utils.GoKV
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored login token (GoKV "token", empty before login) in the header "token", and the
 * team chosen in ChooseTeamActivity (GoKV "groupCode") in the header "groupCode".
 */
class ParamsIpt : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("token", GoKV.getString("token"))
                .header("groupCode", GoKV.getString("groupCode"))
                .build()
        )
    }
}
