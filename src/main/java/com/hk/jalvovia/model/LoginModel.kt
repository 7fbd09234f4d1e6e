/*
 * Login model that forwards string-only params to ApiService.apiLogin and returns its Observable
 * of HttpResult<LoginUser>.
 */
package com.hk.jalvovia.model

import com.hk.jalvovia.common.ApiService
import com.hk.jalvovia.common.HttpResult
import com.hk.jalvovia.contract.LoginContract
import com.hk.jalvovia.data.LoginUser
import io.reactivex.Observable
import mvp.ljb.kt.model.BaseModel
import net.garrilor.kt.client.HttpFactory

class LoginModel : BaseModel(), LoginContract.IModel {

    /**
     * No params are added or checked here, so callers must supply every field the login call
     * needs.
     */
    override fun login(params: Map<String, String>): Observable<HttpResult<LoginUser>> {
        return HttpFactory.getProtocol(ApiService::class.java).apiLogin(params)
    }
}
