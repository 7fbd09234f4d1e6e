/*
 * Contract for the task detail screen. The presenter's five request methods match the model's five
 * one for one, and each model call returns an Observable of HttpResult. The view has one success
 * callback per request plus a shared getFail for messages. Through IBaseView it also handles the
 * loading dialog and loginOut.
 */
package com.hk.jalvovia.contract

import com.hk.jalvovia.common.HttpResult
import com.hk.jalvovia.data.Order
import com.hk.jalvovia.data.Repair
import com.hk.jalvovia.data.Task
import io.reactivex.Observable
import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract

interface TaskDetailContract {

    interface IView : IBaseView {
        fun getWomTaskSuc(task: Task)
        fun getRepairSuc(repair: Repair)
        fun getOrderSuc(order: Order)
        /**
         * Carries the same Order type as getOrderSuc; a separate callback lets the getMallOrder1
         * result be handled apart from getMallOrder.
         */
        fun getOrderSuc1(order: Order)
        fun getFail(msg: String?)
        fun updateWomTaskSuc()
    }

    interface IPresenter : IPresenterContract {
        fun getWomTask(params: Map<String, Any>)
        fun getTownRepair(params: Map<String, Any>)
        fun getMallOrder(params: Map<String, Any>)
        fun getMallOrder1(params: Map<String, Any>)
        fun updateWomTask(params: Map<String, Any>)
    }

    interface IModel : IModelContract {
        fun getWomTask(params: Map<String, Any>): Observable<HttpResult<Task>>
        fun getTownRepair(params: Map<String, Any>): Observable<HttpResult<Repair>>
        fun getMallOrder(params: Map<String, Any>): Observable<HttpResult<Order>>
        fun getMallOrder1(params: Map<String, Any>): Observable<HttpResult<Order>>
        /**
         * The payload is typed Any, and the matching view callback updateWomTaskSuc takes no data.
         */
        fun updateWomTask(params: Map<String, Any>): Observable<HttpResult<Any>>
    }
}
