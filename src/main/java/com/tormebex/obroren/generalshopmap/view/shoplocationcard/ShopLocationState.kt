/*
 * Holds what one card renders: the shop details, an icon drawable id and the expanded flag.
 */
package com.tormebex.obroren.generalshopmap.view.shoplocationcard

import androidx.annotation.DrawableRes
import app.geo2.ShopDetails

data class ShopLocationState(
    val shop: ShopDetails,
    @DrawableRes val iconDrawableId: Int,
    val expanded: Boolean,
)
