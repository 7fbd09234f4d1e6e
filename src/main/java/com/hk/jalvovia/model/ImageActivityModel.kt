package com.hk.jalvovia.model

import com.hk.jalvovia.contract.ImageActivityContract
import mvp.ljb.kt.model.BaseModel

/**
 * Empty model satisfying ImageActivityContract.IModel with only BaseModel behavior.
 */
class ImageActivityModel : BaseModel(), ImageActivityContract.IModel {
}
