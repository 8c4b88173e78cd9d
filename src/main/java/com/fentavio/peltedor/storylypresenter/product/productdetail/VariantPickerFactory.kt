package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import productdetail.ProductDetailView
import variantpicker.VariantPickerView

/** Factory function that creates a [VariantPickerView] whose selections are handled by the given [detailView]. */
internal class VariantPickerFactory(
    private val context: Context,
    private val detailView: ProductDetailView,
) : () -> VariantPickerView {

    override fun invoke(): VariantPickerView {
        // Picker taps go through VariantSelectionHandler, which updates this detail view and
        // reports its product.
        return VariantPickerView(context, detailView.config, VariantSelectionHandler(detailView))
    }
}
