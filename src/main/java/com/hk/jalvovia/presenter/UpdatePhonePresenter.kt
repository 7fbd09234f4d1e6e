/*
 * Binds a member's mobile number through UpdatePhoneModel, and inherits send from SendSmsPresenter
 * for SMS codes, both following the same dialog and success-or-fail reporting to the view.
 */
package com.hk.jalvovia.presenter

import com.hk.jalvovia.common.rx.RxUtils
import com.hk.jalvovia.common.rx.subscribeNet
import com.hk.jalvovia.contract.UpdatePhoneContract
import com.hk.jalvovia.model.UpdatePhoneModel
import mvp.ljb.kt.presenter.contextEx

class UpdatePhonePresenter : SendSmsPresenter<UpdatePhoneContract.IView, UpdatePhoneContract.IModel>(), UpdatePhoneContract.IPresenter {

    /**
     * param is passed on unchanged; a non-OK response reports its text through bindFail, and a
     * failed request reports its error message.
     */
    override fun bindMemberMobile(param: Map<String, Any>) {
        model.bindMemberMobile(param)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                onSubscribeEx { mvpView.showDialog() }
                onNextEx {
                    mvpView.hidDialog()
                    if (it.isOk()) {
                        mvpView.bindSuc()
                    } else {
                        mvpView.bindFail(it.text)
                    }
                }
                onErrorEx { mvpView.hidDialog(); mvpView.bindFail(it.message) }
            }
    }

    /**
     * Supplies the model class behind both bindMemberMobile and the inherited send, so
     * UpdatePhoneModel has to answer both calls.
     */
    override fun registerModel() = UpdatePhoneModel::class.java

}
