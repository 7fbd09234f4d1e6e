/*
 * Birth-status values, each with a numeric code and a display label; toString returns the label
 * instead of the constant name.
 */
package com.hk.zenrazo

enum class BirthStatus(var code: Int, var text: String?) {
    No(1, "未生育"),
    READY(2, "备孕期"),
    PREGNANT(3, "怀孕期"),
    YES(4, "已生育");




    override fun toString(): String {
        return text!!
    }
}
