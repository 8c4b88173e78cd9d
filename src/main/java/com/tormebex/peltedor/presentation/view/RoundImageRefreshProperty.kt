/*
 * An Int property delegate: every assignment, including one that repeats the current value, makes
 * the RoundImageView redraw its border, and neither the old nor the new value is read.
 */
package com.tormebex.peltedor.presentation.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RoundImageRefreshProperty(
    initialValue: Int,
    internal val roundImageView: RoundImageView
) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Int,
        newValue: Int
    ) {
        roundImageView.applyBorder()
    }
}
