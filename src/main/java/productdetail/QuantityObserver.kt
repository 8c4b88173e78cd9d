/*
 * A delegate for the sheet's quantity. After every assignment it writes the number into the
 * quantity text, then calls applyQuantity with true.
 */
package productdetail

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class QuantityObserver(
    private val min: Int,
    default: Int,
    private val owner: ProductSheetView
) : ObservableProperty<Int>(default) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        owner.quantityText.text = newValue.toString()
        owner.applyQuantity(newValue, true)
    }
}
