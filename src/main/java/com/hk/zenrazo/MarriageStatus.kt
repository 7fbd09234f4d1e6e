/*
 * Marriage statuses coded 1 to 4; toString returns the label instead of the constant name.
 */
package com.hk.zenrazo

 enum class MarriageStatus constructor(var code: Int, var text: String?) {


    No(1, "未婚"),
    YES(2, "已婚"),
    DIVORCE(3, "离异"),
    WIDOWED(4, "丧偶");

    override fun toString(): String {
        return text!!
    }

}
