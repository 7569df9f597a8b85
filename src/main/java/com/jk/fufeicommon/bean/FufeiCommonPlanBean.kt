package com.jk.fufeicommon.bean

import java.io.Serializable

/** The VIP plans the backend sells. Prices are in cents. */
class FufeiCommonPlanBean {
    var data: MutableList<PlanData> = mutableListOf()

    class PlanData : Serializable {
        var id: Int = 0
        var name: String = ""
        var price: Int = 0
        var original_price: Int = 0
        var trial_price: Int = 0
        var first_month_price: Int = 0
        var trial_days: Int = 0
        var trial_hours: Int = 0
        var is_default: Int = 0
        /** The subscription's terms, "#"-separated: the first is shown beside the plan. */
        var pay_infos: String = ""
        var hw_pay_infos: String = ""
        /** The pay button's text for this plan. */
        var explain: String = ""
        var deschand: String = ""
        var isCheck: Boolean = false
    }
}
