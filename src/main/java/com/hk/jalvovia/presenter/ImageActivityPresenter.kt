/*
 * Holds no request logic and only registers ImageActivityModel as the model class behind this
 * presenter.
 */
package com.hk.jalvovia.presenter

import com.hk.jalvovia.contract.ImageActivityContract
import com.hk.jalvovia.model.ImageActivityModel
import mvp.ljb.kt.presenter.BaseMvpPresenter

class ImageActivityPresenter :
    BaseMvpPresenter<ImageActivityContract.IView, ImageActivityContract.IModel>(),
    ImageActivityContract.IPresenter {

    override fun registerModel(): Class<ImageActivityModel> {
        return ImageActivityModel::class.java
    }
}
