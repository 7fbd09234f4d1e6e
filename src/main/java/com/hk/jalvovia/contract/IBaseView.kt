/*
 * Base view contract adding loading-dialog show and hide, plus a logout hook that takes a code.
 */
package com.hk.jalvovia.contract

import mvp.ljb.kt.contract.IViewContract

interface IBaseView : IViewContract {
    fun showDialog()
    fun hidDialog()
    fun loginOut(code: Int)
}
