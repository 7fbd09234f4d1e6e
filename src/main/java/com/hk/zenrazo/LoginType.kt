/*
 * Login modes: code 1 means phone plus SMS code, and code 0 means username and password.
 */
package com.hk.zenrazo

/**
 *    desc   : 登录类型
 */
public enum class LoginType(var code: Int, var text: String?) {
    MOBILE_LOGIN(1, "手机+验证码登陆"),
    ACCOUNT_LOGIN(0, "用户名+密码登陆");

}
