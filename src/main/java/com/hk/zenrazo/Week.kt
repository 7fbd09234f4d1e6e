/*
 * Weekdays numbered from Sunday 1 through Saturday 7; EnumUtil.getWeekByCode falls back to Sunday
 * for any other code.
 */
package com.hk.zenrazo

/**
 *    desc   :   问诊时间  周日
 */
enum class Week(var code: Int, var text: String?) {
    Monday(2, "周一"),
    Tuesday(3, "周二"),
    Wednesday(4, "周三"),
    Thursday(5, "周四"),
    Friday(6, "周五"),
    Saturday(7, "周六"),
    Sunday(1, "周日");
}
