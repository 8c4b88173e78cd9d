package webview.filechooser

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

import com.tormebex.webview.fileChooser.request.FileAttachmentRequest
import com.tormebex.webview.fileChooser.request.ReadPermissionRequest

import com.tormebex.common.util.Converter

import filerequest.FileAttachmentContract
import filerequest.ReadPermissionContract

import host.HostActivity

import app.files.MimeTypeMapper as AcceptToMimeTypesConverter

internal class FileChooserHandler(
    acceptToMimeTypesConverter: AcceptToMimeTypesConverter,
    fileAttachmentRequest: FileAttachmentRequest,
    readPermissionRequest: ReadPermissionRequest
) : FileChooserLauncher {
    private val acceptToMimeTypes: Converter<Array<String>, Array<String>> = acceptToMimeTypesConverter
    private val fileAttachment: FileAttachmentContract = fileAttachmentRequest
    private val readPermission: ReadPermissionContract = readPermissionRequest

    override fun openFileChooser(
        intent: Intent,
        acceptTypes: Array<String>,
        activity: HostActivity,
        filePathCallback: ValueCallback<Array<Uri>>
    ): Boolean {
        // When the permission request reports false, nothing is launched and the callback is not
        // used here; the caller sees false.
        return if (readPermission.requestReadPermission(activity)) {

            val extraMimeTypes = acceptToMimeTypes.convert(acceptTypes)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes)
            intent.type = "*/*"

            fileAttachment.launchFileChooser(intent, filePathCallback)
            true
        } else {
            false
        }
    }
}
