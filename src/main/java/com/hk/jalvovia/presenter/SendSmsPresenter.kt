/*
 * Sends an SMS verification code for a mobile number through the model and reports the outcome to
 * the view, showing a progress dialog while the request runs.
 */
package com.hk.jalvovia.presenter

import com.hk.zenrazo.SendSmsVcodeType
import com.hk.jalvovia.common.rx.RxUtils
import com.hk.jalvovia.common.rx.subscribeNet
import com.hk.jalvovia.contract.SendCodeContract
import mvp.ljb.kt.presenter.BaseMvpPresenter
import mvp.ljb.kt.presenter.contextEx

/**
 * Abstract and without registerModel, so a subclass such as UpdatePhonePresenter names the model
 * class that answers send.
 */
abstract class SendSmsPresenter<V : SendCodeContract.IView, M : SendCodeContract.IModel> : BaseMvpPresenter<V, M>(), SendCodeContract.IPresenter {

    override fun send(mobile: String, type: SendSmsVcodeType) {
        model.send(mobile, type)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                onSubscribeEx { mvpView.showDialog() }
                onNextEx {
                    mvpView.hidDialog()
                    if (it.isOk()) {
                        mvpView.sendSuc()
                    } else {
                        mvpView.sendFail(it.text)
                    }
                }
                // Errors also hide the dialog and pass the throwable's message, which can be null,
                // to sendFail.
                onErrorEx { mvpView.hidDialog(); mvpView.sendFail(it.message) }
            }
    }

}
