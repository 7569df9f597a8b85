package com.jk.fufeicommon.bean

/** The signed-in user as the backend answers a login, login check or VIP check. */
class FufeiCommonCheckLoginBean {
    var jwt: String = ""
    var user_id: String = ""
    var nickname: String = ""
    var avatar: String = ""
    var phone: String = ""
    var is_vip: Boolean = false
    var vip_type: Int = 0
    var vip_type_name: String = ""
    var vip_end_date: String = ""
    var vip_expired: Boolean = false
}
