package com.fentavio.peltedor.storylypresenter.product.productdetail

import com.fentavio.peltedor.data.managers.product.STRProductVariant

/** Predicate that matches variants sharing the given [variant]'s name. */
internal class SameNameVariantPredicate(
    private val variant: STRProductVariant,
) : (STRProductVariant) -> Boolean {

    /**
     * Only names are compared with ==, so all other variant fields are ignored.
     */
    override fun invoke(it: STRProductVariant): Boolean = it.name == variant.name
}
