/*
 * Defines what each pay-screen implementation hosted by FufeiCommonPayView provides: it takes the
 * style values once through setValue and supplies its root view, then handles plan lists,
 * callbacks and release.
 */
package com.jk.fufeicommon.views

import android.app.Activity
import android.view.View
import com.jk.fufeicommon.bean.FufeiCommonPlanBean

interface FufeiCommonPayViewInterface {

    /**
     * payButtonBackground and checkboxButton are drawable resource ids, yhqVisibility is a mode
     * number, and the rest are colors.
     */
    fun setValue(
        itemNameTextColor: Int,
        itemPriceTextColor: Int,
        itemKuangPressedColor: Int,
        itemKuangNormalColor: Int,
        itemPressedBgColor: Int,
        itemNormalBgColor: Int,
        itemBottomNormalBgColor: Int,
        itemBottomTextNormalColor: Int,
        itemBottomTextPressedColor: Int,
        payButtonBackground: Int,
        payButtonTextColor: Int,
        xieyiTextColor: Int,
        payViewBackgroundColor: Int,
        yhqVisibility: Int,
        checkboxButton: Int
    )

    /**
     * The host calls this after setValue and adds the returned view as its only child.
     */
    fun getView(): View

    fun setPlanList(activity: Activity,priceList: MutableList<FufeiCommonPlanBean.PlanData>)

    fun checkShowDiscountsDialog(): Boolean

    fun setPayViewCallback(callback: FufeiCommonPayView.PayViewCallback)
    fun release()
}
