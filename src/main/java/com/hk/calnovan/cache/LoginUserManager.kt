/*
 * Keeps the logged-in user in memory and as Gson JSON under the "login_user" preference key. Reads
 * fill the memory copy lazily from preferences. Clearing writes an empty string, which reads treat
 * as no user.
 */
package com.hk.calnovan.cache

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.hk.jalvovia.data.LoginUser

class LoginUserManager {

    private var cLoginUser: LoginUser? = null

    companion object {
        @Volatile
        private var instance: LoginUserManager? = null

        fun getInstance(): LoginUserManager {
            // Double-checked locking on the volatile instance yields one manager across threads.
            return instance ?: synchronized(this) {
                instance ?: LoginUserManager().also { instance = it }
            }
        }
    }

    fun saveLoginUser(user: LoginUser) {
        cLoginUser = user
        val json = Gson().toJson(user)
        SPUtils.getInstance().put("login_user", json)
    }

    fun getLoginUser(): LoginUser? {
        if (cLoginUser != null) {
            return cLoginUser
        }
        val json = SPUtils.getInstance().getString("login_user", "")
        // An empty string means nothing was stored or the user was cleared, so null is returned.
        if (json.isNotEmpty()) {
            cLoginUser = Gson().fromJson(json, LoginUser::class.java)
        }
        return cLoginUser
    }

    fun getLoginJson(): String {
        return SPUtils.getInstance().getString("login_user", "")
    }

    fun cleanUser() {
        this.cLoginUser = null
        SPUtils.getInstance().put("login_user", "")
    }

    fun isLogined(): Boolean {
        return getLoginUser() != null
    }
}
