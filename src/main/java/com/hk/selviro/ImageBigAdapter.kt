/*
 * Pager adapter that has Glide download each URL to a local file and hands that file to a
 * SubsamplingScaleImageView for zoomable display. The view's tag keeps the current download
 * target, so a recycled page can cancel its earlier request before it starts a new one. A failed
 * download only shows a toast, and the view is left as it was.
 */
package com.hk.selviro

import android.graphics.drawable.Drawable

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.dalvotra.property.R

import java.io.File

/**
 *描述：查看大图
 */
class ImageBigAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.image_item_view) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val imageView = helper.getView<SubsamplingScaleImageView>(R.id.sub_scale_img)
        loadImage(imageView, item)
    }

    /**
     * 下载图片
     */
    private fun loadImage(image_big: SubsamplingScaleImageView, url: String) {
        // A reused page first drops the download it started for its earlier picture.
        (image_big.tag as? Target<*>)?.let { Glide.with(mContext).clear(it) }
        // The returned target is stored so the next bind on this view can clear it. Without it, a
        // late download could place an old picture on a reused page.
        image_big.tag = Glide.with(mContext).download(url)
                .into(object : SimpleTarget<File>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        ToastUtils.showShort("图片加载失败")
                    }

                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        // The file path is passed as a uri so the view can decode the image in
                        // tiles. The maximum zoom is raised only once an image is set.
                        image_big.setImage(ImageSource.uri(resource.absolutePath))
                        // 设置放大倍数
                        image_big.maxScale = 10f
                    }
                })
    }
}
