/*
 * Passes the file picked in a WebView chooser back to the pending WebView callback after
 * converting its content URI. setFilePathCallback stores the callback, and onActivityResult
 * delivers a value to it and then clears it.
 */
package app.webview.upload

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import app.files.ContentUriCopier
import com.tormebex.common.util.Converter

class FileChooserResultHandler(
    contentToFileUriConverter: ContentUriCopier,
) : FileChooserCallbacks {

    private val contentToFileUriConverter: Converter<Uri, Uri?> = contentToFileUriConverter

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onActivityResult(result: ActivityResult) {
        when (result?.resultCode) {
            Activity.RESULT_OK -> {
                // On RESULT_OK, a result with no URI sends null to the callback. A URI that
                // converts to null also sends null.
                result?.data
                    ?.data
                    ?.also { uri ->
                        filePathCallback?.also {
                            val converted = uri.let(contentToFileUriConverter::convert)
                                ?.let { arrayOf(it) }
                            filePathCallback?.onReceiveValue(converted)
                        }
                    } ?: filePathCallback?.onReceiveValue(null)
            }

            Activity.RESULT_CANCELED -> {
                filePathCallback?.onReceiveValue(null)
            }
        }
        // Other result codes deliver nothing, but every result clears the callback, so a stored
        // callback is delivered to at most once.
        this.filePathCallback = null
    }

    override fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        this.filePathCallback = callback
    }
}
