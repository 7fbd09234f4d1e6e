package com.hk.jalvovia.data

/**
 * 任务类型: 自提, 维修, 包裹.
 */
enum class TaskCategory(var code: Int) {
    SELF(1),
    REPAIR(2),
    PACKAGE(3);

    companion object {
        /**
         * The category whose code, as text, is code; null when none matches.
         */
        fun getCategotyName(code: String): TaskCategory? {
            return values().firstOrNull { it.code.toString() == code }
        }
    }
}
