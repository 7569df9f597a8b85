/*
 * Builds the mine tab from one of five layouts, chosen by the layoutType argument, and gathers its
 * views into a single Views holder so the rest of the code need not know the style. getInstance
 * packs every setting into the arguments. onViewCreated reads them to show or hide rows, add the
 * host's extra buttons, wire the clicks and register on the event bus. showUser fills the user and
 * VIP rows from stored account data; it runs when the view is created, on every resume and on any
 * FufeiCommonEventMessage. onDestroyView unregisters and drops the holder, after which the binding
 * getter must not be read.
 */
package com.jk.fufeicommon.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jk.fufeicommon.activity.FufeiCommonFeedbackActivity
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity
import com.jk.fufeicommon.activity.FufeiCommonUserInfoActivity
import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean
import android.widget.ImageView
import android.widget.LinearLayout
import com.jk.fufeicommon.databinding.FufeicommonFragmentMineListBinding
import com.jk.fufeicommon.databinding.FufeicommonMineLayout1Binding
import com.jk.fufeicommon.databinding.FufeicommonMineLayout2Binding
import com.jk.fufeicommon.databinding.FufeicommonMineLayout3Binding
import com.jk.fufeicommon.databinding.FufeicommonMineLayout4Binding
import com.jk.fufeicommon.databinding.FufeicommonMineLayoutBlackBinding
import com.qxq.views.ItemLayout
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.DeviceUtils
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonKFUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.MyClickSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jk.fufeicommon.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The mine tab in one of its layout styles (1, 2, 3, 4, other: black): the user row (login, or the user's info), the VIP row (shown
 * while VIP selling is on; MINE_GOVIP), and the rows for subscription, feedback, customer service,
 * the agreements, the version, the filing number and the host's extra buttons (MINE_BUTTON_CLICK).
 */
class FufeiCommonMineFragment : Fragment() {
    /** The views the tab uses, whichever layout style holds them. */
    private class Views(
        val root: View, val backBtn: View, val backBtnLayout: View, val isVip: View, val noVip: View,
        val userAvatar: ImageView, val userId: TextView, val userLayout: View, val userName: TextView,
        val vipLayout: View, val vipTime: TextView, val vipType: TextView, val bbBtn: ItemLayout,
        val dingyueBtn: View, val feedbackBtn: View, val filingNumBtn: ItemLayout, val filingNumXian: View,
        val kefuBtn: View, val oaid: TextView, val showLayout: LinearLayout, val xinBtn: View,
        val yhxyBtn: View, val yszcBtn: View
    )

    /**
     * Null outside the span from onCreateView to onDestroyView. Reading binding then throws, which
     * is why the event handler checks _binding first.
     */
    private var _binding: Views? = null
    private val binding get() = _binding!!

    companion object {
        /**
         * Every setting goes into the arguments Bundle, the only place onCreateView and
         * onViewCreated read them from.
         */
        fun getInstance(isShowBack: Boolean, isShowVip: Boolean, buttons: ArrayList<FufeicommonMineButtonBean>,
                        layoutType: Int, filingNum: String, isShowKefu: Boolean): FufeiCommonMineFragment {
            val fragment = FufeiCommonMineFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("isShowBack", isShowBack)
                putBoolean("isShowVip", isShowVip)
                putSerializable("buttons", buttons)
                putInt("layoutType", layoutType)
                putString("filingNum", filingNum)
                putBoolean("isShowKefu", isShowKefu)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Styles 3 and 4 carry every row in their own layout. Any other value, including a missing
        // argument read as 0, goes to headerWithList.
        _binding = when (requireArguments().getInt("layoutType")) {
            3 -> FufeicommonMineLayout3Binding.inflate(inflater, container, false).run {
                Views(root, backBtn, backBtnLayout, isVip, noVip, userAvatar, userId, userLayout, userName, vipLayout, vipTime,
                    vipType, bbBtn, dingyueBtn, feedbackBtn, filingNumBtn, filingNumXian, kefuBtn, oaid, showLayout, xinBtn, yhxyBtn, yszcBtn)
            }
            4 -> FufeicommonMineLayout4Binding.inflate(inflater, container, false).run {
                Views(root, backBtn, backBtnLayout, isVip, noVip, userAvatar, userId, userLayout, userName, vipLayout, vipTime,
                    vipType, bbBtn, dingyueBtn, feedbackBtn, filingNumBtn, filingNumXian, kefuBtn, oaid, showLayout, xinBtn, yhxyBtn, yszcBtn)
            }
            else -> headerWithList(inflater, container)
        }
        return binding.root
    }

    /** Styles 1, 2 and black: a header, with the rows (FufeicommonFragmentMineListBinding) under it. */
    private fun headerWithList(inflater: LayoutInflater, container: ViewGroup?): Views {
        // Inflated with no parent. It gets one only when header adds its root under the chosen
        // container.
        val list = FufeicommonFragmentMineListBinding.inflate(inflater)
        fun header(root: View, under: ViewGroup, backBtn: View, backBtnLayout: View, isVip: View, noVip: View, userAvatar: ImageView,
                   userId: TextView, userLayout: View, userName: TextView, vipLayout: View, vipTime: TextView, vipType: TextView): Views {
            under.addView(list.root)
            return Views(root, backBtn, backBtnLayout, isVip, noVip, userAvatar, userId, userLayout, userName, vipLayout, vipTime,
                vipType, list.bbBtn, list.dingyueBtn, list.feedbackBtn, list.filingNumBtn, list.filingNumXian, list.kefuBtn,
                list.oaid, list.showLayout, list.xinBtn, list.yhxyBtn, list.yszcBtn)
        }
        // Reads layoutType again. Styles 1 and 2 append the list to the VIP row's parent, after
        // the rows already there. Every other value, 0 included, uses the black header and appends
        // the list to its customLayout.
        return when (requireArguments().getInt("layoutType")) {
            1 -> FufeicommonMineLayout1Binding.inflate(inflater, container, false).run {
                header(root, vipLayout.parent as ViewGroup, backBtn, backBtnLayout, isVip, noVip, userAvatar, userId, userLayout, userName, vipLayout, vipTime, vipType)
            }
            2 -> FufeicommonMineLayout2Binding.inflate(inflater, container, false).run {
                header(root, vipLayout.parent as ViewGroup, backBtn, backBtnLayout, isVip, noVip, userAvatar, userId, userLayout, userName, vipLayout, vipTime, vipType)
            }
            else -> FufeicommonMineLayoutBlackBinding.inflate(inflater, container, false).run {
                header(root, customLayout, backBtn, backBtnLayout, isVip, noVip, userAvatar, userId, userLayout, userName, vipLayout, vipTime, vipType)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val context = requireContext()
        // Registered here and unregistered in onDestroyView, so the fragment only receives events
        // while it has views.
        FufeiCommonEventBusUtils.register(this)
        // isShowBack shows or hides the whole back area. The button inside it finishes the host
        // activity.
        binding.backBtnLayout.visibility = if (args.getBoolean("isShowBack")) View.VISIBLE else View.GONE
        binding.backBtn.setOnClickListener { requireActivity().finish() }
        binding.vipLayout.visibility = if (args.getBoolean("isShowVip")) View.VISIBLE else View.GONE
        binding.kefuBtn.visibility = if (args.getBoolean("isShowKefu")) View.VISIBLE else View.GONE
        val filingNum = args.getString("filingNum") ?: ""
        // A missing or empty filing number hides the row and also filingNumXian, which copies the
        // row's visibility.
        binding.filingNumBtn.visibility = if (filingNum.isEmpty()) View.GONE else View.VISIBLE
        binding.filingNumXian.visibility = binding.filingNumBtn.visibility
        binding.filingNumBtn.setTitle("备案号：$filingNum")
        binding.bbBtn.setTitle("版本号：" + FufeiCommonUtil.getVersion(context))
        binding.oaid.text = "设备ID：" + DeviceUtils.getDeviceId(context)
        @Suppress("UNCHECKED_CAST")
        val buttons = args.getSerializable("buttons") as ArrayList<FufeicommonMineButtonBean>
        for (button in buttons) {
            // Each row is inflated with showLayout as the parent for its layout parameters but is
            // not attached; the addView below attaches it.
            val row = layoutInflater.inflate(R.layout.fufeicommon_mine_button, binding.showLayout, false) as TextView
            row.text = button.name
            // A click posts MINE_BUTTON_CLICK with the button's id as data, so receivers tell the
            // buttons apart by id, not by name.
            row.setOnClickListener {
                FufeiCommonEventBusUtils.post(FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.MINE_BUTTON_CLICK, button.id))
            }
            binding.showLayout.addView(row)
        }
        binding.userLayout.setOnClickListener {
            // An empty stored jwt counts as logged out, so the tap opens login; otherwise it opens
            // user info.
            if (FufeiCommonDataUtil.getJWT(context).isEmpty()) FufeiCommonLoginActivity.launchActivity(context)
            else FufeiCommonUserInfoActivity.launchActivity(context)
        }
        binding.vipLayout.setOnClickListener {
            FufeiCommonEventBusUtils.post(FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.MINE_GOVIP))
        }
        // The dingyue and xin rows share one handler: a MyClickSpan built with 3 and clicked
        // directly.
        binding.dingyueBtn.setOnClickListener { MyClickSpan(context, 3).onClick(it) }
        binding.xinBtn.setOnClickListener { MyClickSpan(context, 3).onClick(it) }
        binding.feedbackBtn.setOnClickListener { FufeiCommonFeedbackActivity.launchActivity(context) }
        binding.kefuBtn.setOnClickListener { FufeiCommonKFUtil.openCustom(context) }
        // The yhxy row opens the agreement screen with 2; the yszc row opens it with 1.
        binding.yhxyBtn.setOnClickListener { FufeiCommonXYWebViewActivity.launchActivity(context, 2) }
        binding.yszcBtn.setOnClickListener { FufeiCommonXYWebViewActivity.launchActivity(context, 1) }
        // This is the first fill. onResume repeats it so that changes made in screens opened from
        // this tab show on return.
        showUser()
    }

    override fun onResume() {
        super.onResume()
        showUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(message: FufeiCommonEventMessage<Any>) {
        // A message of any code triggers a refresh. The check keeps a delivery that arrives with
        // no view from reading the null binding.
        if (_binding != null) showUser()
    }

    /** Logged out: "点击登录"; logged in: name, id, avatar and the VIP state. */
    private fun showUser() {
        // Returns early when the fragment is not attached to a context.
        val context = context ?: return
        val loggedIn = FufeiCommonDataUtil.getJWT(context).isNotEmpty()
        binding.userName.text = if (loggedIn) FufeiCommonDataUtil.getUserName(context) else "点击登录"
        binding.userId.text = if (loggedIn) "ID：" + FufeiCommonDataUtil.getUserId(context) else ""
        val avatar = if (loggedIn) FufeiCommonDataUtil.getUserAvatar(context) else ""
        if (avatar.isEmpty()) binding.userAvatar.setImageResource(R.mipmap.fufeicommon_useravatar_default)
        else Glide.with(this).load(avatar).apply(RequestOptions.circleCropTransform()).into(binding.userAvatar)
        // VIP needs both a session and the stored flag. A stored is_vip of true with an empty jwt
        // still shows noVip.
        val vip = loggedIn && FufeiCommonDataUtil.isVip(context)
        binding.isVip.visibility = if (vip) View.VISIBLE else View.GONE
        binding.noVip.visibility = if (vip) View.GONE else View.VISIBLE
        // Type and end date are filled whatever the login state. An empty type becomes "尊贵会员"; an
        // empty date leaves the text blank, otherwise it shows "到期时间：" plus the date.
        binding.vipType.text = FufeiCommonDataUtil.getUserVipTypeName(context).ifEmpty { "尊贵会员" }
        binding.vipTime.text = FufeiCommonDataUtil.getUserVIPEndDate(context).let { if (it.isEmpty()) "" else "到期时间：$it" }
    }

    override fun onDestroyView() {
        // Unregistered before the views are dropped, so events stop before the binding becomes
        // null.
        FufeiCommonEventBusUtils.unregister(this)
        _binding = null
        super.onDestroyView()
    }
}
