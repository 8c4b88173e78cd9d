package com.fentavio.peltedor.storylypresenter.product.productdetail

import com.fentavio.peltedor.data.managers.product.STRProductVariant
import productdetail.ProductDetailView

/** Handler invoked when the user taps a variant; selects the variant and fires the product-selected callback. */
internal class VariantSelectionHandler(
    private val detailView: ProductDetailView,
) : (STRProductVariant?) -> Unit {

    override fun invoke(variant: STRProductVariant?) {
        // The variant is selected before the callback fires, and a null variant is passed through
        // as is.
        detailView.selectVariant(variant)
        detailView.onProductSelected.invoke(detailView.product)
    }
}
