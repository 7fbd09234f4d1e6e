package com.hk.jalvovia.common

/**
 * Every reply of the backend: code 0 is success, with the result in data; otherwise text says why.
 */
class HttpResult<T> {
    var code: Int = 0
    var text: String? = null
    var data: T? = null

    fun isOk(): Boolean = code == 0
}
