package com.jk.fufeicommon.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.jk.fufeicommon.dialog.FufeiCommonFeedbackDialog
import java.io.File

/**
 * Feedback: the user picks the picture to send (the system picker), then fills in the feedback
 * form (FufeiCommonFeedbackDialog), which sends it; closing the form closes this screen.
 */
class FufeiCommonFeedbackActivity : Activity() {
    companion object {
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, FufeiCommonFeedbackActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri? = data?.data
        if (resultCode != RESULT_OK || uri == null) {
            finish()
            return
        }
        val picture = File(cacheDir, "feedback.jpg")
        contentResolver.openInputStream(uri)?.use { input -> picture.outputStream().use { input.copyTo(it) } }
        val dialog = FufeiCommonFeedbackDialog(this)
        dialog.setOnDismissListener { finish() }
        dialog.show("意见反馈", picture.path)
    }
}
