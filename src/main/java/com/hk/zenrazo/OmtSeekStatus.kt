/*
 * Consultation status values keyed by code; EnumUtil.getOmtSeekStatuseByCode returns EREOR when no
 * code matches.
 */
package com.hk.zenrazo

/**
 *    desc   :  问诊信息路由状态
 */
enum class OmtSeekStatus constructor(var code: Int, var text: String?) {

    SEEK_DOING(1, "问诊中"),
    WRITE_DO(2, "待写病历"),

    DONE(9, "已完成"),
    SEEK_DO(0, "待接诊"),
    SEEK_CANCLE(99, "已取消"),
    EREOR(-2, "其他"),
    ALL(-1, "全部");
}
