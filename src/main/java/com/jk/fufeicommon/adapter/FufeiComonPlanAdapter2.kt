/*
 * Binds plans to cards through a view binding and keeps no selection of its own. Each card reads
 * its plan's isCheck flag, so whoever handles onItemClick must set isCheck and call update() again
 * to move the highlight. Besides the name and prices, a card shows deschand and the first
 * "#"-separated term of pay_infos.
 */
package com.jk.fufeicommon.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.databinding.FufeicommonItemVipPlan2Binding
import com.jk.fufeicommon.utils.FufeiCommonUtil

/** The plans of the second pay view style: the checked plan (isCheck) is drawn pressed. */
class FufeiComonPlanAdapter2(
    private val context: Context,
    private val itemNameTextColor: Int,
    private val itemPriceTextColor: Int,
    private val itemKuangPressedColor: Int,
    private val itemKuangNormalColor: Int,
    private val itemPressedBgColor: Int,
    private val itemNormalBgColor: Int,
    private val itemBottomNormalBgColor: Int,
    private val itemBottomTextNormalColor: Int,
    private val itemBottomTextPressedColor: Int,
) : RecyclerView.Adapter<FufeiComonPlanAdapter2.Holder>() {
    private var list: List<FufeiCommonPlanBean.PlanData> = emptyList()
    private var listener: OnRecyclerViewListener? = null

    interface OnRecyclerViewListener {
        fun onItemClick(planData: FufeiCommonPlanBean.PlanData, position: Int)
    }

    class Holder(val binding: FufeicommonItemVipPlan2Binding) : RecyclerView.ViewHolder(binding.root)

    fun setOnRecyclerViewListener(listener: OnRecyclerViewListener) {
        this.listener = listener
    }

    /**
     * Leaves isCheck untouched, so the flags set by the caller decide which card is drawn pressed.
     */
    fun update(list: List<FufeiCommonPlanBean.PlanData>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(FufeicommonItemVipPlan2Binding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = list[position]
        val b = holder.binding
        b.tvVipName.text = data.name
        b.tvVipName.setTextColor(itemNameTextColor)
        b.tvVipPrice.text = "¥" + FufeiCommonUtil.getFloat(FufeiCommonUtil.getShowPrice(context, data))
        b.tvVipPrice.setTextColor(itemPriceTextColor)
        b.tvVipOriginalCost.text = "¥" + FufeiCommonUtil.getFloat(data.original_price)
        b.tvVipOriginalCost.paintFlags = b.tvVipOriginalCost.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        b.tvVipPriceTips.text = data.deschand
        // split always returns at least one part: "a#b" shows "a" and an empty pay_infos shows
        // empty text.
        b.tvVipContent.text = data.pay_infos.split("#")[0]
        // Compares the raw fields, not getShowPrice: an original of 3000 against a price of 1800
        // shows the mark, and equal values hide it.
        b.ivFlashSale.visibility = if (data.original_price > data.price) View.VISIBLE else View.GONE
        b.kuang.setCardBackgroundColor(if (data.isCheck) itemKuangPressedColor else itemKuangNormalColor)
        b.bg.setBackgroundColor(if (data.isCheck) itemPressedBgColor else itemNormalBgColor)
        b.bottomLayout.setBackgroundColor(if (data.isCheck) itemKuangPressedColor else itemBottomNormalBgColor)
        b.tvVipContent.setTextColor(if (data.isCheck) itemBottomTextPressedColor else itemBottomTextNormalColor)
        // Hands back the bound plan object, so the listener can change its isCheck directly.
        b.root.setOnClickListener { listener?.onItemClick(data, holder.adapterPosition) }
    }
}
