/*
 * Purposes an SMS verification code can be requested for, each tagged with a numeric type code.
 */
package com.hk.zenrazo

/**
 *    desc内型
 */

enum class SendSmsVcodeType (var code: Int, var text: String?){
    REGISTER(3, "会员注册"),
    PASS(2, "会员找回密码"),
    BIND_PHONE(0, "会员绑定手机号"),
    IS_REGISTER(4, "判断手机号是否被会员注册"),
    NOMAL(5, "普通验证码"),
    LOGIN(1, "会员登录");
}
