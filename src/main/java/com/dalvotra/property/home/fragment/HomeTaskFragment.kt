/*
 * Task page fragment with three bottom tabs (new, doing, finished), each loading its own task list
 * fragment into a child container. tabLiners holds the tab layouts in index order, and curIndex
 * holds the selected one. A click maps its layout to an index, ignores the already selected tab,
 * then loads the list and restyles every tab. At setup, a simulated click selects the first tab.
 */
package com.dalvotra.property.home.fragment

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.FragmentUtils
import com.hk.draberex.BaseFragment
import com.hk.jalvovia.contract.HomeTaskContract
import com.hk.jalvovia.presenter.HomeTaskPresenter
import com.dalvotra.property.R
import com.dalvotra.property.task.BaseTaskListFragment
import com.dalvotra.property.task.TaskDoingListFragment
import com.dalvotra.property.task.TaskDoneListFragment
import com.dalvotra.property.task.TaskNewListFragment

/**
 * 信访页面
 */
class HomeTaskFragment : BaseFragment<HomeTaskContract.IPresenter>(), HomeTaskContract.IView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_task
    }

    override fun registerPresenter(): Class<HomeTaskPresenter> {
        return HomeTaskPresenter::class.java
    }

    override fun initView() {
        super.initView()
        //底部按钮布局
        tabLiners.clear()
        tabLiners.add(view!!.findViewById(R.id.tab_task_new))
        tabLiners.add(view!!.findViewById(R.id.tab_task_doing))
        tabLiners.add(view!!.findViewById(R.id.tab_task_finish))
        tabLiners.forEach { it ->
            it.setOnClickListener {
                // A view not in the list gives -1 and is ignored. Because curIndex starts at -1,
                // the first click on any tab always goes through.
                var index = tabLiners.indexOf(it)
                if (index < 0) return@setOnClickListener//点了非tab布局
                if (index == curIndex) return@setOnClickListener//和之前选中的tab一样
                curIndex = index
                loadFragmentByTab(index)
                showTab(index)
            }
        }
        //模拟点击第一个
        tabLiners[0].performClick()
    }

    /**
     * 底部按钮事件
     *
     * @param index
     */
    fun loadFragmentByTab(index: Int) {
        //默认加载新任务fragment
        var fragment: BaseTaskListFragment = TaskNewListFragment()
        // Index 1 gives the doing list and 2 the done list; every other index keeps the new list.
        // Each call builds a new fragment instance that replaces the container content.
        if (index == 1) {
            fragment = TaskDoingListFragment()
        } else if (index == 2) {
            fragment = TaskDoneListFragment()
        }
        FragmentUtils.replace(childFragmentManager, fragment, R.id.fragment_task_layout)
    }

    /*---------------------------------------- 底部按钮布局 ----------------------------------------*/
    var tabLiners: MutableList<LinearLayout> = ArrayList()
    var curIndex = -1

    /**
     * 选中btn
     *
     * @param index
     */
    fun showTab(index: Int) {
        // Only the tab at index is drawn selected. For example, index 2 selects tab_task_finish
        // and clears the other two.
        val curTabLiner = tabLiners[index]
        for (tempTabLiner in tabLiners) {
            showTaskTabNew(tempTabLiner, tempTabLiner == curTabLiner)
        }
    }

    /**
     * 选中效果
     *
     * @param curTabLiner
     * @param select
     */
    fun showTaskTabNew(curTabLiner: LinearLayout, select: Boolean) {
        var imgResId: Int
        var colorResId: Int
        val tabImage = curTabLiner.getChildAt(0) as ImageView
        val text = curTabLiner.getChildAt(1) as TextView
        // Defaults are the finished tab's style, ico_task_tab_3 and green. The new and doing tabs
        // override these by matching the layout against their view ids, so any other layout keeps
        // the finished style. Unselected tabs all use color_zi_hui.
        imgResId = if (select) R.mipmap.ico_task_tab_3 else R.mipmap.ico_task_tab_3_none
        colorResId = if (select) R.color.color_green else R.color.color_zi_hui
        if (curTabLiner == view!!.findViewById<LinearLayout>(R.id.tab_task_new)) {
            imgResId = if (select) R.mipmap.ico_task_tab_1 else R.mipmap.ico_task_tab_1_none
            colorResId = if (select) R.color.colorPrimary else R.color.color_zi_hui
        } else if (curTabLiner == view!!.findViewById<LinearLayout>(R.id.tab_task_doing)) {
            imgResId = if (select) R.mipmap.ico_task_tab_2 else R.mipmap.ico_task_tab_2_none
            colorResId = if (select) R.color.color_huang else R.color.color_zi_hui
        }
        tabImage.setImageResource(imgResId)
        // activity!! requires the fragment to be attached whenever a tab is restyled.
        text.setTextColor(ContextCompat.getColor(activity!!, colorResId))
    }
}
