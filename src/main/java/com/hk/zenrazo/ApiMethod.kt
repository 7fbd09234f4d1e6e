/*
 * Holds the relative endpoint paths used by the Retrofit annotations in ApiService. Each path
 * joins one of four script prefixes with a fixed "method=" query that names the server operation.
 * They are const so they can appear as annotation arguments.
 */
package com.hk.zenrazo

/**
 *    desc   :  保存所有的接口
 */

 object ApiMethod {

     /**
      * Each prefix ends in "?", so joining gives, for example,
      * "mam/api/v1/member.jsp?method=memberLogin" for method_login.
      */
     const val action_town = "mam/api/v1/town.jsp?"
    const val action_mall = "mam/api/v1/mall.jsp?"
    const val action_member = "mam/api/v1/member.jsp?"
    const val action_wom = "mam/api/v1/wom.jsp?"


    //1.登录
    const val method_login = action_member + "method=memberLogin"
    //2.获取手机短信验证码
    const val method_sms_code = action_member + "method=memberSendSmsVcode"
    //3.绑定手机
    const val method_bind_phone = action_member + "method=bindMemberMobile"
    //4.重置会员登录密码
    const val method_forget_pass = action_member + "method=resetMemberPassword"
    //5.修改会员密码
    const val method_update_pass = action_member + "method=updateMemberPassword"
    //6. 分派任务列表
    const val getWomTaskList = action_wom + "method=getWomTaskList"
    //7. 获取任务信息
    const val getWomTask = action_wom + "method=getWomTask"
    //8. 任务状态修改
    const val updateWomTask = action_wom + "method=updateWomTask"
    //9. 商城订单派发
    const val getMallOrder = action_mall + "method=getMallOrder"
    //10. 物业维修派单
    const val getTownRepair = action_town + "method=getTownRepair"



}
