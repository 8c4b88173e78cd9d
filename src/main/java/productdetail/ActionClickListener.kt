/*
 * One click listener serves two kinds of owner. The integer type picks the kind, and the owner is
 * cast to the matching class on every click.
 */
package productdetail

import android.text.method.PasswordTransformationMethod
import android.view.View
import zd.x_2

// Type 0 decrements the product quantity; any other type toggles password visibility.
internal class ActionClickListener(private val type: Int, private val owner: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // If the owner is not a ProductSheetView, this cast throws.
                val viewOwner = owner as ProductSheetView
                viewOwner.quantity--
            }
            else -> {
                val viewOwner = owner as x_2
                // When f is null, the click does nothing and q() is not called.
                viewOwner.f?.let {
                    // The selection end is saved before the transformation is swapped and restored
                    // afterwards, because replacing the transformation can move the cursor.
                    val selectionEnd = it.selectionEnd
                    it.transformationMethod =
                        if (it.transformationMethod is PasswordTransformationMethod) {
                            null
                        } else {
                            PasswordTransformationMethod.getInstance()
                        }
                    // selectionEnd is -1 when there is no cursor, so restoring is skipped.
                    if (selectionEnd >= 0) {
                        it.setSelection(selectionEnd)
                    }
                    viewOwner.q()
                }
            }
        }
    }
}
