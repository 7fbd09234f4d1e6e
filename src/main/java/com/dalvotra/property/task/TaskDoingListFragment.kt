/*
 * Task list whose getTaskStatus returns the DOING status code as text.
 */
package com.dalvotra.property.task

import com.hk.jalvovia.data.TaskType

class TaskDoingListFragment : BaseTaskListFragment() {

  override fun getTaskStatus(): String = TaskType.DOING.code.toString()

}
