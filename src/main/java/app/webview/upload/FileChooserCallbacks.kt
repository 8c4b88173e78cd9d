package app.webview.upload

import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Receives the file chooser's result and hands the chosen files to the web page's callback.
 */
interface FileChooserCallbacks : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult)

    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?)
}
