/*
 * Login contract: the presenter and model both take string-only params, and the model returns an
 * Observable of HttpResult<LoginUser>. The view gets either that LoginUser or a failure message,
 * and through IBaseView it also gets the dialog hooks.
 */
package com.hk.jalvovia.contract

import com.hk.jalvovia.common.HttpResult
import com.hk.jalvovia.data.LoginUser
import io.reactivex.Observable
import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract

interface LoginContract {
    interface IView : IBaseView {
        fun loginResult(loginUser: LoginUser)
        fun loginFail(msg: String?)
    }

    interface IPresenter : IPresenterContract {
        fun login(params: Map<String, String>)
    }

    interface IModel : IModelContract {
        fun login(params: Map<String, String>): Observable<HttpResult<LoginUser>>
    }
}
