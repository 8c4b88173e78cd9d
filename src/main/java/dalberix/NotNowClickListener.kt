package dalberix

import android.content.DialogInterface

/**
 * Closes the permission dialog without opening the settings; the permission stays denied.
 */
class NotNowClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
