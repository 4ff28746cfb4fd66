/*
 * Outcome of a request that observers switch on: data or error.
 */
package com.lormetor.kostar.https

enum class Status {
    SUCCESS,
    ERROR
}
