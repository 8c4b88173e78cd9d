/*
 * Builds a ProductSheetView that shares the detail view's config and layer, then sets its buy-now
 * handler. At tap time the handler reads the product, quantity and dismiss visibility from the
 * same ProductDetailView.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.view.View
import productdetail.ProductDetailView
import productdetail.ProductSheetView

/** Factory function that creates a [ProductSheetView] and wires its buy-now callback. */
internal class ProductDetailSheetFactory(
    private val context: Context,
    private val detailView: ProductDetailView,
) : () -> ProductSheetView {

    override fun invoke(): ProductSheetView {
        val sheet = ProductSheetView(context, detailView.config, detailView.layer)
        sheet.onBuyNowClick = {
            detailView.variantPicker.setSelectionState(false)

            val successCallback = BuyNowSuccessAction(sheet, detailView)
            val errorCallback = BuyNowErrorAction(sheet, detailView)
            val product = detailView.product

            if (product != null) {
                // Skipped when no product is set, and the quantity is read at the moment of the
                // tap.
                detailView.onBuyNowClick(
                    product,
                    detailView.quantitySelector.quantity,
                    successCallback,
                    errorCallback
                )
            }

            if (detailView.dismissButton.visibility == View.VISIBLE) {
                // Runs whether or not a product existed, but only while the dismiss button is
                // visible.
                detailView.showDismiss(ProductDismissAction(detailView))
            }
        }
        return sheet
    }
}
