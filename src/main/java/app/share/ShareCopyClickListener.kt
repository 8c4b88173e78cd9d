/*
 * Handles a tap on the copy-link option. It reports StoryShareType.CopyLink to the dialog's
 * selection callback, if one is set. It then hands the binding's copyLink view and its closeButton
 * view to ShareDialog.i, each with an object built from that view.
 */
package app.share

import android.view.View
import com.fentavio.peltedor.storylypresenter.share.StoryShareType
import com.fentavio.peltedor.storylypresenter.share.`d$a`
import com.fentavio.peltedor.storylypresenter.share.ShareDialog
import com.fentavio.peltedor.storylypresenter.share.f_2
import com.fentavio.peltedor.storylypresenter.share.g_2

class ShareCopyClickListener(val dialog: ShareDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.onShareTypeSelected?.invoke(StoryShareType.CopyLink)
        val photoDrawable = `d$a`(dialog)
        val binding = dialog.t
        val copyLink = binding.copyLink
        // The value from `d$a` goes only into the copyLink call, not into the closeButton one.
        ShareDialog.i(dialog, copyLink, f_2(copyLink, dialog, photoDrawable))
        val closeButton = binding.closeButton
        ShareDialog.i(dialog, closeButton, g_2(closeButton, dialog))
    }
}
