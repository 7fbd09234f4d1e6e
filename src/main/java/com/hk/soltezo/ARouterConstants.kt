/*
 * Holds route path strings, each built by joining a private group prefix with a page segment. For
 * example, GROUP_USER plus "login" gives "/user/login".
 */
package com.hk.soltezo

/**
 * Only the companion object carries members, so the paths are read as ARouterConstants.LOGIN and
 * need no instance.
 */
class ARouterConstants {
    /**
     * Every value is const, so the paths are compile-time strings and can be used as annotation
     * arguments. The private prefixes are folded in at compile time.
     */
    companion object {
        /**
         * "/user/" 表示用户模块
         */
        private const val GROUP_USER = "/user/"
        /**
         * "/conmon/" 表示公共模块
         */
        private const val CONMON = "/conmon/"

        /**
         * 用户登录
         */
        const val LOGIN = GROUP_USER + "login"
        /**
         * 启动页
         */
        const val SPLASH = GROUP_USER + "splash"
        /**
         * 设置界面
         */
        const val SETTING = GROUP_USER + "set"
        /**
         * 关于我们
         */
        const val ABOUT = GROUP_USER + "about"
        /**
         * 医生出诊安排
         */
        const val DOCTOR_SCHEDULE = GROUP_USER + "schedule"
        /**
         * 意见反馈
         */
        const val SUGGEST = GROUP_USER + "suggest"
        /**
         * 修改手机号
         */
        const val PHONE_UPDATE = GROUP_USER + "phoneupdate"
        /**
         * WEB详情
         */
        const val WEB_DETAIL = "/web/detail/"
        /**
         * 单条上传
         */
        const val USER_SIN_LOAD = CONMON + "sig"
        /**
         * 首页
         */
        private const val HOME = "/home/"
        /**
         * HOME, declared just above, joined with "main" gives "/home/main".
         */
        const val HOME_MAIN = HOME + "main"


        /**
         * 就诊人
         */
        private const val MEDICAL = "/medical/"
        /**
         * 就诊人列表
         */
        const val MEDICAL_LIST = "/list/"
        /**
         * 就诊人编辑
         */
        const val MEDICAL_EDIT = "/edit/"
        /**
         * 就诊人详情
         */
        const val MEDICAL_DETAIL = "/detail/"
        /**
         * 健康档案
         */
        const val MEDICAL_HEALTH = "/health/"


        /**
         * 就诊
         */
        private const val DIAGNOSIS = "/diagnosis/"
        /**
         * 就诊人列表
         */
        const val DIAGNOSIS_LIST = DIAGNOSIS + "list"
        /**
         * 我要就医
         */
        const val DIAGNOSIS_LIST_SEEKDO =  DIAGNOSIS + "seekdo"
        /**
         * 查看就诊详情
         */
        const val DIAGNOSIS_DETAIL =  DIAGNOSIS + "detail"
    }
}
