/*
 * Constructs a new ItemListView from the held Context on each call, with no further configuration.
 */
package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import itemlist.ItemListView

/** Factory function that creates an [ItemListView]. */
internal class ProductContentFactory(private val context: Context) : () -> ItemListView {

    override fun invoke(): ItemListView {
        return ItemListView(context)
    }
}
