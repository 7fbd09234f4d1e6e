/*
 * Renders task list rows: convert skips null items and hands each Task to showUiByType. That
 * method uses the task's status and category code to choose a timestamp, icon, status hint,
 * background and hint colour, then writes them all into the row. Status DO or NEW counts as
 * pending, DOING counts as in progress, and any other status counts as done.
 */
package com.dalvotra.property.task.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hk.jalvovia.data.Task
import com.hk.jalvovia.data.TaskCategory
import com.hk.jalvovia.data.TaskType
import com.dalvotra.property.R

class TaskAdapter : BaseQuickAdapter<Task, BaseViewHolder>(R.layout.list_item_task) {

    override fun convert(helper: BaseViewHolder, item: Task?) {
        // A null item writes nothing, so a recycled row keeps whatever it showed before.
        item?.run { showUiByType(helper, this) }
    }

    /**
     * 根据任务类型显示对应UI
     */
    fun showUiByType(helper: BaseViewHolder, task: Task) {
        val time: String?
        val picRes: Int
        val stateHint: String?
        val taskBg: Int
        val hintColor: Int
        // Branches are tested in order, so any status that is not DO, NEW or DOING, including
        // unknown codes, takes the done branch and shows overTimeStr.
        when {
            task.status == TaskType.DO.code || task.status == TaskType.NEW.code -> {//待处理
                time = task.dispatchTimeStr
                picRes = R.mipmap.ico_task_list_item_1
                stateHint = when {
                    // categoryCode is compared as a string, so each enum code goes through
                    // toString first; a category that matches none of the three gets the generic
                    // prompt.
                    task.categoryCode==TaskCategory.PACKAGE.code.toString() -> "新的代办服务，请尽快接单！"
                    task.categoryCode==TaskCategory.SELF.code.toString() -> "新的小区配送服务，请尽快接单！"
                    task.categoryCode==TaskCategory.REPAIR.code.toString() -> "新的维修服务，请尽快接单！"
                    else -> "新的服务，请尽快接单！"
                }
                taskBg = R.drawable.shape_task_bg_new
                hintColor = R.color.colorPrimary
            }
            task.status == TaskType.DOING.code -> {//进行中
                time = task.acceptTimeStr
                picRes = R.mipmap.ico_task_list_item_2
                stateHint = when {
                    task.categoryCode==TaskCategory.PACKAGE.code.toString() -> "您已接单，请尽快代收配送！"
                    task.categoryCode==TaskCategory.SELF.code.toString() -> "您已接单，请尽快配送！"
                    task.categoryCode==TaskCategory.REPAIR.code.toString() -> "您已接单，请尽快上门服务！"
                    else -> "您已接单，请尽快处理！"
                }
                taskBg = R.drawable.shape_task_bg_doing
                hintColor = R.color.color_huang
            }
            else -> {//已完成
                time = task.overTimeStr
                picRes = R.mipmap.ico_task_list_item_3
                stateHint = mContext.getString(R.string.list_item_task_done)
                taskBg = R.drawable.shape_task_bg_done
                hintColor = R.color.color_green
            }
        }
        // All five values are set in every branch, so each row overwrites everything a recycled
        // view held.
        helper.setBackgroundRes(R.id.task_bg, taskBg)
        helper.setText(R.id.task_type_hint, stateHint)
        // hintColor is a colour resource id, so ContextCompat.getColor turns it into a colour
        // value before it is passed to setTextColor.
        helper.setTextColor(R.id.task_type_hint, ContextCompat.getColor(mContext, hintColor))
        helper.setImageResource(R.id.task_type_img, picRes)
        helper.setText(R.id.task_sn, "服务单号：${task.id}")
        helper.setText(R.id.task_time, time)
    }
}
