/*
 * Refreshes the widget only when the value is true and its content view is visible; a null or
 * non-Boolean value makes the cast throw.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.view.View

class VisibilityChangeListener(private val view: LogoutWidgetView) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value as Boolean) {
            if (view.contentView.visibility == View.VISIBLE) {
                view.refreshContent()
            }
        }
    }
}
