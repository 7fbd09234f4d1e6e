package com.hk.jalvovia.data

/**
 * 任务状态: NEW is created, DO dispatched to a worker (待处理), DOING accepted (进行中), DONE finished.
 */
enum class TaskType(var code: Int) {
    NEW(0),
    DO(1),
    DOING(2),
    DONE(3);
}
