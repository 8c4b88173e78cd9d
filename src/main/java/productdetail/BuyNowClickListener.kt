/*
 * On a buy-now click, the product sheet is put into the Loading state before the click is passed
 * on to it.
 */
package productdetail

import android.view.View
import com.fentavio.peltedor.storylypresenter.product.productdetail.c_2

internal class BuyNowClickListener(private val owner: ProductSheetView) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.applyState(c_2.Loading)
        owner.onBuyNowClick()
    }
}
