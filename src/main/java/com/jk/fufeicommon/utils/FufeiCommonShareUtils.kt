package com.jk.fufeicommon.utils

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import java.io.File

object FufeiCommonShareUtils {
    /** Copies an image into the device's pictures (the album), as the [index]-th of a batch. */
    @JvmStatic
    fun saveImageToPhoto(context: Context, path: String, index: Int) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}_$index.jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        context.contentResolver.openOutputStream(uri)?.use { out -> File(path).inputStream().use { it.copyTo(out) } }
    }
}
