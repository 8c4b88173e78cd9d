/*
 * After each change, reads the footer's g delegate through property n[1] and passes that Int? to
 * the current holder's a(), not newValue.
 */
package app.peltedor.footer

import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class SelectedIndexProperty(
	private val footer: a_2
) : ObservableProperty<Int?>(null) {
	override fun afterChange(
		property: KProperty<*>,
		oldValue: Int?,
		newValue: Int?
	) {
		// With no holder in c yet, the change is dropped.
		val holder = footer.c ?: return
		holder.a(footer.g.getValue(footer, a_2.n[1]) as Int?)
	}
}
