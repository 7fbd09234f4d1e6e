/*
 * Has no methods beyond registerModel, which names HomeTaskModel as the model class this presenter
 * uses.
 */
package com.hk.jalvovia.presenter

import com.hk.jalvovia.contract.HomeTaskContract
import com.hk.jalvovia.model.HomeTaskModel
import mvp.ljb.kt.presenter.BaseMvpPresenter

class HomeTaskPresenter :
    BaseMvpPresenter<HomeTaskContract.IView, HomeTaskContract.IModel>(),
    HomeTaskContract.IPresenter {

    override fun registerModel(): Class<HomeTaskModel> {
        return HomeTaskModel::class.java
    }
}
