/*
 * Shows an account-deletion screen that asks for a confirmation before it posts a deletion request
 * with the user's stored token. onCreate sets the content from the binding, then runs initData,
 * initLayout and initListener in that order, because initLayout reads the appName that initData
 * fills. The button only goes on when the agreement checkbox is ticked, and then a two-button
 * dialog calls logout on confirm. On server code 200, logout clears the stored user fields, posts
 * a LOGOUT event, returns result 200 and finishes, while any other code or a network error only
 * shows a failure toast.
 */
package com.jk.fufeicommon.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.databinding.FufeicommonActivityLogoffBinding
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.DeviceUtils
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.http.OnHttpCallBackListener
import com.qxq.utils.QxqHttpUtil
import com.qxq.utils.QxqToastUtil
import org.json.JSONObject
import java.util.HashMap

class FufeiCommonLogoffActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val viewBinding: FufeicommonActivityLogoffBinding by lazy {
        FufeicommonActivityLogoffBinding.inflate(layoutInflater)
    }

    /**
     * Stays empty until initData runs, and a null from getAppName would show as the text "null"
     * through the string template.
     */
    private var appName: String = ""

    override fun setContentViewId(): Int {
        // The layout comes from viewBinding in onCreate, not from this id.
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(false)
        setContentView(viewBinding.root)
        // initData must come before initLayout, or the title and checkbox text would be built from
        // an empty appName.
        initData()
        initLayout()
        initListener()
    }

    override fun initData() {
        this.appName = "${FufeiCommonUtil.getAppName(mContext)}"
    }

    override fun initLayout() {
        setTcView()
        setBackBtn()
        setTitle("账号注销")
        viewBinding.apptitle.text = "${appName}注销账号须知："
        viewBinding.checkboxmsg.text = "请阅读并同意${appName}账号注销须知"
    }

    /**
     * Left empty because the button's clicks go to the listener set in initListener.
     */
    override fun onClick(v: View?) {
    }

    override fun initListener() {
        viewBinding.btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without the ticked checkbox, the toast repeats the checkbox text and no dialog
                // is shown.
                if (!viewBinding.checkbox.isChecked) {
                    QxqToastUtil.toast(mContext, "请阅读并同意${appName}账号注销须知")
                    return
                }
                FufeiCommonTsDialog(this@FufeiCommonLogoffActivity)
                    .setBtn1Visibility(View.VISIBLE)
                    .setBtn2Visibility(View.VISIBLE)
                    .setMessage("账号注销后，所有会员权益也将全部删除！确定要注销该账号吗？")
                    .setBtn2Text("确定").setBtn2TextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                    .setBtn1Text("取消")
                    .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                        // Cancel does nothing here, so no request is sent.
                        override fun btn1() {
                        }

                        override fun btn2() {
                            logout()
                        }
                    })
                    .show()
            }
        })
    }

    fun logout(){
        // The request carries the soft name, the device id under "mn" and the stored JWT that
        // identifies the account.
        val paramMap = HashMap<String, String>()
        paramMap["soft"] = FufeiCommonUtil.getSoftName(mContext)
        val deviceId = DeviceUtils.getDeviceId(mContext)
        paramMap["mn"] = deviceId
        paramMap["jwt"] = FufeiCommonDataUtil.getJWT(mContext)
        QxqHttpUtil.getInstance().post(
            "https://fufei.example/" + "api/appstore/destroy-user",
            paramMap,
            object : OnHttpCallBackListener {
                override fun onComplete(msg: String?) {
                    dismissLoadingDialog()

                    // A body that is not JSON or has no "code" makes these calls throw
                    // JSONException.
                    val jsonObject = JSONObject(msg)
                    val code = jsonObject.getInt("code")
                    if (code == 200) {
                        // Each stored user field goes back to an empty string, 0 or false, so
                        // later reads see a signed-out user.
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

                        // 通知退出登录成功
                        FufeiCommonEventBusUtils.post(
                            FufeiCommonEventMessage<Any>(
                                FufeiCommonEventbusCode.LOGOUT,
                                null
                            )
                        )
                        // A caller that started this screen through launchActivity gets request
                        // code 100 with result 200 in onActivityResult after a deletion.
                        setResult(200)
                        finishAfterTransition()
                    } else {
                        QxqToastUtil.toast(mContext, "注销账号失败，请稍后再试！")
                    }
                }

                override fun onError(msg: String?) {
                    dismissLoadingDialog()
                    QxqToastUtil.toast(mContext, "注销账号失败，请稍后再试！")
                }
            })
    }

    companion object {
        /**
         * Takes an Activity because startActivityForResult needs one to deliver the result back.
         */
        fun launchActivity(context: Activity) {
            // 新建一个显式意图，第一个参数为当前Activity类对象，第二个参数为你要打开的Activity类
            val intent = Intent(context, FufeiCommonLogoffActivity::class.java)
            // 启动
            context.startActivityForResult(intent, 100)
        }
    }
}
