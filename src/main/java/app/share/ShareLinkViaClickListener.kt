package app.share

import android.view.View
import com.fentavio.peltedor.storylypresenter.share.c_2
import com.fentavio.peltedor.storylypresenter.share.d_2

class ShareLinkViaClickListener(val dialog: d_2) : View.OnClickListener {
    override fun onClick(view: View) {
        // The callback runs before dismiss, while the dialog is still showing.
        dialog.v?.invoke(c_2.ShareLinkVia)
        dialog.dismiss()
    }
}
