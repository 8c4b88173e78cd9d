/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package support2

import android.content.DialogInterface

class DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
