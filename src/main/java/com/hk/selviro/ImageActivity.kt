/*
 * Full-screen image pager that reads a list of URLs from the "url" extra and opens on the page
 * given by the "position" extra. It keeps a current-page/total counter in step with swipes.
 */
package com.hk.selviro

import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.hk.draberex.BaseActivity
import com.hk.jalvovia.contract.ImageActivityContract
import com.hk.jalvovia.presenter.ImageActivityPresenter
import com.hk.minerix.MyToolBarOptions
import com.dalvotra.property.R

import kotlinx.android.synthetic.main.activity_img.*

/**
 *描述：查看大图
 */
class ImageActivity : BaseActivity<ImageActivityContract.IPresenter>(), ImageActivityContract.IView {


    var images: ArrayList<String>? = null


    override fun registerPresenter(): Class<out ImageActivityContract.IPresenter>? = ImageActivityPresenter::class.java


    override fun initView() {
        super.initView()
        setToolBar(MyToolBarOptions("查看大图", true))
        images = intent.getStringArrayListExtra("url")
        val startPosition = intent.getIntExtra("position",0)
        val adapter = ImageBigAdapter()
        // The "url" extra must be present, because the !! here throws if it is missing; the total
        // is set once, since the list is not changed afterwards.
        tv_totle.text=images!!.size.toString()
        // The counter is one-based, while positions are zero-based: a start position of 0 shows 1.
        tv_num.text= (startPosition+1).toString()
        scale_image_view_pager.adapter = adapter
        // 设置Bean
        adapter.replaceData(images!!)
        // 跳转至点击位置的图片
        scale_image_view_pager.currentItem = startPosition
        // From here on, each page selection rewrites the current number, so swiping to index 2
        // shows 3.
        scale_image_view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tv_num.text= (position+1).toString()
            }
        })

    }


    override fun getLayoutId(): Int{
        return R.layout.activity_img
    }
}
