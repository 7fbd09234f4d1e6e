package com.hk.jalvovia.model

import com.hk.jalvovia.contract.HomeMeContract
import mvp.ljb.kt.model.BaseModel

/**
 * Empty model satisfying HomeMeContract.IModel with only BaseModel behavior.
 */
class HomeMeModel : BaseModel(), HomeMeContract.IModel {

}
