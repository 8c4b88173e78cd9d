/*
 * A delegate for a c_2 property that passes every newly assigned value to the sheet's applyState.
 * Even an unchanged value is applied again.
 */
package productdetail

import com.fentavio.peltedor.storylypresenter.product.productdetail.c_2
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ProductStateObserver(default: c_2, private val owner: ProductSheetView) : ObservableProperty<c_2>(default) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: c_2,
        newValue: c_2
    ) {
        owner.applyState(newValue)
    }
}
