package app.share

import android.view.View
import com.fentavio.peltedor.storylypresenter.share.c_2
import com.fentavio.peltedor.storylypresenter.share.`d$a`
import com.fentavio.peltedor.storylypresenter.share.d_2
import com.fentavio.peltedor.storylypresenter.share.f_2
import com.fentavio.peltedor.storylypresenter.share.g_2

class ShareCopyClickListener(val dialog: d_2) : View.OnClickListener {
    override fun onClick(view: View) {
        // The choice is reported first. Unlike the other share actions, the dialog is not
        // dismissed here. It stays open for the copy-link and close-button setup.
        dialog.v?.invoke(c_2.CopyLink)
        val photoDrawable = `d$a`(dialog)
        val binding = dialog.t
        val copyLink = binding.copyLink
        d_2.i(dialog, copyLink, f_2(copyLink, dialog, photoDrawable))
        val closeButton = binding.closeButton
        d_2.i(dialog, closeButton, g_2(closeButton, dialog))
    }
}
