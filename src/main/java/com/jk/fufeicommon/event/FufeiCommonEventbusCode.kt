package com.jk.fufeicommon.event

/** What a FufeiCommonEventMessage tells its receivers. */
enum class FufeiCommonEventbusCode {
    MINE_GOVIP, MINE_BUTTON_CLICK, VIP_EXPIRED, LOGIN_OVERDUE, PAY_SUCCESS,
    LOGIN, LOGIN_CANCEL, LOGIN_ERROR, LOGOUT, LOGIN_SUCCESS
}
