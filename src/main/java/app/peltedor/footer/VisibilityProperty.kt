/*
 * Every assignment, null included, first resets the owner. Only a non-null item with showFooter
 * set then makes root, footer root and action layout visible and calls showFooter().
 */
package app.peltedor.footer

import android.view.View
import app.endpoints.StoryItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class VisibilityProperty(
	private val owner: FooterView
) : ObservableProperty<StoryItem?>(null) {
	override fun afterChange(
		property: KProperty<*>,
		oldValue: StoryItem?,
		newValue: StoryItem?
	) {
		owner.resetState()
		if (newValue != null && newValue.showFooter) {
			owner.root.visibility = View.VISIBLE
			owner.footerRoot().visibility = View.VISIBLE
			owner.actionLayout.visibility = View.VISIBLE
			owner.showFooter()
		}
	}
}
