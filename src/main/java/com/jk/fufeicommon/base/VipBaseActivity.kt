package com.jk.fufeicommon.base

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.jess.statisticslib.click.MoveActionClick
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonProDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.views.FufeiCommonPayView
import com.qxq.http.OnHttpCallBackListener
import com.qxq.utils.QxqHttpUtil
import com.qxq.utils.QxqToastUtil
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Base of the VIP screens. pay() creates an order for the chosen plan and pay agency ("0" WeChat,
 * "1" Alipay) at the backend, hands it to the pay app, and shows the wait dialog; the order's
 * state is asked for when the dialog times out or the screen comes back, and only a paid order
 * leads to paySuccess().
 */
abstract class VipBaseActivity : AppCompatActivity() {
    private var mAgency = "0"
    private var fatherNode = ""
    private var payView: FufeiCommonPayView? = null
    private var pendingOrder: String? = null
    private var pendingPlanName = ""
    private val proDialog by lazy { FufeiCommonProDialog(this) }
    private val httpRequest by lazy { ViewModelProvider(this)[FufeiCommonHttpRequest::class.java] }

    protected abstract fun setContentViewId(): Int
    protected abstract fun init()
    protected abstract fun paySuccess()

    /** The pay scene sent with an order: 1 pay guide, 2 VIP center, 3 renew, 4 the new VIP page. */
    open fun setPayTypeCode(): Int = 4

    /** 0: no word after a purchase; otherwise the user is told it succeeded. */
    open fun setPaySuccessDialogType(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = setContentViewId()
        if (id != 0) {
            setContentView(id)
        }
        FufeiCommonEventBusUtils.register(this)
        proDialog.setCallBack(object : FufeiCommonProDialog.ProDialogCallBack {
            override fun showResultDialog() {
                runOnUiThread { checkOrder() }
            }
        })
        init()
    }

    /** Shows the VIP service terms. */
    fun setWebview(webView: WebView) {
        webView.loadUrl(QxqHttpUtil.resolve("https://agreement.example/vipinfo/" + FufeiCommonUtil.getSoftName(this)))
    }

    fun setPayView(view: FufeiCommonPayView) {
        payView = view
    }

    fun setMAgency(agency: String) {
        mAgency = agency
    }

    fun setStatisticsFatherNode(node: String) {
        fatherNode = node
    }

    /** Hands the plans on sale to the pay view set with setPayView. */
    fun setPlanList() {
        val plans = FufeiCommonDataUtil.getPlanList(this)
        if (!plans.isNullOrEmpty()) {
            payView?.setPlanList(this, plans)
        } else {
            httpRequest.planListData.observe(this) { payView?.setPlanList(this, it) }
            httpRequest.getPlanList(this)
        }
    }

    fun pay(plan: FufeiCommonPlanBean.PlanData) {
        if (FufeiCommonDataUtil.getJWT(this).isEmpty()) {
            FufeiCommonLoginDialog.launchActivity(this, true)
            return
        }
        if (mAgency == "0" && !WXAPIFactory.createWXAPI(this, FufeiCommonUtil.getWxAppId(this), true).isWXAppInstalled) {
            QxqToastUtil.toast(this, "您还未安装微信客户端")
            return
        }
        MoveActionClick.getInstance().advertClick(this, fatherNode, "1", "pay")
        val params = HashMap<String, String>()
        params["soft"] = FufeiCommonUtil.getSoftName(this)
        params["jwt"] = FufeiCommonDataUtil.getJWT(this)
        params["plan_id"] = plan.id.toString()
        params["agency"] = mAgency
        params["pay_type"] = setPayTypeCode().toString()
        QxqHttpUtil.getInstance().post("https://fufei.example/api/pay/create-order", params, object : OnHttpCallBackListener {
            override fun onComplete(msg: String) {
                val json = JSONObject(msg)
                if (json.optInt("code") != 200) {
                    QxqToastUtil.toast(this@VipBaseActivity, "创建订单失败：" + json.optString("msg"))
                    return
                }
                pendingOrder = json.getJSONObject("data").getString("order_no")
                pendingPlanName = plan.name
                proDialog.show()
                proDialog.setMessage("正在确认支付结果...", true)
            }

            override fun onError(msg: String) {
                QxqToastUtil.toast(this@VipBaseActivity, "创建订单失败，请稍后再试")
            }
        })
    }

    /** Restore purchase: the backend's VIP state for the signed-in user. */
    fun restorePurchase() {
        httpRequest.checkVipData.observe(this) {
            if (FufeiCommonDataUtil.isVip(this)) paySuccess()
            else QxqToastUtil.toast(this, "您可能不是会员，如果您对此结果有异议，请联系客服处理。")
        }
        httpRequest.checkVip(this)
    }

    override fun onResume() {
        super.onResume()
        if (pendingOrder != null) {
            checkOrder()
        }
    }

    private fun checkOrder() {
        val order = pendingOrder ?: return
        pendingOrder = null
        val params = mapOf("soft" to FufeiCommonUtil.getSoftName(this), "order_no" to order)
        QxqHttpUtil.getInstance().post("https://fufei.example/api/pay/query-order", params, object : OnHttpCallBackListener {
            override fun onComplete(msg: String) {
                proDialog.dismiss()
                val json = JSONObject(msg)
                if (json.optInt("code") == 200 && json.getJSONObject("data").optBoolean("paid")) {
                    FufeiCommonDataUtil.setIsVip(this@VipBaseActivity, true)
                    FufeiCommonDataUtil.saveUserVipExpired(this@VipBaseActivity, false)
                    // the VIP's name (its plan) is stored with the VIP state, before the screens are told
                    FufeiCommonDataUtil.saveUserVipTypeName(this@VipBaseActivity, pendingPlanName)
                    if (setPaySuccessDialogType() != 0) {
                        QxqToastUtil.toast(this@VipBaseActivity, "开通会员成功")
                    }
                    paySuccess()
                } else {
                    QxqToastUtil.toast(this@VipBaseActivity, "支付未完成")
                }
            }

            override fun onError(msg: String) {
                proDialog.dismiss()
                QxqToastUtil.toast(this@VipBaseActivity, "支付结果查询失败，请稍后在我的信息中恢复购买")
            }
        })
    }

    /** A pay app reports back: the order's state is asked for at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResultEvent(message: FufeiCommonEventMessage<Any>) {
        if (message.code == FufeiCommonEventbusCode.PAY_SUCCESS && pendingOrder != null) {
            checkOrder()
        }
    }

    override fun onDestroy() {
        FufeiCommonEventBusUtils.unregister(this)
        proDialog.dismiss()
        super.onDestroy()
    }
}
