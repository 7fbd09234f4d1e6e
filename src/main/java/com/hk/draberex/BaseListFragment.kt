package com.hk.draberex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
import com.chad.library.adapter.base.BaseViewHolder
import com.hk.jalvovia.data.PageData
import com.hk.zalrefen.RecyclerViewItemDecoration
import com.dalvotra.property.R

import kotlinx.android.synthetic.main.list_refresh_upload.*

import mvp.ljb.kt.contract.IPresenterContract

abstract class BaseListFragment<T, P : IPresenterContract> : BaseFragment<P>() {

    open lateinit var mAdapter: BaseQuickAdapter<T, BaseViewHolder>
    var page = 1
    var pageSize = 10

    /**
     * 获得适配器
     */
    abstract fun getMyAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    private val recyclerViewItemDecoration by lazy { RecyclerViewItemDecoration(context!!) }

    override fun getLayoutId(): Int {
        return R.layout.list_refresh_upload
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * Every return to the page reloads from page 1.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    override fun initView() {
        // 刷新控件
        refreshLayout.setOnRefreshListener { onRefresh() }

        // 列表控件
        mAdapter = getMyAdapter()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.run {
            adapter = mAdapter
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(recyclerViewItemDecoration)
        }


        // 子列表项点击监听
        mAdapter.onItemChildClickListener = itemChildClickListener
        mAdapter.onItemClickListener = itemClickListener

        // 注册加载更多监听器
        mAdapter.setOnLoadMoreListener(onLoadMoreListenr, recyclerView)
        // Load more stays off until the first result arrives through onLoadResult.
        mAdapter.setEnableLoadMore(false)

    }

    var itemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        onItemChildClick(adapter as BaseQuickAdapter<T, *>, view, position)
    }

    var itemClickListener = OnItemClickListener { adapter, view, position ->
        onItemClick(adapter as BaseQuickAdapter<T, *>, view, position)
    }

    var onLoadMoreListenr = RequestLoadMoreListener {
        onLoadMore()
    }


    fun enableRefresh(refresh: Boolean) {
        refreshLayout.isEnabled = refresh
    }

    fun enableLoadMroe(loadMore: Boolean) {
        mAdapter.setEnableLoadMore(loadMore)
    }

    /**
     * 子列表项点击回调
     */
    abstract fun onItemChildClick(adapter: BaseQuickAdapter<T, *>?, view: View?, position: Int)

    /**
     * 加载结果返回
     */
    fun onLoadResult(data: PageData<T>, start: Int) {
        // A start of 0 is a refresh, so the list is replaced rather than appended to.
        if (start == 0) {
            refreshLayout.isRefreshing = false;
            mAdapter.setNewData(data.dataList)
            mAdapter.setEnableLoadMore(true)
            if (mAdapter.data.size >= data.totalCount) {
                mAdapter.loadMoreEnd(true)
            }
        } else {
            mAdapter.addData(data.dataList ?: ArrayList())
            mAdapter.setEnableLoadMore(true)
            mAdapter.loadMoreComplete()
            // Example: with a totalCount of 25 and a page size of 10, the third page brings the
            // size to 25, so load more is marked ended.
            val isEnd = mAdapter.data.size >= data.totalCount
            if (isEnd) {
                mAdapter.loadMoreEnd(isEnd)
            }

        }
    }

    /**
     * 加载出错时调用
     */
    fun onLoadError() {
        // Stops both spinners and marks load more as ended, so scrolling does not retry until the
        // next refresh.
        refreshLayout.isRefreshing = false;
        mAdapter.setEnableLoadMore(false)
        mAdapter.loadMoreComplete()
        mAdapter.loadMoreEnd(true)
    }

    /**
     * 刷新时调用
     */
    open fun onRefresh() {
        // Resets paging. Subclasses issue the request after calling super.
        page = 1
        refreshLayout.setRefreshing(true)
    }

    /**
     * Overrides must call super so that page advances before they request it.
     */
    @CallSuper
    open fun onLoadMore() {
        page++
        refreshLayout.setRefreshing(false)
    }

    /**
     * 列表项点击回调
     */
    abstract fun onItemClick(adapter: BaseQuickAdapter<T, *>?, view: View?, position: Int)
}
