package com.jk.fufeicommon.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares files through the system's share sheet: one file, one image, or several images.
 * Files are handed out through the app's FileProvider.
 */
class FufeiCommonShareDialog(private val context: Context) {
    private fun uri(path: String): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))

    private fun share(intent: Intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "分享到"))
    }

    fun setFilePath(path: String) {
        share(Intent(Intent.ACTION_SEND).setType("*/*").putExtra(Intent.EXTRA_STREAM, uri(path)))
    }

    fun setImagePath(path: String) {
        share(Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri(path)))
    }

    /** [isFile] shares them as files of any kind rather than as images. */
    fun setImagePaths(paths: List<String>, isFile: Boolean) {
        val uris = ArrayList(paths.map { uri(it) })
        share(Intent(Intent.ACTION_SEND_MULTIPLE).setType(if (isFile) "*/*" else "image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris))
    }
}
