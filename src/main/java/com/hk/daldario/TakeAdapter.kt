/*
 * Binds each Pic to a photo grid cell. An entry with a null or empty path becomes an upload
 * button, and one with a path shows its picture with a delete button and status overlays.
 */
package com.hk.daldario

import android.app.Activity
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hk.calnovan.glide.ImageLoaderUtils
import com.dalvotra.property.R

class TakeAdapter : BaseQuickAdapter<Pic, BaseViewHolder>(R.layout.item_photo) {
    override fun convert(helper: BaseViewHolder, item: Pic?) {
        if (item != null) {
            val path = item.path
            // Only the upload button is registered for child clicks here. The delete button is
            // hidden in this branch, so the host can tell the two kinds of click apart by view id.
            if (path.isNullOrEmpty()) {
                helper.setVisible(R.id.upload_logo, true)
                helper.setVisible(R.id.iv_img_layout, false)
                helper.setVisible(R.id.iv_delete, false)
                helper.addOnClickListener(R.id.upload_logo)
            } else {
                helper.setVisible(R.id.upload_logo, false)
                helper.setVisible(R.id.iv_img_layout, true)
                // loadStatus 2 shows the loading overlay and 3 shows the failure text; any other
                // value hides both.
                helper.setVisible(R.id.layout_loading, item.loadStatus == 2)
                helper.setVisible(R.id.text_fail, item.loadStatus == 3)
                helper.setVisible(R.id.iv_delete, true)
                val view = helper.getView<ImageView>(R.id.iv_img)
                ImageLoaderUtils.loadImage(mContext as Activity, path, view)
                helper.addOnClickListener(R.id.iv_delete)
            }

        }
    }
}
