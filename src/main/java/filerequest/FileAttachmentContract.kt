package filerequest

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

/** Lets the user pick files for a web page; the picked files go to the callback. */
interface FileAttachmentContract {
    fun launchFileChooser(intent: Intent, filePathCallback: ValueCallback<Array<Uri>>)
}
