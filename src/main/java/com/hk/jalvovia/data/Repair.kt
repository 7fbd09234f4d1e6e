/*
 * A repair's text and its pictures, which default to an empty list.
 */
package com.hk.jalvovia.data

/**
 * 维修单
 */
class Repair {
    var content: String? = null
    var picList: List<ImageItem> = ArrayList()
}
