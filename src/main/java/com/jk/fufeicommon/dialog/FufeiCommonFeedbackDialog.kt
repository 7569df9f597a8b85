/*
 * A modal feedback dialog that collects an opinion and a phone number, checks them when send is
 * pressed, and uploads them with an image file to the feedback endpoint. Callers open it through
 * show(title, imagePath), which stores both values and clears the inputs before submitData reads
 * them. A loading dialog appears before the upload and is dismissed in both upload callbacks. When
 * the server answers with code 200, the feedback dialog closes.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jk.fufeicommon.R
import com.jk.fufeicommon.databinding.FufeicommonDialogFeedbackNewBinding
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.base.MyLoadingDialog
import com.qxq.upload.OnUpLoadListener
import com.qxq.utils.QxqHttpUtil
import com.qxq.utils.QxqToastUtil
import com.qxq.utils.QxqUtils
import org.json.JSONObject

/**
 * 反馈弹窗
 */
class FufeiCommonFeedbackDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    /**
     * Null until the first send, then created once and reused, which is why both callbacks
     * null-check it.
     */
    var dlg: MyLoadingDialog? = null
    private val viewBinding: FufeicommonDialogFeedbackNewBinding by lazy{
        FufeicommonDialogFeedbackNewBinding.inflate(layoutInflater)
    }

    /**
     * Set by show() and wrapped in double braces at the start of the uploaded content.
     */
    var title: String
    var imagePath: String

    init {
        setContentView(viewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // With a 1080 px screen width, the dialog is 972 px wide and the square image preview is
        // 360 px on each side.
        val width = QxqUtils.getWidth(context)
        window!!.attributes.width = width * 9 / 10
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER
        viewBinding.imageLayout.layoutParams.width = width / 3
        viewBinding.imageLayout.layoutParams.height = width / 3

        // Hiding the preview makes the first send check fail, so once the image is deleted nothing
        // can be sent.
        viewBinding.deleteBtn.setOnClickListener {
            viewBinding.imageLayout.visibility = View.GONE
        }

        viewBinding.cancelBtn.setOnClickListener {
            dismiss()
        }

        viewBinding.sendBtn.setOnClickListener {
            // Checks run in this order and stop at the first failure: image visible, consent box
            // ticked, opinion non-empty, phone non-empty, phone matching the pattern.
            if (!(viewBinding.imageLayout.visibility == View.VISIBLE)) {
                QxqToastUtil.toast(context, "请选择需要上传的图片！")
                return@setOnClickListener
            }
            if (!viewBinding.checkbox.isChecked) {
                QxqToastUtil.toast(context, "请勾选同意发送图片！")
                return@setOnClickListener
            }
            if (viewBinding.feedbackTv.text.isEmpty()) {
                QxqToastUtil.toast(context, "请输入您的意见！")
                return@setOnClickListener
            }
            if (viewBinding.phoneTv.text.isEmpty()) {
                QxqToastUtil.toast(context, "请输入您的手机号码！")
                return@setOnClickListener
            }
            if (!isMobileNO(viewBinding.phoneTv.text.toString())) {
                QxqToastUtil.toast(context, "请输入合法的手机号码！")
                return@setOnClickListener
            }
            showLoadingDialog(context)
            submitData()
        }
        // Both stay empty until show() fills them.
        title = ""
        imagePath = ""
    }

    fun isMobileNO(mobiles: String): Boolean {
        // matches() needs the whole string to fit, so "13812345678" passes, while the ten-digit
        // "1381234567" or any text with a space fails.
        val telRegex = "[1][1234567890]\\d{9}" // 第1位为数字1，其后为10位数字，共11位。
        return if (TextUtils.isEmpty(mobiles)) false else mobiles.matches(telRegex.toRegex())
    }

    private fun submitData() {
        val version = FufeiCommonUtil.getVersion(context)
        val brand = Build.BRAND
        val model = Build.MODEL
        // With title "T", text "slow", version "1.0", brand "X" and model "Y", this gives
        // "{{T}}slow{{1.0/X/Y}}".
        val content =
            "{{$title}}" + viewBinding.feedbackTv.text + "{{" + version + "/" + brand + "/" + model + "}}"
        val phoneNo = viewBinding.phoneTv.text.toString()
        // This map holds the form fields passed to startUploadFiles, while maps carries the file
        // path under the key image1.
        val map: MutableMap<String, String> = HashMap()
        map["soft"] = FufeiCommonUtil.getSoftName(context)
        map["content"] = content
        map["phoneNo"] = phoneNo
        val maps: MutableMap<String, String> = HashMap()
        maps["image1"] = imagePath
        QxqHttpUtil.getInstance().uploadBuilder()
            .setUpLoadFiles(maps)
            .setUpLoadUrl("api/soft/feedback")
            .setUpLoadIsImage(false)
            .setUpLoadListener(object : OnUpLoadListener {
                override fun onSuccess(result: String) {
                    if (dlg != null) {
                        dlg!!.dismiss()
                    }
                    // Expects a JSON body with an integer code; any other code shows the server's
                    // msg and leaves the dialog open with its input for a retry.
                    val jsonObject = JSONObject(result)
                    if (jsonObject.getInt("code") == 200) {
                        QxqToastUtil.toast(context, "您的反馈我们已收到！")
                        dismiss()
                    } else {
                        QxqToastUtil.toast(context, jsonObject.getString("msg"))
                    }
                }

                override fun onLoading(total: Long, progress: Long) {}
                // The dialog stays open so the entered text survives for another attempt.
                override fun onFailure(error: String) {
                    if (dlg != null) {
                        dlg!!.dismiss()
                    }
                    QxqToastUtil.toast(context, "提交反馈信息失败，请稍后再试！")
                }
            })
            .startUploadFiles(map)
    }

    /**
     * Each call clears the opinion and phone fields; an empty imagePath hides the preview, so
     * sending is refused until the dialog is shown again with an image.
     */
    fun show(title: String, imagePath: String) {
        this.title = title
        this.imagePath = imagePath
        if (imagePath.isEmpty()) {
            viewBinding.imageLayout.visibility = View.GONE
        } else {
            viewBinding.imageLayout.visibility = View.VISIBLE
            Glide.with(context).load(imagePath).into(viewBinding.imageView)
        }
        viewBinding.feedbackTv.setText("")
        viewBinding.phoneTv.setText("")
        super.show()
    }

    fun showLoadingDialog(context: Context) {
        // Any exception while creating or showing the loading dialog is ignored, so submitData
        // still runs afterwards.
        try {
            if (dlg == null) {
                val view = LayoutInflater.from(context).inflate(R.layout.loading, null)
                dlg = MyLoadingDialog(context, view, R.style.MyDialog)
                dlg!!.setCanceledOnTouchOutside(false)
                val message = view.findViewById<TextView>(R.id.message)
                // Set only when the dialog is created, since later sends reuse the same instance.
                message.text = "上传中..."
            }
            dlg!!.show()
        } catch (e: Exception) {
        }
    }
}
