/*
 * Task list whose getTaskStatus returns the DONE status code as text.
 */
package com.dalvotra.property.task

import com.hk.jalvovia.data.TaskType

class TaskDoneListFragment : BaseTaskListFragment() {

  override fun getTaskStatus(): String = TaskType.DONE.code.toString()

}
