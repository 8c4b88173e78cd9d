/*
 * Observable cart property that passes every newly assigned value, including null, to the holder's
 * view after each assignment.
 */
package app.ui.tasks

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import v4.Cart

class CartObserver(
    val owner: PeltedorHolder
) : ObservableProperty<Cart?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Cart?, newValue: Cart?) {
        owner.peltedorView().setPeltedorCart(newValue)
    }
}
