/*
 * Type 0 passes 4 to J on the product detail view's behavior when one is present. Any other type
 * calls u1_2.x with the layout cast to u1_2.
 */
package app.ui.tasks

import android.widget.FrameLayout
import com.fentavio.peltedor.storylypresenter.storylylayer.u1_2
import productdetail.ProductDetailView

class ViewActionRunnable(
    val fl: FrameLayout,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (fl as ProductDetailView).bottomSheetBehavior?.J(4)
            else -> u1_2.x(fl as u1_2)
        }
    }
}
