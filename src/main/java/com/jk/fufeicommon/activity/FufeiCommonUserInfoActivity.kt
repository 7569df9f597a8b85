/*
 * Shows the signed-in user's account screen: the device id, user id, name and avatar, with buttons
 * to copy values, re-check VIP status, log out, or open the logoff screen. onCreate runs initData
 * before initLayout and initListener because both depend on state it sets: layout shows mnString,
 * and listeners observe the lateinit httpRequest. The VIP re-check goes through the
 * FufeiCommonHttpRequest view model and reports back through its LiveData observers. Logout
 * instead calls the server directly through QxqHttpUtil and, on success, wipes the stored account
 * fields, posts a LOGOUT event and closes.
 */
package com.jk.fufeicommon.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.databinding.FufeicommonActivityUserinfoBinding
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.DeviceUtils
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.http.OnHttpCallBackListener
import com.qxq.utils.QxqHttpUtil
import com.qxq.utils.QxqToastUtil
import com.qxq.utils.QxqUtils

import androidx.core.content.ContextCompat

import org.json.JSONObject

class FufeiCommonUserInfoActivity : BaseActivity() {
    private lateinit var httpRequest: FufeiCommonHttpRequest
    /**
     * Device id filled in initData; it is empty until then, and the label and copy button both
     * reuse it.
     */
    private var mnString = ""
    private val viewBinding: FufeicommonActivityUserinfoBinding by lazy {
        FufeicommonActivityUserinfoBinding.inflate(layoutInflater)
    }

    companion object {
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, FufeiCommonUserInfoActivity::class.java))
        }
    }

    /**
     * Returns 0 because the content view comes from viewBinding in onCreate instead.
     */
    override fun setContentViewId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(false)
        setContentView(viewBinding.root)
        // Must precede initListener, which reads httpRequest; touching that lateinit field earlier
        // would throw UninitializedPropertyAccessException.
        initData()
        initLayout()
        initListener()
    }

    override fun initData() {
        mnString = DeviceUtils.getDeviceId(mContext)
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
    }

    override fun initLayout() {
        setTcView()
        setTitle("我的信息")
        setBackBtn { finishAfterTransition() }
        viewBinding.mn.text = mnString
        viewBinding.userId.text = FufeiCommonDataUtil.getUserId(mContext)
        viewBinding.userName.text = FufeiCommonDataUtil.getUserName(mContext)
        // Width and height are both a quarter of QxqUtils.getWidth, for example 1080 gives 270 by
        // 270, so the square view lets CircleCrop produce a full circle.
        viewBinding.userAvatar.layoutParams.width = QxqUtils.getWidth(mContext) / 4
        viewBinding.userAvatar.layoutParams.height = QxqUtils.getWidth(mContext) / 4
        // An empty stored avatar URL falls back to the bundled default image.
        if (FufeiCommonDataUtil.getUserAvatar(mContext).isNotEmpty()) {
            Glide.with(mContext)
                .load(FufeiCommonDataUtil.getUserAvatar(mContext))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(viewBinding.userAvatar)
        }else{
            viewBinding.userAvatar.setImageResource(R.mipmap.fufeicommon_useravatar_default)
        }
    }

    override fun initListener() {
        // errorEvent is shared by all requests; only errors tagged "checkVip" are handled, which
        // closes the dialog opened by checkvipBtn and shows the error text.
        httpRequest.errorEvent.observe(this) { bean ->
            if (bean.methodName == "checkVip") {
                dismissLoadingDialog()
                val error = bean.error
                QxqToastUtil.toast(mContext, "恢复购买失败!（" + error + "）")
            }
        }
        // The emitted value is ignored; the toast depends only on the VIP flag stored in
        // FufeiCommonDataUtil when the update arrives.
        httpRequest.checkVipData.observe(this) {
            dismissLoadingDialog()
            if (FufeiCommonDataUtil.isVip(mContext)) {
                QxqToastUtil.toast(mContext, "会员权益已恢复")
            } else {
                QxqToastUtil.toast(mContext, "您可能不是会员，如果您对此结果有异议，请联系客服处理。")
            }
        }
        viewBinding.copyMn.setOnClickListener {
            QxqUtils.copyText(mContext, mnString)
            QxqToastUtil.toast(mContext, "机器码已复制")
        }

        viewBinding.copyIdBtn.setOnClickListener {
            QxqUtils.copyText(mContext, FufeiCommonDataUtil.getUserId(mContext))
            QxqToastUtil.toast(mContext, "用户ID已复制")
        }
        viewBinding.checkvipBtn.setOnClickListener {
            // This dialog is closed by whichever of the two observers above fires.
            showLoadingDialog(this, "检测中...")
            httpRequest.checkVip(mContext)
        }
        viewBinding.logoutBtn.setOnClickListener {
            FufeiCommonTsDialog(this@FufeiCommonUserInfoActivity)
                .setBtn1Visibility(View.VISIBLE).setBtn2Visibility(View.VISIBLE)
                .setMessage("是否确认退出当前账号")
                .setBtn2Text("确定")
                .setBtn2TextColor(ContextCompat.getColor(mContext,R.color.colorAccent))
                .setBtn1Text("取消")
                .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                    override fun btn1() {

                    }

                    override fun btn2() {
                        // The loading dialog is dismissed in both callbacks of logout, on success
                        // and on failure.
                        showLoadingDialog(this@FufeiCommonUserInfoActivity, "处理中...")
                        logout()
                    }
                }).show()
        }
        viewBinding.zhuxiaoBtn.setOnClickListener {
            FufeiCommonLogoffActivity.launchActivity(this)
        }
    }

    internal fun logout() {
        // Builds the relative logout path from the soft name, the current device id and the stored
        // JWT, in that parameter order.
        val s = String.format(
            "api/client/logout?soft=%s&mn=%s&jwt=%s",
            FufeiCommonUtil.getSoftName(mContext),
            DeviceUtils.getDeviceId(mContext),
            FufeiCommonDataUtil.getJWT(mContext)
        )
        QxqHttpUtil.getInstance().get("https://api.example/$s", object : OnHttpCallBackListener {
            override fun onComplete(json: String) {
                dismissLoadingDialog()
                // A body that is not JSON or has no integer "code" makes JSONObject or getInt
                // throw here, and this callback does not catch it.
                val jsonObject = JSONObject(json)
                val code = jsonObject.getInt("code")
                if (code == 200) {
                    // Resets every stored account field to an empty string, 0 or false, so
                    // anything reading FufeiCommonDataUtil sees a logged-out user.
                    FufeiCommonDataUtil.saveJWT(mContext, "")
                    FufeiCommonDataUtil.saveUserName(mContext, "")
                    FufeiCommonDataUtil.saveUserId(mContext, "")
                    FufeiCommonDataUtil.saveUserAvatar(mContext, "")
                    FufeiCommonDataUtil.saveUserVIPEndDate(mContext, "")
                    FufeiCommonDataUtil.saveUserVipTypeName(mContext, "")
                    FufeiCommonDataUtil.saveUserVipType(mContext, 0)
                    FufeiCommonDataUtil.saveUserBindPhoneNo(mContext, "")
                    FufeiCommonDataUtil.setIsVip(mContext, false)
                    FufeiCommonDataUtil.saveUserVipExpired(mContext, false)
                    // Posted before finishing, with a null payload, so subscribers elsewhere can
                    // react to the logout.
                    FufeiCommonEventBusUtils.post(
                        FufeiCommonEventMessage(
                            FufeiCommonEventbusCode.LOGOUT,
                            null
                        )
                    )
                    finishAfterTransition()
                } else {
                    QxqToastUtil.toast(mContext, "退出登录失败，请稍后再试！")
                }
            }

            // On a network error the stored account data is left unchanged and only a failure
            // toast is shown.
            override fun onError(error: String) {
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext, "退出登录失败，请稍后再试！")
            }
        })
    }

    /**
     * Back closes the screen with its exit transition. Other keys return false without calling
     * super, so they skip the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAfterTransition()
            return true
        }
        return false
    }

    override fun onClick(v: View?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the pair of request code 100 and result code 200 closes this screen; any other
        // result leaves it open.
        if (requestCode == 100 && resultCode == 200) {
            finishAfterTransition()
        }
    }
}
