package com.lormetor.kostar.https

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import retrofit2.Response

/**
 * Runs requestResource once the LiveData becomes active and emits one Resource: success when the
 * envelope's code is Code.Success, otherwise an error carrying the server's code and msg. A failed
 * call (HTTP error or exception) becomes an error with Code.Fail.
 */
abstract class NetResource<T> {

    abstract suspend fun requestResource(api: IService): Response<BaseModel<T>>

    val data: LiveData<Resource<T>> = liveData {
        try {
            val response = requestResource(ApiService.getService())
            val body = response.body()
            if (body?.code == Code.Success) {
                emit(Resource.success(body.result, null))
            } else {
                emit(Resource.error(body?.msg ?: response.message(), body?.code ?: Code.Fail))
            }
        } catch (e: Exception) {
            emit(Resource.error(e.message ?: e.toString(), Code.Fail))
        }
    }
}
