/*
 * Reports ShareLinkVia to the dialog's selection callback, which is skipped when null, and then
 * always dismisses the dialog.
 */
package app.share

import android.view.View
import com.fentavio.peltedor.storylypresenter.share.StoryShareType
import com.fentavio.peltedor.storylypresenter.share.ShareDialog

class ShareLinkViaClickListener(val dialog: ShareDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.onShareTypeSelected?.invoke(StoryShareType.ShareLinkVia)
        dialog.dismiss()
    }
}
