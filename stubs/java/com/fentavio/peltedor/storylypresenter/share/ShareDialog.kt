package com.fentavio.peltedor.storylypresenter.share

import android.app.Dialog
import android.content.Context

/**
 * Stand-in for the stories SDK (no package registry here serves it): its share sheet, a dialog
 * that reports the share choice the user picks to [onShareTypeSelected].
 */
open class ShareDialog(context: Context) : Dialog(context) {
    @JvmField
    var onShareTypeSelected: ((StoryShareType) -> Unit)? = null
}
