package app.dialog

import android.content.DialogInterface

// A click listener that dismisses fragment dialog
class DismissOnClickListener(private val fragment: NoBrowserDialogFragment) : DialogInterface.OnClickListener {

    /**
     * Ignores both the dialog and the button index, and always dismisses the owning fragment.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.dismiss()
    }
}
