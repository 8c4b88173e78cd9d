/*
 * Passes its fixed item to the optional callback on each click; without a callback a click does
 * nothing.
 */
package app.listener

import android.view.View
import menu.SideMenuItem

class ItemClickListener<M : SideMenuItem>(
    private val onItemClick: ((M) -> Unit)?,
    private val item: M
) : View.OnClickListener {

  override fun onClick(view: View?) = onItemClick?.invoke(item) ?: Unit
}
