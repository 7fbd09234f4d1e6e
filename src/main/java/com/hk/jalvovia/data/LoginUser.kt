package com.hk.jalvovia.data

/**
 * 登录用户, saved as JSON by LoginUserManager.
 */
class LoginUser {
    var memberId: String = ""
    var showName: String? = null
    var headImgUrl: String? = null
}
