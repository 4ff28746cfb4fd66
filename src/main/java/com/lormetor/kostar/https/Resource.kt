/*
 * Carries an API result as status, code, optional data, message and extras. The success factory
 * fixes the code to Code.Success and leaves the message null, while error takes both the message
 * and the code from the caller.
 */
package com.lormetor.kostar.https

data class Resource<T>(val status: Status, val code: Int, val data: T?, val msg: String?, val extras: String?) {

    companion object {
        fun <T> success(data: T?, extras: String?): Resource<T> {
            return Resource(Status.SUCCESS, Code.Success, data, null, extras)
        }

        fun <T> error(msg: String, code: Int, data: T? = null, extras: String? = null): Resource<T> {
            return Resource(Status.ERROR, code, data, msg, extras)
        }
    }
}
