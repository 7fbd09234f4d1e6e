/*
 * Binds each Order.SkuListBean into one sub_order_list_common row, loading the SKU picture through
 * ImageLoaderUtils and filling the goods name, quantity and SKU name text views.
 */
package com.dalvotra.property.task.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hk.jalvovia.data.Order
import com.hk.calnovan.glide.ImageLoaderUtils
import com.dalvotra.property.R

class ShoppingAdapter:BaseQuickAdapter<Order.SkuListBean,BaseViewHolder>(R.layout.sub_order_list_common) {
    override fun convert(helper: BaseViewHolder, item: Order.SkuListBean) {
        helper.getView<ImageView>(R.id.iv_sub_logo).run {
            ImageLoaderUtils.loadImage(mContext,item.skuPicUrl,this)
        }
        helper.getView<TextView>(R.id.tv_sub_title).run {
            text = item.goodsName
        }
        helper.getView<TextView>(R.id.tv_sub_count).run {
            // The quantity gets an "X" prefix, so an amount of 3 is shown as "X3".
            text = "X"+item.amount
        }
        helper.getView<TextView>(R.id.tv_sku).run {
            text = item.skuName
        }

    }
}
