package com.fentavio.peltedor.storylypresenter.cart.list

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Keeps the quantity label and the decrease button in sync with the quantity.
internal class QuantityProperty(
    private val seed: Int?,
    initialValue: Int,
    private val accountView: AccountView,
) : ObservableProperty<Int>(initialValue) {

    /**
     * This runs after every assignment, including one that sets the same value, so the label and
     * the button are always refreshed.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        accountView.quantityView.text = newValue.toString()
        // Zero and negative quantities both disable decrease.
        accountView.decreaseView.isEnabled = newValue > 0
        accountView.decreaseView.alpha = if (newValue > 0) 1f else 0.3f
    }
}
