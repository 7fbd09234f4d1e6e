/*
 * Base fragment for task lists that loads tasks page by page through the presenter and opens a
 * detail screen for a tapped task. Refresh and load-more both call onloadDatapost, which builds a
 * query from the subclass's status, the logged-in user and the current item count. Results return
 * through getWomTaskListSuc or onFail and go to the base list's onLoadResult or onLoadError.
 */
package com.dalvotra.property.task

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hk.draberex.BaseActivity
import com.hk.draberex.BaseListFragment
import com.hk.jalvovia.contract.BaseTaskListContract
import com.hk.jalvovia.data.PageData
import com.hk.jalvovia.data.Task
import com.hk.jalvovia.data.TaskType
import com.hk.jalvovia.presenter.BaseTaskListPresenter
import com.dalvotra.property.R
import com.dalvotra.property.task.adapter.TaskAdapter

/**
 * 任务列表基类
 */
abstract class BaseTaskListFragment : BaseListFragment<Task, BaseTaskListContract.IPresenter>(), BaseTaskListContract.IView {

    override fun registerPresenter(): Class<BaseTaskListPresenter> = BaseTaskListPresenter::class.java

    //绑定布局
    override fun getLayoutId(): Int {
        return R.layout.list_refresh_upload
    }

    //当子view点击时触发
    override fun onItemChildClick(adapter: BaseQuickAdapter<Task, *>?, view: View?, position: Int) {


    }

    //当item点击时触发
    override fun onItemClick(adapter: BaseQuickAdapter<Task, *>?, view: View?, position: Int) {
        // Both !! throw if the adapter is null or has no item at this position.
        val bean: Task = adapter!!.getItem(position)!!
        val intent = Intent(activity, TaskDetailActivity::class.java)
        intent.putExtra("id", bean.id)
        intent.putExtra("dataId", bean.dataId)
        startActivity(intent)
    }

    /**
     * 我的adapter
     */
    override fun getMyAdapter(): BaseQuickAdapter<Task, BaseViewHolder> {
        return TaskAdapter()
    }

    override fun onRefresh() {
        super.onRefresh()
        onloadDatapost(true)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        onloadDatapost(false)
    }

    /**
     * 任务状态
     */
    abstract fun getTaskStatus(): String

    /**
     * 加载任务列表，isNew为true时从第一条开始加载
     */
    fun onloadDatapost(isNew: Boolean) {
        // With no logged-in user no request is sent.
        val user = (activity as BaseActivity<*>).checkLogin()
        if (user != null) {
            val map: MutableMap<String, Any> = mutableMapOf()
            map["status"] = getTaskStatus()
            map["workerId"] = user.memberId
            // The offset is the count of items already shown: with 20 loaded and isNew false,
            // start is 20, while a refresh restarts at 0.
            map["start"] = if (isNew) 0 else mAdapter.data.size
            map["limit"] = pageSize
            // DO sorts by dispatch time, DOING by accept time, any other status by over time, all
            // newest first.
            if (getTaskStatus() == TaskType.DO.code.toString()) {
                map["sort"] = "dispatchTime desc"
            } else if (getTaskStatus() == TaskType.DOING.code.toString()) {
                map["sort"] = "acceptTime desc"
            } else {
                map["sort"] = "overTime desc"
            }
            presenter.getWomTaskList(map, isNew)

        }
    }

    /**
     * A null message skips the toast but still reports the load error.
     */
    override fun onFail(msg: String?) {
        if (msg != null) {
            showToast(msg)
        }
        onLoadError()
    }

    override fun getWomTaskListSuc(data: PageData<Task>?, isNew: Boolean) {
        if (data != null) {
            // isNew is carried back from the request, so a refresh passes 0 and an appended page
            // passes 1, while a null page counts as a failure.
            onLoadResult(data, if (!isNew) 1 else 0)
        } else {
            onLoadError()
        }
    }


}
