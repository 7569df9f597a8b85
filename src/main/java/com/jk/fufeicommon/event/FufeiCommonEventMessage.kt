package com.jk.fufeicommon.event

/** An EventBus message of the account and payment module: a code and, for some codes, data. */
class FufeiCommonEventMessage<T>(val code: FufeiCommonEventbusCode, val data: T?) {
    constructor(code: FufeiCommonEventbusCode) : this(code, null)
}
