/*
 * Kotlin-facing shortcuts that hand each query to VipCommonUtils on every access.
 */
package com.braredor.common.utils

object VipManager {
    val isVip: Boolean
        get() = VipCommonUtils.isVip()

    fun isVipIntercept(): Boolean = VipCommonUtils.isVipIntercept()
}
