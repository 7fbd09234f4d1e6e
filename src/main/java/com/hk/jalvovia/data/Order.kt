/*
 * A shop order with its seller, total and remark, the SKU lines bought (each with an amount and a
 * door-time window as text), and its pictures. Both lists default to empty.
 */
package com.hk.jalvovia.data

/**
 * 商城订单: a parcel to deliver or a self-pickup shopping list.
 */
class Order {
    var sellerName: String? = null
    var sellerLogoUrl: String? = null
    var totalAmount: Int = 0
    var remark: String? = null
    var skuList: List<SkuListBean> = ArrayList()
    var picList: List<ImageItem> = ArrayList()

    class SkuListBean {
        var goodsName: String? = null
        var skuName: String? = null
        var skuPicUrl: String? = null
        var amount: Int = 0
        var doorTimeStartStr: String? = null
        var doorTimeEndStr: String? = null
    }
}
