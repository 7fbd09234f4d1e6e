package com.hk.jalvovia.model

import com.hk.jalvovia.contract.HomeContract
import mvp.ljb.kt.model.BaseModel

/**
 * Empty model satisfying HomeContract.IModel with only BaseModel behavior.
 */
class HomeModel : BaseModel(), HomeContract.IModel {

}
