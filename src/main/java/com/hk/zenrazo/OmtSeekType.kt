/*
 * Clinic visit types keyed by code; EnumUtil returns SEEK_NONE when no code matches, and the first
 * declared constant with that code is the one returned.
 */
package com.hk.zenrazo

/**
 *    desc  门诊信息
 */
public enum class OmtSeekType(var code: Int, var text: String?) {

    SEEK_VIDEO(0, "视频门诊"),
    SEEK_NOMAL(1, "挂号门诊"),
    SEEK_URGENT(1, "挂号急诊"),
    SEEK_HOSPITOLL(1, "挂号住院"),
    SEEK_PIC(1, "图文问诊"),
    SEEK_TEL(1, "电话问诊"),
    SEEK_NONE(-1, "门诊类型：无法识别");

}
