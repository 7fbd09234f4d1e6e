package com.hk.jalvovia.model

import com.hk.jalvovia.contract.HomeTaskContract
import mvp.ljb.kt.model.BaseModel

/**
 * 主页面任务
 */
class HomeTaskModel : BaseModel(), HomeTaskContract.IModel {

}
