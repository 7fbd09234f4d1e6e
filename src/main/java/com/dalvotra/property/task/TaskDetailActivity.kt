/*
 * Shows one work task's details and lets the worker accept or finish it. initView reads the "id"
 * and "dataId" extras and asks the presenter for the task. getWomTaskSuc then fills the common
 * fields and footer buttons. updateUi starts a second request chosen by the task category
 * (self-pickup, repair or package), and that request's callback fills the matching section.
 * Accepting or finishing sends a status update; on success the screen toasts and closes, while any
 * failure only shows the message.
 */
package com.dalvotra.property.task

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.PhoneUtils
import com.hk.draberex.BaseActivity
import com.hk.jalvovia.contract.TaskDetailContract
import com.hk.jalvovia.data.ImageItem
import com.hk.jalvovia.data.Order
import com.hk.jalvovia.data.Repair
import com.hk.jalvovia.data.Task
import com.hk.jalvovia.data.TaskCategory
import com.hk.jalvovia.data.TaskType
import com.hk.jalvovia.presenter.TaskDetailPresenter
import com.hk.minerix.MyToolBarOptions
import com.hk.calnovan.cache.LoginUserManager
import com.hk.calnovan.glide.ImageLoaderUtils
import com.dalvotra.property.R
import com.dalvotra.property.task.adapter.ShoppingAdapter
import com.dalvotra.property.task.adapter.TaskDetailImageAdapter
import kotlinx.android.synthetic.main.activity_task_detail.*

class TaskDetailActivity : BaseActivity<TaskDetailContract.IPresenter>(), TaskDetailContract.IView {

  lateinit var imageAdapter: TaskDetailImageAdapter
  lateinit var shoppingAdapter: ShoppingAdapter

  // id is the task id from the intent; dataId is read only for the self-pickup order request,
  // while loadNextPost uses task.dataId instead.
  var id: String? = ""
  var dataId: String? = ""

  override fun getLayoutId(): Int {
    return R.layout.activity_task_detail
  }

  override fun getOrderSuc(order: Order) {
    updatePackageUi(order)
  }

  override fun getOrderSuc1(order: Order) {
    // shoppingAdapter is created only in updateUi's self-pickup branch, so this must run after it
    // or the lateinit access throws.
    upateShopping(order)
  }

  override fun getRepairSuc(repair: Repair) {
    updateRepairUi(repair)
  }

  override fun getWomTaskSuc(task: Task) {
    updateUi(task)
    updateFooterBt(task)
  }

  override fun getFail(msg: String?) {
    msg?.let { showToast(it) }
  }

  override fun updateWomTaskSuc() {
    showToast("操作成功")
    // The screen closes instead of reloading, so the list it returns to must refresh itself.
    finish()
  }

  override fun registerPresenter(): Class<TaskDetailPresenter> {
    return TaskDetailPresenter::class.java
  }

  override fun initView() {
    super.initView()
    setToolBar(MyToolBarOptions("任务详情", true, R.mipmap.icon_back_2))
    // Content and both buttons stay hidden until the task arrives; updateUi and updateFooterBt
    // reveal them.
    root_view.visibility = View.GONE
    click_receve.visibility = View.GONE
    click_finish.visibility = View.GONE
    // The three-column image grid is shared by the repair and package sections through
    // setImageGrid.
    recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    imageAdapter = TaskDetailImageAdapter()
    recyclerView.adapter = imageAdapter
    id = intent.getStringExtra("id")
    dataId = intent.getStringExtra("dataId")
    // The launching intent must carry an "id" extra, or this throws.
    val map = mutableMapOf<String, Any>("id" to id!!)
    presenter.getWomTask(map)
  }

  // 外修
  fun updateRepairUi(repair: Repair) {
    liner_repair.visibility = View.VISIBLE
    image_liner.visibility = View.VISIBLE
    tv_repair.text = repair.content
    val picList = repair.picList
    setImageGrid("报修图片：", picList)
  }

  // 自提
  @SuppressLint("SetTextI18n")
  fun upateShopping(order: Order) {
    ImageLoaderUtils.loadImage(this, order.sellerLogoUrl, image)
    sellName.text = order.sellerName
    shoppingAdapter.replaceData(order.skuList!!)
    tv_shangping_count.text = "共${order.totalAmount}件商品"
  }

  // 包裹
  @SuppressLint("SetTextI18n")
  fun updatePackageUi(order: Order) {
    liner_baoguo.visibility = View.VISIBLE
    image_liner.visibility = View.VISIBLE
    // Only the first sku's door times are shown, each cut to 16 characters: a 19-character time
    // keeps characters 0 to 15, a shorter one stays whole, and a missing one becomes empty.
    val doorTimeStartStr = order.skuList[0]?.doorTimeStartStr ?: ""
    val doorTimeStart = if (doorTimeStartStr.length > 16) {
      doorTimeStartStr.substring(0, 16)
    } else {
      doorTimeStartStr
    }
    val doorTimeEndStr = order.skuList[0]?.doorTimeEndStr ?: ""
    val doorTimeEnd = if (doorTimeEndStr.length > 16) {
      doorTimeEndStr.substring(0, 16)
    } else {
      doorTimeEndStr
    }
    tv_baoguo_time.text = "$doorTimeStart 至 $doorTimeEnd"
    tv_baoguo_info.text = order.skuList[0]?.skuName ?: "--"
    tv_baoguo_mark.text = order.remark ?: "--"
    val picList = order.picList
    setImageGrid("包裹信息:", picList)
  }

  @SuppressLint("SetTextI18n")
  fun updateUi(task: Task) {
    root_view.visibility = View.VISIBLE
    // Every optional section is reset to hidden here; only the category's own callback turns its
    // section back on.
    image_liner.visibility = View.GONE
    liner_repair.visibility = View.GONE
    liner_baoguo.visibility = View.GONE
    // categoryCode is a string, compared numerically here but as a string in loadNextPost and
    // updateFooterBt.
    if (task.categoryCode.toInt() == TaskCategory.SELF.code) {
      shopping.visibility = View.VISIBLE
      rv.layoutManager = LinearLayoutManager(this)
      shoppingAdapter = ShoppingAdapter()
      rv.adapter = shoppingAdapter
      // A logged-in user is required here, or the !! throws.
      val map = mutableMapOf<String, Any>(
        "memberId" to LoginUserManager.getInstance().getLoginUser()!!.memberId,
        "orderId" to dataId!!,
        "showOrderInfo" to "1"
      )
      presenter.getMallOrder1(map)
    } else {
      shopping.visibility = View.GONE
    }
    tv_createtime.text = task.createTimeStr
    // The code must map to a known category, or the !! throws.
    tv_type.text = TaskCategory.getCategotyName(task.categoryCode)!!.name
    tv_sn.text = task.id
    tv_address.text = task.addr
    tv_user.text = task.linkMan
    tv_user_mobile.text = task.linkMobile
    loadNextPost(task)
  }

  fun loadNextPost(task: Task) {
    val map = LinkedHashMap<String, Any>()
    // Other codes, such as self-pickup whose request updateUi already sent, load nothing more
    // here.
    when (task.categoryCode) {
      TaskCategory.REPAIR.code.toString() -> {
        tv_service_address.text = "报修地址："
        map["id"] = task.dataId
        presenter.getTownRepair(map)
      }
      TaskCategory.PACKAGE.code.toString() -> {
        map["orderId"] = task.dataId
        tv_service_address.text = "配送地址："
        presenter.getMallOrder(map)
      }
    }
  }

  fun updateFooterBt(task: Task) {
    // Status DO shows only accept, DOING shows only finish, and any other status hides both.
    click_receve.visibility = if (task.status == TaskType.DO.code) {
      View.VISIBLE
    } else {
      View.GONE
    }
    click_finish.visibility = if (task.status == TaskType.DOING.code) {
      View.VISIBLE
    } else {
      View.GONE
    }
    // Every category other than repair, self-pickup included, gets the delivery label.
    click_finish.text = if (TaskCategory.REPAIR.code.toString() == task.categoryCode)
      "完成报修" else "完成配送"
    // Both listeners capture this task's id; accept moves it to DOING and finish moves it to DONE.
    click_receve.setOnClickListener {
      postUpdateTask(task.id, TaskType.DOING)
    }
    click_finish.setOnClickListener {
      postUpdateTask(task.id, TaskType.DONE)
    }
    tv_user_mobile.setOnClickListener {
      PhoneUtils.dial(tv_user_mobile.text.toString())
    }
  }

  // 接单|完成任务
  fun postUpdateTask(id: String, status: TaskType) {
    // Nothing is sent when checkLogin yields null; otherwise the logged-in member is recorded as
    // the worker.
    checkLogin()?.let {
      presenter.updateWomTask(mutableMapOf<String, Any>(
        "id" to id,
        "workerId" to it.memberId,
        "status" to status.code
      ))
    }
  }


  // Retitles the shared image section and replaces all its images.
  fun setImageGrid(text: String, list: List<ImageItem>) {
    image_title.text = text
    imageAdapter.replaceData(list)
  }
}
