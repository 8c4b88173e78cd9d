/*
 * Stores one downloaded package in the app cache directory and exposes it as a content URI through
 * the app's FileProvider. saveToUri writes the file and records its URI in savedUri, and getUri
 * and clear read that same field.
 */
package com.tormebex.config.downloader

import android.net.Uri
import androidx.core.content.FileProvider
import appcontext.AppContextHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileApkRepository : ConfigFileStore {
    private val cacheDir = AppContextHolder.context.cacheDir
    var savedUri: Uri? = null

    override fun saveToUri(byteArray: ByteArray): Uri? {
        try {
            // The name is fixed, so each save overwrites the file from the previous one.
            val file = File(cacheDir, "wh.apk")
            val outputStream = FileOutputStream(file)
            outputStream.write(byteArray)
            outputStream.flush()

            val context = AppContextHolder.context
            savedUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
            return savedUri
        } catch (e: IOException) {
            // The write fails before savedUri is assigned, so on an IOException the earlier URI is
            // kept.
            return null
        }
    }

    override fun clear() {
        savedUri?.let {
            AppContextHolder.context.contentResolver.delete(it, null, null)
        }
    }

    override fun getUri(): Uri? {
        return savedUri
    }
}
