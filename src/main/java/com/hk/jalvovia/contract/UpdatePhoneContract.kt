/*
 * Change-phone contract extending SendCodeContract, so one screen both sends the SMS code and
 * binds the new mobile. bindSuc and bindFail report the binding result.
 */
package com.hk.jalvovia.contract

import com.hk.jalvovia.common.HttpResult
import io.reactivex.Observable

interface UpdatePhoneContract {
    interface IView : SendCodeContract.IView {
        fun bindSuc()
        fun bindFail(msg: String?)
    }

    interface IPresenter : SendCodeContract.IPresenter {
        fun bindMemberMobile(p: Map<String, Any>)
    }

    interface IModel : SendCodeContract.IModel {
        fun bindMemberMobile(p: Map<String, Any>): Observable<HttpResult<Any>>
    }
}
