/*
 * Task list whose getTaskStatus returns the DO status code as text.
 */
package com.dalvotra.property.task

import com.hk.jalvovia.data.TaskType

class TaskNewListFragment : BaseTaskListFragment() {

    override fun getTaskStatus(): String = TaskType.DO.code.toString()

}
