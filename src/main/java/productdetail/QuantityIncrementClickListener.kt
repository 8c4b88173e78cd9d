/*
 * Each click adds one to the sheet's quantity, with no upper bound checked.
 */
package productdetail

import android.view.View

internal class QuantityIncrementClickListener(private val owner: ProductSheetView) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.quantity++
    }
}
