/*
 * Callback pair for an HTTP exchange: raw response bytes on success, or the exception on failure.
 */
package com.hk.jalvovia.connection

interface HttpCallbackListener {
    // 如何处理服务器返回的数据
    fun onFinish(response: ByteArray)

    fun onError(e: Exception)
}
