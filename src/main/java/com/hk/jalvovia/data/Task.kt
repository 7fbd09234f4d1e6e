package com.hk.jalvovia.data

/**
 * 任务. categoryCode holds a TaskCategory code as text, status a TaskType code; dataId is the id of the
 * repair or order the task is for.
 */
class Task {
    var id: String = ""
    var dataId: String = ""
    var categoryCode: String = ""
    var status: Int = 0
    var createTimeStr: String? = null
    var dispatchTimeStr: String? = null
    var acceptTimeStr: String? = null
    var overTimeStr: String? = null
    var addr: String? = null
    var linkMan: String? = null
    var linkMobile: String? = null
}
