/*
 * Outcomes of a permission request, each with an int and a message.
 */
package com.hk.zenrazo

enum class PerminssionResult constructor(var methond: Int, var text: String) {


    SUC(1, "权限申请成功"),
    FAIL(0, "权限申请失败"),
    NONE(2, "申请code不对");
}
