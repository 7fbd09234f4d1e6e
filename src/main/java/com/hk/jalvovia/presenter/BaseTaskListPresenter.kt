/*
 * Fetches a task list through the model and reports it to the view, passing the caller's isNew
 * flag through unchanged. The request goes through two RxUtils transformers, then subscribeNet
 * routes each result or error to the view.
 */
package com.hk.jalvovia.presenter

import com.hk.jalvovia.common.rx.RxUtils
import com.hk.jalvovia.common.rx.subscribeNet
import com.hk.jalvovia.contract.BaseTaskListContract
import com.hk.jalvovia.model.BaseTaskListModel
import mvp.ljb.kt.presenter.BaseMvpPresenter
import mvp.ljb.kt.presenter.contextEx

class BaseTaskListPresenter :
    BaseMvpPresenter<BaseTaskListContract.IView, BaseTaskListContract.IModel>(),
    BaseTaskListContract.IPresenter {

    override fun getWomTaskList(params: Map<String, Any>, isNew: Boolean) {
        model.getWomTaskList(params)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                // No loading dialog is shown here, unlike the login and password-reset presenters.
                onSubscribeEx { }
                onNextEx { result ->
                    if (result.isOk()) {
                        // result.data is passed as is, without a null check.
                        mvpView.getWomTaskListSuc(result.data, isNew)
                    } else {
                        mvpView.onFail(result.text)
                    }
                }
                onErrorEx {
                    mvpView.onFail(it.message)
                }
            }
    }

    override fun registerModel(): Class<BaseTaskListModel> {
        return BaseTaskListModel::class.java
    }
}
