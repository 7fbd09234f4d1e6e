/*
 * Defines the task-list MVP contract. The presenter takes request params plus an isNew flag, while
 * the model gets only the params and returns an Observable of a paged Task result. The isNew flag
 * therefore stays on the presenter side. The view receives page data, which may be null, together
 * with an isNew flag, or a failure message.
 */
package com.hk.jalvovia.contract

import com.hk.jalvovia.common.HttpResult
import com.hk.jalvovia.data.PageData
import com.hk.jalvovia.data.Task
import io.reactivex.Observable
import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

interface BaseTaskListContract {

    interface IView : IViewContract {
        fun onFail(msg: String?)
        fun getWomTaskListSuc(data: PageData<Task>?, isNew: Boolean)
    }

    interface IPresenter : IPresenterContract {
        fun getWomTaskList(params: Map<String, Any>, isNew: Boolean)
    }

    interface IModel : IModelContract {
        fun getWomTaskList(params: Map<String, Any>): Observable<HttpResult<PageData<Task>>>
    }
}
