package webview.filechooser

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import host.HostActivity

/** Opens the file picker a web page asks for; false when it could not be opened. */
interface FileChooserLauncher {
    fun openFileChooser(
        intent: Intent,
        acceptTypes: Array<String>,
        activity: HostActivity,
        filePathCallback: ValueCallback<Array<Uri>>
    ): Boolean
}
