/*
 * Binds a list of plans to cards and keeps the chosen plan as an object, not as a position.
 * update() replaces the list and picks a plan only when none is chosen yet, while
 * setSelectedItem() moves the choice; both rebind every card. A tap is only reported to the
 * listener, with type 0, so the selection moves only when the listener calls setSelectedItem().
 */
package com.jk.fufeicommon.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.utils.FufeiCommonUtil

/** The plans of the pay view, one card a plan; the selected one is drawn in the pressed colours. */
class FufeiComonPlanAdapter(
    private val context: Context,
    private val itemNameTextColor: Int,
    private val itemPriceTextColor: Int,
    private val itemKuangPressedColor: Int,
    private val itemKuangNormalColor: Int,
    private val itemPressedBgColor: Int,
    private val itemNormalBgColor: Int,
    private val itemBottomNormalBgColor: Int,
    private val itemBottomTextNormalColor: Int,
    private val itemBottomTextPressedColor: Int
) : RecyclerView.Adapter<FufeiComonPlanAdapter.Holder>() {
    private var list: List<FufeiCommonPlanBean.PlanData> = emptyList()
    /**
     * Compared by identity when binding, so after update() with new plan objects the old choice
     * matches no card and none is drawn pressed.
     */
    private var selected: FufeiCommonPlanBean.PlanData? = null
    private var listener: OnRecyclerViewListener? = null

    interface OnRecyclerViewListener {
        /** [type] 0 is a tap on a plan. */
        fun onClick(view: View?, position: Int, type: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val kuang: View = view.findViewById(R.id.kuang)
        val bg: View = view.findViewById(R.id.bg)
        val name: TextView = view.findViewById(R.id.tv_vip_name)
        val price: TextView = view.findViewById(R.id.tv_vip_price)
        val original: TextView = view.findViewById(R.id.tv_vip_original_cost)
        val content: TextView = view.findViewById(R.id.tv_vip_content)
    }

    fun setOnRecyclerViewListener(listener: OnRecyclerViewListener) {
        this.listener = listener
    }

    fun update(list: List<FufeiCommonPlanBean.PlanData>) {
        this.list = list
        // Plans whose is_default values are 0, 1, 1 select the second; if all are 0 the first is
        // selected; an empty list leaves it null.
        if (selected == null) selected = list.firstOrNull { it.is_default == 1 } ?: list.firstOrNull()
        notifyDataSetChanged()
    }

    fun setSelectedItem(data: FufeiCommonPlanBean.PlanData) {
        selected = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.fufeicommon_item_vip_plan, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = list[position]
        val on = data === selected
        holder.name.text = data.name
        holder.name.setTextColor(itemNameTextColor)
        // The price shown comes from getShowPrice rather than straight from the plan's price
        // field.
        holder.price.text = "¥" + FufeiCommonUtil.getFloat(FufeiCommonUtil.getShowPrice(context, data))
        holder.price.setTextColor(itemPriceTextColor)
        holder.original.text = "¥" + FufeiCommonUtil.getFloat(data.original_price)
        // OR-ing keeps the strike-through set on reused views instead of toggling it off.
        holder.original.paintFlags = holder.original.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.content.text = data.deschand
        holder.kuang.setBackgroundColor(if (on) itemKuangPressedColor else itemKuangNormalColor)
        holder.bg.setBackgroundColor(if (on) itemPressedBgColor else itemNormalBgColor)
        // When selected, the bottom text gets the frame's pressed colour rather than a colour of
        // its own.
        holder.content.setBackgroundColor(if (on) itemKuangPressedColor else itemBottomNormalBgColor)
        holder.content.setTextColor(if (on) itemBottomTextPressedColor else itemBottomTextNormalColor)
        // adapterPosition is read when the tap happens, so it follows moves made since binding; it
        // is RecyclerView.NO_POSITION (-1) once the item is gone.
        holder.itemView.setOnClickListener { listener?.onClick(it, holder.adapterPosition, 0) }
    }
}
