/*
 * Error kinds, each pairing a numeric code with a message text.
 */
package com.hk.zenrazo

enum class HttpErrorCode constructor(var code: Int, var text: String?) {


    AUTHENTICATION_FAILED(3001, "认证失败"),
    INVALID_PARAMETER(3001, "参数不合法"),
    SYSTEM_BUSY(3001, "系统繁忙"),
    METHOD_NONE(3001, "无此接口");


}
