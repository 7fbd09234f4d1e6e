/*
 * Collects photos for a subclass screen through the TakePhoto library and shows them in a
 * three-column grid whose entries carry an upload status. Lifecycle callbacks are forwarded to a
 * single TakePhoto instance, which reports back through takeSuccess, takeFail and takeCancel. Each
 * returned image is inserted before the last grid entry and passed to the subclass's
 * takeSuccess(Pic). The subclass attaches the grid with initTakeRecy, reports uploads through
 * onLoadSuc, and reads the result with checkPicLoading and getImages.
 */
package com.hk.daldario

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hk.draberex.BaseActivity
import com.hk.zalrefen.dialog.NormalMsgDialog
import com.dalvotra.property.R
import java.io.File
import mvp.ljb.kt.contract.IPresenterContract
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.CropOptions
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.InvokeListener
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

abstract class TakePhotoActivity<P : IPresenterContract> : BaseActivity<P>(), TakePhoto.TakeResultListener, InvokeListener {

    var invokeParam: InvokeParam? = null
    private var takePhoto: TakePhoto? = null
    var file: File? = null
    var uri: Uri? = null
    var size: Int = 0
    var cropOptions: CropOptions? = null

    private val gridLayoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(
            3,
            StaggeredGridLayoutManager.VERTICAL
        )
    }

    var maxPhotos = 4
    private val takeAdapter: TakeAdapter by lazy { TakeAdapter() }
    /**
     * The limit counts every adapter entry but one as a photo: with maxPhotos 4 and three entries,
     * the picker may return at most 4 - 2 = 2 images.
     */
    private val itemChildClickListener =
        BaseQuickAdapter.OnItemChildClickListener { _, view, i ->
            when (view.id) {
                //移除图片
                R.id.iv_delete -> takeAdapter.remove(i)
                //选择图片
                R.id.upload_logo -> showDialogMultiple(maxPhotos - (takeAdapter.data.size - 1))
            }
        }

    /**
     * TakePhoto gets the saved state before super.onCreate, so its state is restored before the
     * base activity sets anything up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //如果要使用照片压缩需要把compress销毁前的状态保存一下
        getTakePhoto().onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        initEvents()
        addListener()
    }

    protected fun initEvents() {
        // Run again before each capture, so every capture gets a file of its own.
        file = File(externalCacheDir, System.currentTimeMillis().toString() + ".png")
        uri = Uri.fromFile(file)
        // Uses the shorter screen side as the square crop size, so on a 1080 by 2340 screen the
        // crop is 1080 by 1080.
        size = Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        cropOptions = CropOptions.Builder().setOutputX(size).setOutputY(size).setWithOwnCrop(false).create()
    }

    protected fun addListener() {

    }

    //获取TakePhoto实例
    fun getTakePhoto(): TakePhoto {
        if (null == takePhoto) {
            // The instance is bound with this activity as its InvokeListener, so the library's
            // permission checks are routed through invoke below.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        //设置压缩规则，最大500kb
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(500 * 1024).create(), true)
        return takePhoto!!
    }

    override fun takeSuccess(result: TResult?) {
        if (result != null) {
            result.images.forEach {
                // Inserting at size - 1 keeps the current last entry at the end of the grid, below
                // every added photo.
                val index: Int = takeAdapter.data.size - 1
                // Status 2 marks the photo as uploading until onLoadSuc changes it to 1 for
                // success or 3 for failure.
                val pic = Pic(it, "", "", 2)
                takeAdapter.addData(index, pic)
                takeSuccess(pic)
            }
        }
    }

    override fun takeFail(result: TResult, msg: String) {
        showToast(msg)
    }

    override fun takeCancel() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhoto().onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        //处理动态权限请求结果
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val method = invokeParam.method
        val type = PermissionManager.checkPermission(TContextWrap.of(this), method)
        // The request is kept only while a permission answer is pending, so
        // onRequestPermissionsResult can resume it through PermissionManager.
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    abstract fun takeSuccess(pic: Pic?)

    fun showDialogMultiple(limit: Int) {
        NormalMsgDialog(this)
            .setMessage("请选择照片方式")
            .setRightButtonInfo("相册", DialogInterface.OnClickListener { di, i -> takePhoto?.onPickMultiple(limit) })
            .setLeftButtonInfo("拍照", DialogInterface.OnClickListener { di, i -> initEvents(); takePhoto?.onPickFromCaptureWithCrop(uri, cropOptions) })
            .show()
    }

    open fun initTakeRecy(recy: RecyclerView, isEdit: Boolean, images: String) {
        recy.adapter = takeAdapter
        recy.layoutManager = gridLayoutManager
        recy.itemAnimator = DefaultItemAnimator()
        takeAdapter.bindToRecyclerView(recy)
        takeAdapter.setOnItemChildClickListener(itemChildClickListener)
        if (isEdit) {
            // Edit mode starts the grid with one entry that has no image and status 1, so
            // checkPicLoading and getImages both skip it.
            takeAdapter.setNewData(arrayListOf(Pic(null, "", "", 1)))
        }
        if (images.isNotEmpty()) {
        }
    }

    open fun checkPicLoading(): String {
        var loading = 0
        var error = 0
        takeAdapter.data.forEach {
            if (it.loadStatus == 2) {
                loading++
            }
            if (it.loadStatus == 3) {
                error++
            }
        }
        // Uploads still in progress take priority over failures, and an empty string means every
        // photo is ready.
        return if (loading > 0) {
            "还有 $loading 张图片上传中"
        } else if (error > 0) {
            "有 $error 张图片上传失败，请移除上传失败的图片"
        } else ""
    }

    fun onLoadSuc(path: String, id: String, suc: Boolean) {
        takeAdapter.data.forEach {
            // Matches on the image's original path, so every entry sharing that path gets the same
            // id and status, and entries without an image are skipped.
            it.gettImage()?.let { image ->
                if (image.originalPath == path) {
                    it.id = id
                    it.loadStatus = if (suc) 1 else 3
                }
            }
        }
        // Redraws the whole grid because any number of entries may have changed.
        takeAdapter.notifyDataSetChanged()
    }

    fun getImages(): String {
        var ids = StringBuffer()
        // Only entries with an id, i.e. uploaded ones, add it; the add slot has none.
        takeAdapter.data.forEach {
            if (!it.id.isNullOrEmpty()) {
                ids.append(it.id).append(",")
            }

        }
        var images = ids.toString()
        // Drops the trailing comma, so "a,b," becomes "a,b", and an empty result stays empty.
        if (images.contains(",")) {
            images = images.substring(0, images.length - 1)
        }
        return images
    }

}
