/*
 * One picture of an order or repair, held by its url.
 */
package com.hk.jalvovia.data

class ImageItem {
    var url: String = ""
}
