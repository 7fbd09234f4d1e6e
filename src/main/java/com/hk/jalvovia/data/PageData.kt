package com.hk.jalvovia.data

/**
 * One page of a list, and how many items the whole list holds.
 */
class PageData<T> {
    var dataList: List<T>? = null
    var totalCount: Int = 0
}
