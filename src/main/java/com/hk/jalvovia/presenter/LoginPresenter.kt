/*
 * Sends login parameters to the model, shows a dialog while the request is pending, and passes the
 * outcome to the view. A not-ok response and an Rx error both end in loginFail with a message.
 */
package com.hk.jalvovia.presenter

import com.hk.jalvovia.common.rx.RxUtils
import com.hk.jalvovia.common.rx.subscribeNet
import com.hk.jalvovia.contract.LoginContract
import com.hk.jalvovia.model.LoginModel
import mvp.ljb.kt.presenter.BaseMvpPresenter
import mvp.ljb.kt.presenter.contextEx

class LoginPresenter : BaseMvpPresenter<LoginContract.IView, LoginContract.IModel>(),
    LoginContract.IPresenter {
    override fun registerModel(): Class<LoginModel> = LoginModel::class.java

    override fun login(params: Map<String, String>) {

        model.login(params)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                onSubscribeEx { mvpView.showDialog() }
                onNextEx { result ->
                    mvpView.hidDialog()
                    if (result.isOk()) {
                        // An ok response with null data calls neither loginResult nor loginFail,
                        // so the view only sees the dialog close.
                        result.data?.let { mvpView.loginResult(it) }
                    } else {
                        mvpView.loginFail(result.text)
                    }
                }
                onErrorEx {
                    mvpView.hidDialog()
                    mvpView.loginFail(it.message)
                }
            }

    }
}
