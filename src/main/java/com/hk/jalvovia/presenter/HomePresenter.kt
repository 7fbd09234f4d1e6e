/*
 * Adds no behaviour beyond naming HomeModel as the model class this presenter registers.
 */
package com.hk.jalvovia.presenter

import com.hk.jalvovia.contract.HomeContract
import com.hk.jalvovia.model.HomeModel
import mvp.ljb.kt.presenter.BaseMvpPresenter

class HomePresenter : BaseMvpPresenter<HomeContract.IView, HomeContract.IModel>(),
    HomeContract.IPresenter {

    override fun registerModel(): Class<HomeModel> {
        return HomeModel::class.java

    }

}
