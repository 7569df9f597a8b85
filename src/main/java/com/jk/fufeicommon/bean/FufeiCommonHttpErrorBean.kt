package com.jk.fufeicommon.bean

/** A failed backend call: which FufeiCommonHttpRequest method, and what went wrong. */
class FufeiCommonHttpErrorBean(val methodName: String, val error: String)
