/*
 * Submits a password-update parameter map through UpdatePassModel and turns the response into
 * updateSuc or updateFail on the view. The request gets RxUtils lifecycle binding and IO-to-main
 * scheduling, and a dialog is shown on subscribe and hidden when a response or error arrives.
 */
package com.hk.jalvovia.presenter

import com.hk.jalvovia.common.rx.RxUtils
import com.hk.jalvovia.common.rx.subscribeNet
import com.hk.jalvovia.contract.UpdatePassContract
import com.hk.jalvovia.model.UpdatePassModel
import mvp.ljb.kt.presenter.BaseMvpPresenter
import mvp.ljb.kt.presenter.contextEx

class UpdatePassPresenter : BaseMvpPresenter<UpdatePassContract.IView, UpdatePassContract.IModel>(), UpdatePassContract.IPresenter {

    override fun updatePass(p: Map<String, Any>) {
        model.updatePass(p)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                onSubscribeEx { mvpView.showDialog() }
                onNextEx {
                    mvpView.hidDialog()
                    if (it.isOk()) {
                        mvpView.updateSuc()
                    } else {
                        // A response that is not OK reports its own text rather than an error
                        // message.
                        mvpView.updateFail(it.text)
                    }
                }
                onErrorEx { mvpView.hidDialog(); mvpView.updateFail(it.message) }
            }
    }

    /**
     * Tells the base presenter which model class backs model.
     */
    override fun registerModel() = UpdatePassModel::class.java

}
