/*
 * Logs out by clearing the cached login user, then stopping push.
 */
package com.hk.calnovan

import com.hk.jpush.Jpushhelper
import com.hk.calnovan.cache.LoginUserManager

object LogoutHelper {

    fun logout() {
        LoginUserManager.getInstance().cleanUser()
        Jpushhelper.stop()
    }
}
