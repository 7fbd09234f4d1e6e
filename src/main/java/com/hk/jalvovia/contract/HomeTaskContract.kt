/*
 * Empty MVP contract whose view, presenter and model interfaces add nothing to the base contracts;
 * a model implementing HomeTaskContract.IModel satisfies it.
 */
package com.hk.jalvovia.contract

import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

interface HomeTaskContract {

    interface IView : IViewContract

    interface IPresenter : IPresenterContract

    interface IModel : IModelContract
}
