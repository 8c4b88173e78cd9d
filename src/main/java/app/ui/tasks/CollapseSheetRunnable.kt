package app.ui.tasks

import app.sheet.success.CartBottomSheet

/**
 * Runnable that passes 4 to J on the sheet's behavior, and skips the call when the behavior is
 * null.
 */
class CollapseSheetRunnable(
    val bottomSheet: CartBottomSheet
) : Runnable {
    override fun run() {
        bottomSheet.bottomSheetBehavior?.J(4)
    }
}
