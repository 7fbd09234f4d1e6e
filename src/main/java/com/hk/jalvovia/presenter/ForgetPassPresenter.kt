/*
 * Submits a password-reset request with the given param map and reports success or failure to the
 * view. A dialog is shown on subscribe and hidden on every outcome. The class extends
 * SendSmsPresenter, so it also inherits that base's members.
 */
package com.hk.jalvovia.presenter

import com.hk.jalvovia.common.rx.RxUtils
import com.hk.jalvovia.common.rx.subscribeNet
import com.hk.jalvovia.contract.ForgetPassContract
import com.hk.jalvovia.model.ForgetPassModel
import mvp.ljb.kt.presenter.contextEx

class ForgetPassPresenter :
    SendSmsPresenter<ForgetPassContract.IView, ForgetPassContract.IModel>(),
    ForgetPassContract.IPresenter {

    override fun forgetPass(param: Map<String, Any>) {
        model.forgetPass(param)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                onSubscribeEx { mvpView.showDialog() }
                onNextEx { result ->
                    mvpView.hidDialog()
                    if (result.isOk()) {
                        mvpView.forgetSuc()
                    } else {
                        mvpView.forgetFail(result.text)
                    }
                }
                onErrorEx {
                    // onNextEx does not run when the stream errors, so the dialog is hidden again
                    // here.
                    mvpView.hidDialog()
                    mvpView.forgetFail(it.message)
                }
            }
    }

    override fun registerModel(): Class<ForgetPassModel> {
        return ForgetPassModel::class.java
    }
}
