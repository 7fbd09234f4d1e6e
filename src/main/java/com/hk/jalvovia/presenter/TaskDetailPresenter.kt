/*
 * Forwards task-detail requests from the view to the model and routes each reply back to a view
 * callback. Every method follows one path: a model call returns a stream, which is bound to the
 * view's lifecycle with RxUtils.bindToLifecycle, passed through RxUtils.schedulerIO2Main, and
 * subscribed with subscribeNet on contextEx. A reply whose isOk() is true reaches a
 * method-specific success callback. A reply that is not ok goes to getFail with its text, and a
 * thrown error goes to getFail with its message. Only getWomTask and updateWomTask show a dialog
 * while the request runs.
 */
package com.hk.jalvovia.presenter

import com.hk.jalvovia.common.rx.RxUtils
import com.hk.jalvovia.common.rx.subscribeNet
import com.hk.jalvovia.contract.TaskDetailContract
import com.hk.jalvovia.model.TaskDetailModel
import mvp.ljb.kt.presenter.BaseMvpPresenter
import mvp.ljb.kt.presenter.contextEx

class TaskDetailPresenter : BaseMvpPresenter<TaskDetailContract.IView, TaskDetailContract.IModel>(),
    TaskDetailContract.IPresenter {

    override fun getMallOrder(params: Map<String, Any>) {
        model.getMallOrder(params)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                onSubscribeEx { }
                onNextEx {
                    // When isOk() is true but data is null, the let block is skipped, so the view
                    // gets neither a success nor a failure call.
                    if (it.isOk()) {
                        it.data?.let {
                            mvpView.getOrderSuc(it)
                        }
                    } else {
                        mvpView.getFail(it.text)
                    }
                }
                onErrorEx {
                    // The throwable's message can be null, so getFail may be called with null
                    // here.
                    mvpView.getFail(it.message)
                }
            }
    }

    // Same request as getMallOrder, but the result goes to getOrderSuc1
    override fun getMallOrder1(params: Map<String, Any>) {
        model.getMallOrder(params)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                onSubscribeEx { }
                onNextEx {
                    if (it.isOk()) {
                        it.data?.let {
                            mvpView.getOrderSuc1(it)
                        }
                    } else {
                        mvpView.getFail(it.text)
                    }
                }
                onErrorEx {
                    mvpView.getFail(it.message)
                }
            }
    }

    /**
     * This has the same handling as getMallOrder, but the request goes through model.getTownRepair
     * and a non-null result goes to getRepairSuc.
     */
    override fun getTownRepair(params: Map<String, Any>) {
        model.getTownRepair(params)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                onSubscribeEx { }
                onNextEx {
                    if (it.isOk()) {
                        it.data?.let {
                            mvpView.getRepairSuc(it)
                        }
                    } else {
                        mvpView.getFail(it.text)
                    }
                }
                onErrorEx {
                    mvpView.getFail(it.message)
                }
            }
    }

    override fun getWomTask(params: Map<String, Any>) {
        model.getWomTask(params)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                // The dialog opened on subscribe is closed in both onNextEx and onErrorEx, so it
                // is hidden whether the reply is ok, not ok, or an error.
                onSubscribeEx {
                    mvpView.showDialog()
                }
                onNextEx {
                    mvpView.hidDialog()
                    if (it.isOk()) {
                        it.data?.let {
                            mvpView.getWomTaskSuc(it)
                        }
                    } else {
                        mvpView.getFail(it.text)
                    }
                }
                onErrorEx {
                    mvpView.hidDialog()
                    mvpView.getFail(it.message)
                }
            }
    }

    override fun updateWomTask(params: Map<String, Any>) {
        model.updateWomTask(params)
            .compose(RxUtils.bindToLifecycle(mvpView))
            .compose(RxUtils.schedulerIO2Main())
            .subscribeNet(contextEx) {
                onSubscribeEx {
                    mvpView.showDialog()
                }
                onNextEx {
                    mvpView.hidDialog()
                    // Unlike the other methods, success here does not read data, so an ok reply
                    // with null data still calls updateWomTaskSuc.
                    if (it.isOk()) {
                        mvpView.updateWomTaskSuc()
                    } else {
                        mvpView.getFail(it.text)
                    }
                }
                onErrorEx {
                    mvpView.hidDialog()
                    mvpView.getFail(it.message)
                }
            }
    }

    /**
     * This hands BaseMvpPresenter the TaskDetailModel class as this presenter's model type.
     */
    override fun registerModel(): Class<TaskDetailModel> {
        return TaskDetailModel::class.java
    }
}
