/*
 * Shows the images of a task detail. Tapping any image collects the URLs of every item in the
 * adapter and opens ImageActivityUtil at the tapped position.
 */
package com.dalvotra.property.task.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hk.jalvovia.data.ImageItem
import com.hk.selviro.ImageActivityUtil
import com.hk.calnovan.glide.ImageLoaderUtils
import com.dalvotra.property.R

class TaskDetailImageAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.image_show_item) {
    override fun convert(helper: BaseViewHolder, item: ImageItem) {
        val image = helper.getView<ImageView>(com.ljb.mvp.R.id.image)
        ImageLoaderUtils.loadImage(mContext, item.url, image)
        image.setOnClickListener {
            val list = ArrayList<String>()
            // The URL list is built when the tap happens, so it reflects the adapter's current
            // data.
            mData.forEach { list.add(it.url) }
            ImageActivityUtil.start(mContext, list, helper.adapterPosition)
        }
    }

}
