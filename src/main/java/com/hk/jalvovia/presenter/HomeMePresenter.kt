/*
 * Adds no requests of its own and only names HomeMeModel as the model class it registers.
 */
package com.hk.jalvovia.presenter

import com.hk.jalvovia.contract.HomeMeContract
import com.hk.jalvovia.model.HomeMeModel
import mvp.ljb.kt.presenter.BaseMvpPresenter

class HomeMePresenter :
    BaseMvpPresenter<HomeMeContract.IView, HomeMeContract.IModel>(),
    HomeMeContract.IPresenter {

    override fun registerModel(): Class<HomeMeModel> {
        return HomeMeModel::class.java
    }
}
